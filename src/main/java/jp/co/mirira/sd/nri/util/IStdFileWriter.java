/*
 * Writes text lines in a settable encoding, each followed by the platform line separator, and raw
 * bytes to a file. The encoding defaults to ISO-2022-JP.
 */
package jp.co.mirira.sd.nri.util;

public class IStdFileWriter 
implements IWriteInterface {

	private java.io.DataOutputStream fs;
	private String enc = "ISO2022JP";

	public IStdFileWriter(String fname) 
		throws java.io.IOException {
	
		fs = new java.io.DataOutputStream(new java.io.FileOutputStream(fname));
	}

	// エンコーディング指定
	public void setEncoding (String enc) {
		this.enc = enc;
	}

	public void writeLine(String line)
		throws java.io.IOException {

		// An unknown encoding name makes this throw UnsupportedEncodingException, an IOException.
		byte[] buffer = line.getBytes (enc);		// エンコーディング指定
		byte[] nl = (System.getProperty("line.separator")).getBytes();
		fs.write(buffer,0,buffer.length);
		fs.write(nl,0,nl.length);
	}

	public void write(byte[] buffer,int length)
		throws java.io.IOException {

		fs.write(buffer,0,length);
	}

	public void close() {

		try {
			fs.close();
		}catch(Exception e){}
	}
}
