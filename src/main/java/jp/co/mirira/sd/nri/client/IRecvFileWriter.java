/*
 * Writes received lines or raw bytes to a file and adds each write's byte count to an optional
 * progress object.
 */
package jp.co.mirira.sd.nri.client;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.mirira.sd.nri.util.IWriteInterface;

public class IRecvFileWriter implements IWriteInterface
{
	private DataOutputStream fs;
	/**
	 * Text encoding used by writeLine; setEncoding affects only the lines written after it.
	 */
	private String enc = "ISO2022JP";
	private IProgressActions prg = null;
	
	public IRecvFileWriter(String fname, IProgressActions prg) throws IOException
	{
		this.fs = new DataOutputStream(new FileOutputStream(fname));
		this.prg = prg;
	}
	
	public IProgressActions getActions()
	{
		return this.prg;
	}
	
	public void setEncoding(String enc)
	{
		this.enc = enc;
	}
	
	public void writeLine(String line) throws IOException
	{
		byte[] data = line.getBytes(this.enc);
		// The line end is the platform separator in the default charset, not enc. For example,
		// with a two-byte separator each line adds data.length + 2 to the progress value.
		byte[] nl = System.getProperty("line.separator").getBytes();
		fs.write(data,0,data.length);
		fs.write(nl,0,nl.length);
		if(prg != null)
			prg.addVal(data.length + nl.length);
	}
	
	/**
	 * Only the first size bytes of data are written and counted.
	 */
	public void write(byte[] data, int size) throws IOException
	{
		fs.write(data,0,size);
		if(prg != null)
			prg.addVal(size);
	}
	
	/**
	 * Errors from closing are swallowed, so this method never throws.
	 */
	public void close()
	{
		try {
			fs.close();
		}
		catch(Exception e)
		{}
	}
}
