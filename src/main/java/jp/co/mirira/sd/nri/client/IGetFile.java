/*
 * Downloads a file. It sends the command, checks the status line, and parses the headers for
 * Content-Length, which becomes the progress range. It then starts an IFileSendDialog on its own
 * thread while the parser writes the body into the IRecvFileWriter. The IProgressActions taken
 * from that writer is shared with the dialog, and clearing its flag ends the dialog's polling
 * loop.
 */
package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * ファイルを受け取る。
 * <PRE>
 * IClientInterfaceを実装する。
 * </PRE>
 */
public class IGetFile implements IClientInterface ,IConfig{
    private ISockReader sock_r;	//接続するソケットストリーム
    private ISockWriter sock_w;	
    
    /**
     * Socketを開く
     * @param sock	接続対象のソケット
     */
    public IGetFile(Socket sock) {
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
     * ファイル転送を実行する。
     * @param cmd	コマンドオブジェクト
     * @param iwi	出力オブジェクト
     * @return イベントナンバー
     */
    public int go(String cmd,IWriteInterface iwi) {
        
    	
    	//転送状況の表示
    	int evtNo=0;
    	// The cast is outside the try, so a writer of another type makes go throw
    	// ClassCastException to the caller.
    	IRecvFileWriter iw=(IRecvFileWriter)iwi;
    	IProgressActions ipp=iw.getActions();
    	IFileSendDialog fi=null;
    	Thread t=null;
    	// Set before any network work so the dialog shows them when it starts.
    	ipp.setTitle("ファイル受信中....");
    	ipp.setMessage("受信中です。しばらくお待ちください。");
    	
    	
		try {
		    if(sock_r==null) return SOCKET_ERR;
		    //送信のリクエスト
		    sock_w.writeLine(cmd);
		    
		    try {
		    	//受信のレスポンス
				String msg=sock_r.readLine();
				//EventNoの取得
				evtNo=Integer.parseInt(msg.substring(0,3));
				// A status line that cannot be read or parsed ends the transfer as DISCONNECT.
				if(evtNo!=CONT_NORMAL) return evtNo;
			}catch (Exception e){
			    System.err.println("IGetFile :");
				e.printStackTrace();
				return SOCKET_ERR;
			}
		    
		    IParser parser=new IParser(sock_r);
		    parser.doParse();
	    	    
		    long length=-1;
		    
		    try{
		    	//ファイルの長さの取得
		    	String s=parser.getField("Content-Length:");
		    	// A missing or non-numeric header throws NumberFormatException, and zero or less
		    	// also gives SOCKET_ERR; both happen before the dialog is created.
		    	length=Long.parseLong(s);
		    	if(length<=0) {
		    	    System.err.println("IGetFile :");
		    	    return SOCKET_ERR;}
		    }catch(NumberFormatException e){
		        System.err.println("IGetFile :");
		    	e.printStackTrace();
		    	return SOCKET_ERR;
		    } 
			    
			ipp.setMax((int)length);
			ipp.setMin(0);
			
			//ダイアログの作成
		    fi=new IFileSendDialog(ipp);
		    t=new Thread(fi);
		    t.start();
		    // Streams the body while the dialog thread polls the shared progress value.
		    parser.writeMessage(iwi);
		}
		catch(Exception e) {
		    System.err.println("IGetFile :");
			e.printStackTrace();
			if(fi!=null)fi.setVisible(false);
			// Clearing the flag ends the dialog's run loop, which disposes of it.
			if(t!=null) ipp.setFlag(false);
				
		    return SOCKET_ERR;	// DISCONNECT
		}
		fi.setVisible(false);
		ipp.setFlag(false);
		return evtNo;
    }
}
