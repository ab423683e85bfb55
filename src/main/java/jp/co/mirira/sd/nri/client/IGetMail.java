package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * メールのデータを受け取る。
 * <PRE>
 * IClientInterfaceを実装する。
 * </PRE>
 */
public class IGetMail implements IClientInterface ,IConfig{
    private ISockReader sock_r;
    private ISockWriter sock_w;
    private String from = "Unknown";
    private String to = "Unknown";
    private int attach_id = -1;
    private String attach_name = "Unknown";
    private String date = "1999/04/01 Thu 00:00:00";

    /**
     * Socketを開く
     */
    public IGetMail(Socket sock) {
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
	    // Null streams mean the constructor failed, reported as 103.
	    if(sock_r==null) return SOCKET_ERR;
	    sock_w.writeLine(cmd);
	    try {
		String msg=sock_r.readLine();
		evtNo=Integer.parseInt(msg.substring(0,3));
		// A non-201 code returns before the body is read. A read or parse failure is only logged,
		// evtNo stays 0 and parsing goes on.
		if(evtNo!=CONT_NORMAL) return evtNo;
	    }
	    catch(Exception e) {
		System.err.println("IGetMail :");
		e.printStackTrace();
	    }
	    
	    parser=new IParser(sock_r);
	    parser.doParse();
	    parser.writeMessage(wrt);
	}
	catch(Exception e) { 
		System.err.println("IGetMail :");
		e.printStackTrace();
		return SOCKET_ERR;	// DISCONNECT
	}

	// Missing fields become empty strings after a successful call. Before any call the getters
	// return "Unknown", and -1 for the attachment id.
	from=parser.getField("From:");
	if(from==null) from="";

	to=parser.getField("To:");
	if(to==null) to="";

	String tmp=parser.getField("Attach-Id:");
	try {
	    // A missing or non-numeric Attach-Id gives -1, meaning no attachment.
	    attach_id=Integer.parseInt(tmp);
	}
	catch(Exception e) {
	    attach_id=-1;
	}

	attach_name=parser.getField("Attach-File:");
	if(attach_name==null) attach_name="";

	date=parser.getField("Date:");
	if(date==null) date="";
	else {
	    IMakeDate idate=new IMakeDate(date);
	    date=idate.get();
	    // The date is reformatted after writeMessage, so wrt received the original text. Only
	    // getDate and the parser hold the new form.
	    parser.setField("Date:",date);
	}
	return evtNo;
    }

    /**
     * Get Mail sender
     * @return From:
     */
    public String getFrom() { return from;}

    /**
     * Get Mail recipient
     * @return To:
     */
    public String getTo() { return to;}

    /**
     * Get Mail attachment id
     * @return Attach-Id: -1 if there are no file.
     */
    public int getAttachID() { return attach_id;}

    /**
     * Get Mail attachment name
     * @return Attach-File: Empty if there are no file.
     */
    public String getAttachFile() { return attach_name;}

    /**
     * Get Mail date
     * @return Date:
     */
    public String getDate() { return date;}
}
