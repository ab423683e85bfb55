/*
 * Reads CR/LF-delimited SJIS lines and raw bytes from a socket stream. A line of one dot ends the
 * message as EOFException, and one leading dot is removed from longer all-dot lines, undoing
 * ISockWriter's stuffing. Methods are synchronized on the instance, so concurrent readers take
 * whole lines.
 */
package jp.co.mirira.sd.nri.util;

public class ISockReader
extends ISMTP
implements IReadInterface {

	private java.io.DataInputStream in;

	public ISockReader(java.net.Socket sock, String enc)
		throws java.io.IOException {
		in = new java.io.DataInputStream(sock.getInputStream());
// A null enc leaves the shared internal encoding unchanged.
super.setEncoding(enc);
	}

	public ISockReader(java.io.DataInputStream in, String enc)
		throws java.io.IOException {
		this.in = in;

super.setEncoding(enc);
	}

	public synchronized String readLine()
		throws java.io.EOFException {
		int ck;
		byte thisByte;
		byte[] buffer = new byte[1024];
		int offset = 0;

		String resultString;

		try {
			// CR bytes are dropped and LF ends the line. After 1024 bytes without LF, those bytes
			// are returned and the rest of the line comes with the next call.
			while (offset < buffer.length) {
				ck = in.read();
				// End of stream discards any partial line and reports EOFException.
				if (ck == -1) throw new java.io.EOFException();

				thisByte = (byte)ck;
				switch (thisByte) {
					case '\r':
						continue;

					case '\n':
						break;

					default:
						buffer[offset++] = thisByte;
						continue;
				}
				break;
			}
		}catch (java.io.IOException ioe) {
			throw new java.io.EOFException();
		}

		try {
			resultString = new String(buffer, 0, offset, getProtocolEncoding());
		}catch (Exception e) {
			System.err.println("ISockReader#readLine(): " + e);
			e.printStackTrace();
			resultString = new String(buffer, 0, offset);
		}

		// A line made only of dots is the terminator or a dot-stuffed line
		if ((resultString.length() != 0) && isAllDots(resultString)) {
			// "." ends the message; ".." is returned as ".".
			if (resultString.length() == 1) {
				throw new java.io.EOFException();
			}
			resultString = resultString.substring(1);  
		}

		return (resultString);
	}

	public synchronized int read(byte[] buff)
		throws java.io.EOFException {
		int rLen, readSize = buff.length;
		int totalRead, wPos, wLen;


		wPos=totalRead = 0;

		try {
			wLen = readSize - wPos;
			rLen = in.read(buff, wPos, wLen);
			// The peer has closed the connection: end of stream.
			if(rLen < 0) throw new java.io.EOFException();
			if(rLen > 0) totalRead += rLen;
		}catch (java.io.IOException ioe) {
			// The EOFException thrown above is itself an IOException and is caught here. Since
			// totalRead is still 0 whenever this block runs, every failure becomes EOFException.
			if (totalRead <= 0) throw new java.io.EOFException();
		}
		// A single read call, so fewer bytes than buff.length may be returned.
		return (totalRead);
	}

	public synchronized void close() {

		try {
			in.close();
		} catch(Exception e) {}
	}
}
