/*
 * Sends a request line and, if the server answers with the continue code, copies a reader's lines
 * to a writer up to the reader's first EOFException. It then marks the end with writeEOF and
 * returns the server's final three-digit reply. Unlike ISendMessage it has one copy loop and no
 * blank separator line, so a reader that stops at an empty entry hands over only the lines before
 * it.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.net.Socket;

import jp.co.mirira.sd.nri.util.IReadInterface;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * 何らかの要求を送信し、読み込んだ行をそのまま配信する
 **/
public class ISendSimple implements IClientInterface, IConfig{
	private ISockReader sock_r;
	private ISockWriter sock_w;
	private IReadInterface irf;
	/**
	 * コンストラクタ
	 * @param soc   配信サーバーと接続したソケット
	 **/
	public ISendSimple(Socket soc, IReadInterface irf){//{{{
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
	 * @param iwi 		配信先サーバに対する出力インタフェース
	 * @return 配信要求に対するサーバの応答番号
	 **/
	public int go(String sp, IWriteInterface iwi){//{{{
		String ls;

		try{
			if(sock_r == null) return SOCKET_ERR;
			sock_w.writeLine(sp);
			ls = sock_r.readLine();
			try{
				// A reply whose first three characters fail to parse is printed and then treated
				// like the continue code.
				int wk = Integer.parseInt(ls.substring(0, 3));
				if (wk != CONT_REQUEST)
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
			// Any failure here, including a missing or too-short reply line, yields SOCKET_ERR.
			return Integer.parseInt(sock_r.readLine().substring(0, 3));
		}catch(Exception e){
			System.err.println("ISendMessage :");
			e.printStackTrace();
			return SOCKET_ERR;
		}
	}//}}}
}
