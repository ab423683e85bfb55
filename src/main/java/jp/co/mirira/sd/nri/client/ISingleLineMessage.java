/*
 * Sends one request line to the server and returns the three-digit code read from the first reply
 * line; the writer passed to go is not used.
 */
package jp.co.mirira.sd.nri.client;

import java.net.Socket;

import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * 単行のメッセージをサーバに送る
 *
 **/
public class ISingleLineMessage implements IClientInterface, IConfig {
	private ISockReader sock_r;
	private ISockWriter sock_w;
	/**
	 * コンストラクタ
	 * @param s サーバーと接続したソケット
	 **/
	public ISingleLineMessage(Socket s){//{{{
		try{
			sock_r = new ISockReader(s, "SJIS");
			sock_w = new ISockWriter(s, "SJIS");
		}catch(Exception e){
			sock_r = null;
			sock_w = null;
		}
	}//}}}
	/**
	 * サーバに要求文字列を送り即座に応答を待つ
	 * @param message 要求文字列
	 * @param iwi     結果の出力先(ここのライタは未使用)
	 * @return 要求に対し、サーバから送られてくる応答
	 **/
	public int go(String message, IWriteInterface iwi){//{{{
		try{
			// A failed constructor leaves the streams null, which gives SOCKET_ERR here.
			if(sock_r == null) return SOCKET_ERR;
			sock_w.writeLine(message);
			// A missing, short or non-numeric reply throws an exception and also yields
			// SOCKET_ERR.
			return Integer.parseInt(sock_r.readLine().substring(0, 3));
		}catch(Exception e){
			System.out.println("ISingleLineMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
	}//}}}
}
