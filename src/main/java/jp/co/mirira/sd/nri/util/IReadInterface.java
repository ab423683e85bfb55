/*
 * Source contract for lines and raw bytes, where end of input is signalled by EOFException.
 */
package jp.co.mirira.sd.nri.util;

public interface IReadInterface {

	public String readLine()
		throws java.io.EOFException;

	public int read(byte[] buff)
		throws java.io.EOFException;

	public void close();
}
