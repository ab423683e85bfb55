/*
 * Serves a fixed two-part message from memory: the quoted "Face:" header line, an empty entry,
 * then the quoted body. readLine throws EOFException at the empty entry and at the end, so a
 * caller such as ISendMessage.go reads headers and body in two passes; read and close do nothing.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IReadInterface;

/**
 * @see IReadInterface
 **/

public class ISetCardReader implements IReadInterface{
	private String readbuff[];
	private int readpos;

	/**
	 * コンストラクタ
	 * <p>引数で渡されたカード番号・動作指示情報をヘッダとするバッファを作成する
	 * @param face  カード番号
	 * @param body  動作指示
	 **/
	public ISetCardReader(int face, String body){
		String b;
		int i = 0;
		IQuoter q1 = new IQuoter();

		b = "Face: ";//{{{
		b += face;
		q1.addWord(b);
		Vector vec = q1.parseMessage();
		// Two extra slots hold the empty separator and the body; for example, a vec of one line
		// gives an array of length 3.
		readbuff = new String[vec.size() + 2];
		for(; i < vec.size(); i++) readbuff[i] = (String)vec.elementAt(i);
		readbuff[i++] = "";
		try{
			IQuoter q2 = new IQuoter();
			q2.addWord(body);
			Vector vec2 = q2.parseMessage();
			readbuff[i] = (String)vec2.elementAt(0);
		}catch(Exception e){
			// A body that parses to nothing becomes empty, which readLine also reports as the end
			// of the data.
			readbuff[i] = "";
		}
		readpos = 0;
	}//}}}

	public String readLine() throws EOFException{
		if(readpos >= readbuff.length) throw new EOFException();
		if(readbuff[readpos].equals("")){
			readpos++;
			throw new EOFException();
		}
		return readbuff[readpos++];
	}

	public int read(byte buf[]){
		return 0;
	}
	public void close(){
	}
}
