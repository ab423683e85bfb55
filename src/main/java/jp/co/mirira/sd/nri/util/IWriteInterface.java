/*
 * Sink contract for text lines and raw byte runs, with close to release the underlying output.
 */
package jp.co.mirira.sd.nri.util;

public interface IWriteInterface {

	public void writeLine(String line)
		throws java.io.IOException;

	public void write(byte[] buff,int length)
		throws java.io.IOException;

	public void close();

}
