package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * Address帳のデータを受け取る。
 * <PRE>
 * IClientInterfaceを実装する。
 * </PRE>
 */
public class IGetAddress implements IClientInterface,IConfig {

    private ISockReader sock_r;
    private ISockWriter sock_w;
    private boolean dd;

    /**
     * Socketを開く
     */
    public IGetAddress(Socket sock) {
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
	try {
	    // Null streams mean the constructor failed: DISCONNECT, as in the other readers.
	    if(sock_r==null) return SOCKET_ERR;
	    sock_w.writeLine(cmd);
	    String msg=sock_r.readLine();
	    int evtNo=Integer.parseInt(msg.substring(0,3));
	    // Only 201 goes on; any other code from the first reply line is returned as is.
	    if(evtNo!=CONT_NORMAL ) return evtNo;
	    
	    try {
		// Copies lines until reading or writing throws. That exception ends the list, and the call
		// still returns 201.
		while(true) {
		    msg=sock_r.readLine();
		    wrt.writeLine(msg);
		}
	    }
	    catch(Exception e) {
		;
	    }
	    
	    return CONT_NORMAL;
	}
	catch(Exception e) {
		System.err.println("IGetAddress :");
		e.printStackTrace();
	    return SOCKET_ERR;	// DISCONNECT
	}
    }
}
