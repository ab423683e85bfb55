/*
 * Reads lines and raw bytes from a file. Lines end at LF, CR or CRLF, and their bytes are decoded
 * with JISAutoDetect, which detects the Japanese encoding. After a lone CR, the stream is wrapped
 * once in a PushbackInputStream so the following byte can be returned. That wrapper then stays in
 * place for all later reads.
 */
package jp.co.mirira.sd.nri.util;

public class IStdFileReader implements IReadInterface {

	private java.io.FilterInputStream fs;

	public IStdFileReader(String fname)
		throws java.io.FileNotFoundException {

		fs = new java.io.DataInputStream(new java.io.FileInputStream(fname));
	}


	public String readLine() throws java.io.EOFException {
		
		int ck;
		byte thisByte;
		byte[] buffer = new byte[1024];
		byte nextByte;
		int offset = 0;
		String resultString = null;

		try {
			while (offset < buffer.length) {
				// At the end of the file a line without its line break still ends there.
				if(fs.available() == 0 || (ck = fs.read()) == -1) {
					// An empty remainder means true end of input; otherwise the partial line is
					// ended as if a newline were read.
					if (offset == 0) throw new java.io.EOFException();
					ck = '\n';
				}
			
				thisByte = (byte)ck;
				switch (thisByte) {
					case '\r':
						// a lone CR also ends the line; push back the next byte
						nextByte = (byte)(ck = fs.read());
						if (nextByte != '\n' && ck != -1) {
							if (!(fs instanceof java.io.PushbackInputStream))
								fs = new java.io.PushbackInputStream(fs);

							((java.io.PushbackInputStream)fs).unread(nextByte);
						}

					// The CR case falls through here, so CR, LF and CRLF all end a line the same
					// way.
					case '\n':
						try {
							resultString =
								new String(buffer, 0, offset, "JISAutoDetect");
						} catch (java.io.UnsupportedEncodingException e) {
							System.err.println(e);
							resultString = new String(buffer, 0, offset);
						}
						return (resultString);

					default:
						// A longer line gets a larger buffer, so it is never cut.
						if (offset == buffer.length - 1) buffer = java.util.Arrays.copyOf(buffer, buffer.length * 2);
						buffer[offset++] = thisByte;
						break;
				}
			}
		} catch (java.io.IOException ioe) {
			throw new java.io.EOFException();
		}
		return (resultString);
	}
		

	/**
	 * Decodes offset bytes from position st with the default charset and trims surrounding
	 * whitespace.
	 */
	private String trimingString(byte[] bb,int st,int offset) {

		String ret = new String(bb,st,offset);
		return(ret.trim());
	}


	public int read(byte[] buff)
		throws java.io.EOFException {

		int rLen, readSize = buff.length;
		int totalRead, wPos, wLen;

		wPos=totalRead = 0;

		try {
			do {
				// EOFException only when nothing is left before any byte is read; a partial fill
				// returns its count.
				if((fs.available() == 0) && (totalRead == 0)) throw new java.io.EOFException();
				wLen = readSize - wPos;
				rLen = fs.read(buff, wPos, wLen);
				if(rLen < 0) break;
				totalRead += rLen;
				wPos = totalRead;
			}while (totalRead != readSize);
		} catch (java.io.IOException ioe) {
			throw new java.io.EOFException();
		}
		return (totalRead);
	}

	public void close() {

		try {
			fs.close();
		}catch(Exception e) {}
	}
}
