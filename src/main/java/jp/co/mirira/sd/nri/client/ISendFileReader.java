package jp.co.mirira.sd.nri.client;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;

import jp.co.mirira.sd.nri.util.IReadInterface;

/**
 * @see IReadInterface
 **/
/**
 * 送信用ファイルを読むためのクラス
 *
 **/
public class ISendFileReader implements IReadInterface{
	/**
	 * Wrapped on demand in a PushbackInputStream by readLine(), so its runtime type can change
	 * after construction.
	 */
	private FilterInputStream fs;
	private IProgressActions prg;
	private boolean noProgress;

	/**
	 * コンストラクタ
	 * @param filename   読みこみ用ファイルのファイル名
	 * @param prg        プログレスバー表示のためのインスタンス
	 * @param noProgress プログレスバーを表示するかどうか
	 *                     表示しない場合　→　true
	 *                     表示する場合　　→　false
	 **/
	public ISendFileReader(String filename, IProgressActions prg, boolean noProgress)
			throws FileNotFoundException{
		fs = new DataInputStream(new FileInputStream(filename));
		this.prg = prg;
		this.noProgress = noProgress;
	}
	/**
	 * １行分のデータを読み込み、進捗状態を報告する
	 * @return 読み込まれたデータ
	 * @exception EOFException ファイルの終わりに達した場合
	 **/
	public String readLine() throws EOFException{
		byte buf[] = new byte[1024];
		int c;
		int n = 0;
		String st = null;
		try {
			while (n < buf.length) {
				// End of file is reported once available() returns 0 or read() gives -1 with no
				// byte of a line read; a last line without its line break ends there.
				if (fs.available() == 0 || (c = fs.read()) == -1) {
					if (n == 0) throw new EOFException();
					c = 10;
				}
				switch ((byte)c) {
					case 13:
						// CR ends a line; a following LF is consumed, and any other byte is pushed
						// back for the next call.
						if ((byte)(c = fs.read()) != 10 && c != -1) {
							if (! (fs instanceof PushbackInputStream)) {
								fs = new PushbackInputStream(fs);
							}
							((PushbackInputStream)fs).unread(c);
	 						}
						try {
							// The line excludes its CR/LF bytes; if the JISAutoDetect charset is
							// unsupported, the platform default charset is used.
							st = new String(buf, 0, n, "JISAutoDetect");
						} catch (UnsupportedEncodingException e) {
							System.err.println(e);
							st = new String(buf, 0, n);
	 					}
						 	break;
					case 10:
						try {
							st = new String(buf, 0, n, "JISAutoDetect");
						} catch (UnsupportedEncodingException e) {
							System.err.println(e);
							st = new String(buf, 0, n);
						}
						 	break;
						default:
							// A longer line gets a larger buffer, so it is never cut.
							if (n == buf.length - 1) buf = java.util.Arrays.copyOf(buf, buf.length * 2);
							buf[n++] = (byte) c;
						 	continue;
					 }
				 // exit while loop
				 break;
			 }
		} catch (IOException e) {
			// Any I/O failure reaches callers as end of file.
			throw new EOFException();
		}
		prg.addVal(n);
		return st;
	}

	private String trimingString(byte buf[], int offset, int len) {
		String tmp = new String(buf, offset, len);
		return tmp.trim();
	}
	/**
	 * 最大bufバイトのデータを読み込む。
	 * @param buf 読み込んだデータが格納される配列
	 * @return 読み込んだデータ数　
	 * @exception EOFException ファイルの終わりに達した場合
	 **/
	public int read(byte buf[]) throws EOFException{
		int len = buf.length;
		int n = 0;
		int ntot = 0;
		try {
			// Repeats until buf is full or read() returns -1; EOFException is thrown only when
			// nothing is available before the first byte, so a short last chunk is still returned.
			do {
				if ((fs.available() == 0) && (ntot == 0)) {
					throw new EOFException();
				}
				n = fs.read(buf, ntot, len - ntot);
				if (n < 0) {
					break;
				}
				ntot += n;
			} while(ntot != len);
		} catch (IOException e) {
			throw new EOFException();
		}
		if(!noProgress){
			prg.addVal(ntot);
		}
		return ntot;
	}
	/**
	 * ファイルを閉じる
	 **/
	public void close(){
		// Errors on close are ignored.
		try{
			fs.close();
		}catch(Exception e){}
	}
}
