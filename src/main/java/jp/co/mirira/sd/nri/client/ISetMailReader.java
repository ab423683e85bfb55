/*
 * Serves a mail message from memory as quoted From, To and Content-Type header lines, followed by
 * an empty entry and the quoted body. Attach-Id and Attach-File headers are added when face is 0
 * or more. readLine throws EOFException at the empty entry and at the end, giving the header and
 * body passes that ISendMessage.go expects.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IReadInterface;

/**
 * @see IReadInterface
 **/

public class ISetMailReader implements IReadInterface{
	private String readbuff[];
	private int readpos;

	public ISetMailReader(String from, String to, int face, String fn, String body){
		String b;
		int i = 0;
		IQuoter q1 = new IQuoter();

		b = "From: ";//{{{
		b += from;
		q1.addWord(b);

		b = "To: ";
		b += to;
		q1.addWord(b);

		// A negative face means no attachment, so both attachment headers are left out.
		if(face >= 0){
			b = "Attach-Id: ";
			b += face;
			q1.addWord(b);

			b = "Attach-File: ";
			b += fn;
			q1.addWord(b);
		}

		b = "Content-Type: text/plain";
		q1.addWord(b);
		Vector vec = q1.parseMessage();
		readbuff = new String[vec.size() + 2];
		for(; i < vec.size(); i++)
		    readbuff[i] = (String)vec.elementAt(i);
		readbuff[i++] = "";
		try{
			IQuoter q2 = new IQuoter();
			q2.addWord(body);
			Vector vec2 = q2.parseMessage();
			readbuff[i] = (String)vec2.elementAt(0);
		}catch(Exception e){
			// If the body yields no parsed element it is left empty, and readLine then ends at it.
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
