/*
 * Sends one command over a socket with Shift_JIS streams and reads a status line whose first three
 * characters give the event number. On a normal status it parses the following card message,
 * writes it to the given writer, and keeps the Name, Face, Org and Date fields for the getters.
 * I/O or parse failures map to SOCKET_ERR.
 */
package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * カードのデータを受け取る。
 * <PRE>
 * IClientInterfaceを実装する。
 * </PRE>
 */
public class IGetCard implements IClientInterface ,IConfig{
    private ISockReader sock_r;
    private ISockWriter sock_w;
    private String name = "Unknown";
    private int face = -1;
    private String group_id = null;
    /**
     * Default date, kept until a go call succeeds.
     */
    private String date = "1999/04/01 Thu 00:00:00";

    /**
     * Socketを開く
     */
    public IGetCard(Socket sock) {
	try {
	    sock_r=new ISockReader(sock,"SJIS");
	    sock_w=new ISockWriter(sock,"SJIS");
	}
	catch(Exception e) {
	    // Null streams make go return SOCKET_ERR without sending anything.
	    sock_r=null;
	    sock_w=null;
	}
    }

    /**
     * 命令を実行する。
     * @param cmd	コマンドオブジェクト
     * @param wrt	出力オブジェクト
     * @return イベントナンバー
     */
    public int go(String cmd,IWriteInterface wrt) {
	int evtNo;
	IParser parser;
	try {
	    if(sock_r==null) return SOCKET_ERR;
	    sock_w.writeLine(cmd);
	    String msg=sock_r.readLine();
	    // A line starting "123" gives 123; a line shorter than three characters throws and ends as
	    // SOCKET_ERR.
	    evtNo=Integer.parseInt(msg.substring(0,3));
	    // Returns before parsing, so the stored fields keep their earlier values.
	    if(evtNo!=CONT_NORMAL) return evtNo;
	    
	    parser=new IParser(sock_r);
	    parser.doParse();
	    parser.writeMessage(wrt);
	}
	catch(Exception e) { 
		System.err.println("IGetCard :");
		e.printStackTrace();
		return SOCKET_ERR;	// DISCONNECT
	}

	name=parser.getField("Name:");
	if(name==null) name="";

	String tmp = parser.getField("Face:");
	try {
	    // A missing or non-numeric Face gives 0, not the initial -1.
	    face=Integer.parseInt(tmp);
	}
	catch(Exception e) {
	    face=0;
	}

	group_id=parser.getField("Org:");
	if(group_id==null) group_id="";

	date=parser.getField("Date:");
	if(date==null) date="";
	else {
	    IMakeDate idate=new IMakeDate(date);
	    date=idate.get();
	    // Runs after writeMessage, so wrt has already received the date in its original form.
	    parser.setField("Date:",date);
	}
	    
	return evtNo;
    }
    
    /**
     * Get Card name
     * @return Name:
     */
    public String getName() { return name;}

    public int getFace(){
      return face;
    }

    /**
     * Get Card group
     * @return Org:
     */
    public String getGroupID() { return group_id;}

    /**
     * Get Card date
     * @return Date:
     */
    public String getDate() { return date;}
}
