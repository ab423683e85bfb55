/*
 * Sends a request line over a socket and, once the server answers with the continue code, streams
 * a reader's lines to a writer in two parts, then returns the server's final three-digit reply. go
 * relies on the reader throwing EOFException twice: once at the end of its header lines and again
 * at the end of its body. ISetMailReader and ISetCardReader do this at their empty entry and at
 * the end of their buffer. A blank line is written between the two parts, and writeEOF closes the
 * second.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.net.Socket;

import jp.co.mirira.sd.nri.util.IReadInterface;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * 主にメールやニュースを配送する
 **/
public class ISendMessage implements IClientInterface, IConfig{
	/**
	 * Both streams are set to null when the constructor fails, and go then returns SOCKET_ERR
	 * without sending anything.
	 */
	private ISockReader sock_r;
	private ISockWriter sock_w;
	private IReadInterface irf;
	/**
	 * コンストラクタ
	 * @param soc   配信サーバーと接続したソケット
	 * @param irf   配信元ファイルから読み込むためのクラス
	 **/
	public ISendMessage(Socket soc, IReadInterface irf){//{{{
		try{
			sock_r = new ISockReader(soc, "SJIS");
			sock_w = new ISockWriter(soc, "SJIS");
			this.irf = irf;
		}catch(Exception e){
			sock_r = null;
			sock_w = null;
		}
	}//}}}
	/**
	 * 配信要求を出した後、実際にメッセージを配信する
	 * @param sp配信要求文字列
	 * @param iwi配信先サーバに対する出力インタフェース
	 * @return 配信要求に対するサーバの応答番号
	 **/
	public int go(String sp, IWriteInterface iwi){//{{{
		String ls;

		try{
			if(sock_r == null) return SOCKET_ERR;
			sock_w.writeLine(sp);

			ls = sock_r.readLine();
			try{
				// The reply code is the first three characters. If they don't parse, the error is
				// printed and sending goes on as if the server had asked to continue.
				int wk = Integer.parseInt(ls.substring(0, 3));
				if(wk != CONT_REQUEST)
				    return wk;
			}catch(Exception e){
				System.err.println("ISendMessage :");
				e.printStackTrace();
			}
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
		try{
			while(true){
				// This first copy ends at the reader's first EOFException, which is caught without
				// error and leads to the blank separator line.
				iwi.writeLine(irf.readLine());
			}
		}catch(EOFException e){
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
		try{
			// 終了を意味する空行を送信
			iwi.writeLine("");
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}

		try{
			while(true){
				iwi.writeLine(irf.readLine());
			}
		}catch(EOFException e){
			try{
				((ISockWriter)iwi).writeEOF();
			}catch(Exception ee){
				System.err.println("ISendMessage :");
				ee.printStackTrace();
				return SOCKET_ERR;
			}
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
		try{
			return Integer.parseInt(sock_r.readLine().substring(0, 3));
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
	}//}}}
}
