/*
 * Sends one command over a socket and reads the status line's event number. It then parses the
 * news message and writes a title line followed by the message to the writer. Name, Org and Date
 * are kept for the getters.
 */
package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * Newsのデータを受け取る。
 * <PRE>
 * IClientInterfaceを実装する。
 * </PRE>
 */
public class IGetNews implements IClientInterface ,IConfig{
    private ISockReader sock_r;
    private ISockWriter sock_w;
    private String name = "Unknown";
    private String group_id = null;
    private String date = "1999/04/01 Thu 00:00:00";

    /**
     * Socketを開く
     */
    public IGetNews(Socket sock) {
		try {
		    sock_r=new ISockReader(sock,"SJIS");
		    sock_w=new ISockWriter(sock,"SJIS");
		}
		catch(Exception e) {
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
		int evtNo=0;
		IParser parser;
		try {
		    if(sock_r==null) return SOCKET_ERR;
		    sock_w.writeLine(cmd);
		    // Read outside the inner try, so a failed read goes to the outer catch and returns
		    // SOCKET_ERR.
		    String msg=sock_r.readLine();
		    try {
				evtNo=Integer.parseInt(msg.substring(0,3));
				if(evtNo!=CONT_NORMAL) return evtNo;
			}catch (Exception e){
               	System.err.println("IGetNews Exception :");				
				e.printStackTrace();
			}
		    parser=new IParser(sock_r);
		    	    
		    parser.doParse();
		    // A missing Title field prints as "タイトル：null", since string concatenation turns null
		    // into "null".
		    wrt.writeLine("タイトル："+parser.getField("Title:"));
		    parser.writeMessage(wrt);
		}
		catch(Exception e) {
			System.err.println("IGetNews Exception :"); 
			e.printStackTrace();
		    return SOCKET_ERR;	// DISCONNECT
		}
		    
		name=parser.getField("Name:");
		if(name==null) name="";
		
		group_id=parser.getField("Org:");
		if(group_id==null) group_id="";
		
		// As in the other readers, the reformatted date is written back only after the message has
		// gone to wrt.
		date=parser.getField("Date:");
		if(date==null) date="";
		else {
			IMakeDate idate=new IMakeDate(date);
			date=idate.get();
			parser.setField("Date:",date);
		}
		return evtNo;
    }
    
    /**
     * Get News name
     * @return Name:
     */
    public String getName() { return name;}

    /**
     * Get News group
     * @return Org:
     */
    public String getGroupID() { return group_id;}

    /**
     * Get News date
     * @return Date:
     */
    public String getDate() { return date;}
}
