/*
 * Writes SJIS lines ending in CRLF and raw bytes to a socket, plus the single-dot terminator line.
 * All-dot lines get one extra dot so ISockReader does not mistake them for the terminator.
 */
package jp.co.mirira.sd.nri.util;

public class ISockWriter 
extends ISMTP
implements IWriteInterface {

	private java.io.DataOutputStream ot;

	public ISockWriter(java.net.Socket sock, String enc) 
		throws java.io.IOException {
	
		ot = new java.io.DataOutputStream(sock.getOutputStream());
super.setEncoding(enc);
	}

	public synchronized void writeLine(String line)
		throws java.io.IOException 
	{

		// For example, "." is sent as "..", which the reader turns back into ".".
		if(isAllDots(line) == true) line += ".";
		byte[] buffer = null;

		try {
			buffer = line.getBytes(getProtocolEncoding());
		}catch (Exception e) {
			System.err.println("ISockWriter#writeLine(): " + e);
			e.printStackTrace();
			buffer = line.getBytes();
		}

		ot.write(buffer,0,buffer.length);
		
		byte[] nl = "\r\n".getBytes();
		ot.write(nl,0,nl.length);
	}


	/**
	 * Writes the ".\r\n" line that makes ISockReader.readLine throw EOFException.
	 */
	public synchronized void writeEOF()
		throws java.io.IOException
	{
		byte[] eof = ".\r\n".getBytes();
		ot.write(eof,0,eof.length);
	}
	

	public synchronized void write(byte[] buffer,int length)
		throws java.io.IOException {

		ot.write(buffer,0,length);
	}

	public synchronized void close() {

		try {
			ot.close();
		}catch(Exception e){}
	}
}
