/*
 * Prepares a file for sending. The constructor opens the file through ISendFileReader, checks that
 * it is a regular file, sets the progress maximum and builds quoted From, To, File-Name,
 * Content-Type and Content-Length header lines in a buffer. readLine serves those headers and
 * throws EOFException at the empty entry after them. read(IWriteInterface) streams the file itself
 * through IParser to the given writer with the same Content-Type and Content-Length, and close
 * releases the underlying file reader.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IReadInterface;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 *
 * ファイルを読みとるクラス。メッセージのヘッダを作成
 * @see IReadInterface
 **/
public class ISetFileReader implements IReadInterface{
	private String readbuff[];
	private int readpos;
	private String contentLength;
	/**
	 * This is null when the file could not be opened, and readLine and read(IWriteInterface) then
	 * throw EOFException at once.
	 */
	private ISendFileReader ir;
	private boolean mime_types;
	private IProgressActions prg;

	/**
	 * コンストラクタ
	 * <p>引数で渡されたヘッダを元に読み込み用書式のバッファを作成する
	 * @param my_name    自分の論理名
	 * @param to_name    相手の論理名(ex. 001)
	 * @param filename   読みこみ用のファイル名(フルパス)
	 * @param folder     遠隔ホストへ行った場合に作成するフォルダ名
	 * @param mime_types 送信するファイルが、バイナリファイルか否か
	 *                     バイナリの場合  →  true
	 *                     テキストの場合  →  false
	 * @param prg        プログレスバー表示のためのインスタンス
	 * @param noProgress プログレスバーを表示するかどうか
	 *                     表示しない場合　→　true
	 *                     表示する場合　　→　false
	 * @param my_d       isdisk が true の場合にファイル名の前に付ける文字列
	 * @param isdisk     File-Name に my_d を付けるかどうか
	 * @exception FileNotFoundException ファイルが見つからないか、
	 *                                  フォルダの場合
	 **/
	public ISetFileReader(String my_name, String to_name, String filename,
			String folder, boolean mime_types, IProgressActions prg,
	                      boolean noProgress, String my_d, boolean isdisk)
	throws FileNotFoundException{//{{{
		String b;
		File f;
		int i = 0;
		this.mime_types = mime_types;
		this.prg = prg;

		// IFSendReader を開くことができな時
		try{
			// Any failure to open is rethrown as FileNotFoundException; a path that opens but is
			// not a regular file is rejected just below.
			ir = new ISendFileReader(filename, this.prg, noProgress);
			f = new File(filename);
		}catch(Exception e){
			ir = null;
			throw new FileNotFoundException();
		}
		// ディレクトリの時
		if (!f.isFile()){
	    		ir = null;
	    		throw new FileNotFoundException();
		}
		// The length in bytes is kept as text for both the header line and the IParser field, so
		// the two carry the same value.
		contentLength = Long.toString(f.length());
		if(!noProgress){
			// The bar's maximum is the file size in bytes, the same unit ISendFileReader adds as
			// it reads.
			this.prg.setMax((int)f.length());
		}
		IQuoter q = new IQuoter();
		b = "From: ";
		b += my_name;
		q.addWord(b);

		b = "To: ";
		b += to_name;
		q.addWord(b);
		// With isdisk set, the name is my_d, a dot and the file's base name, and folder is
		// ignored. Otherwise a non-null folder is joined with a slash, so "/tmp/a.txt" with folder
		// "docs" gives "File-Name: docs/a.txt".
		if(isdisk){
			b = "File-Name: ";
			b += my_d;
			b += ".";
			b += f.getName();
			q.addWord(b);
		}else{
			if (folder == null){
		    		b = "File-Name: ";
		    		b += f.getName();
			} else {
		    		b = "File-Name: ";
		    		b += folder;
		    		b += "/";
		    		b += f.getName();
			}
			q.addWord(b);
		}
		if (mime_types == true) {
			q.addWord("Content-Type: application/octet-stream");
		}else{
			q.addWord("Content-Type: text/html");
		}
		b = "Content-Length: ";
		b += contentLength;
		q.addWord(b);

		Vector vec = q.parseMessage();
		readbuff = new String[vec.size() + 2];
		// Headers fill the first vec.size() slots, and the empty separator after them is where
		// readLine signals the end of the header part.
		for (; i < vec.size(); i++)
			readbuff[i] = (String) vec.elementAt(i);
		readbuff[i++] = "";
		readpos = 0;
	}//}}}
	public String readLine() throws EOFException{
		if(ir == null)
			throw new EOFException();
		if(readpos >= readbuff.length)
			throw new EOFException();
		if(readbuff[readpos].equals("")){
			readpos++;
			throw new EOFException();
		}
		return readbuff[readpos++];
	}
	/**
	 * This byte-array read returns 0 without reading; file data goes out only through
	 * read(IWriteInterface).
	 */
	public int read(byte buf[])
	throws EOFException{
	    return 0;
	}

	/**
         * 書き込み先が決まっているので、メッセージの送信はこれを使う
	 * <p>ファイル読み込みクラスからのデータの流れを作って
	 *    出力インタフェースのインスタンスに実際に送出する
         * @param iwi 出力インタフェース
         * @return 0
         **/

	public int read(IWriteInterface iwi)
	throws EOFException{//{{{
		if (ir == null){
			throw new EOFException();
		}else{
			// Content-Type and Content-Length are set again on the parser, so the streamed message
			// carries the same values as the header lines.
			IParser p = new IParser(ir);
			if (mime_types == true) {
				p.setField("Content-Type:", "application/octet-stream");
			} else{
				p.setField("Content-Type:", "text/html");
			}
			p.setField("Content-Length:", contentLength);
			try{
				p.writeMessage(iwi);
			}catch(Exception e){
				// Any failure while writing reaches the caller as EOFException; otherwise the
				// method returns 0.
				throw new EOFException();
			}
		}
		return 0;
	}//}}}
	public void close(){
		if (ir == null){
			return;
		}else{
			ir.close();
		}
	}
	public IProgressActions getActions(){
		return prg;
	}
}
