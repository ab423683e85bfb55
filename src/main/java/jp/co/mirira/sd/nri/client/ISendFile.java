/*
 * Sends a file through a socket exchange. A command line goes out, and the three-digit reply code
 * must equal CONT_REQUEST. Lines from irf are then copied to the given writer until end of input,
 * one empty line follows, ISetFileReader.read writes the rest, and the code of the final reply is
 * returned. Unless noProgress is set, a progress dialog runs in its own thread for the whole
 * exchange and is hidden before each return; SOCKET_ERR reports I/O and reply failures.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.net.Socket;

import jp.co.mirira.sd.nri.util.IReadInterface;
import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

public class ISendFile implements IClientInterface, IConfig {
	private ISockReader sock_r;
	private ISockWriter sock_w;
	private IReadInterface irf;
	private boolean noProgress;
	/**
	 * Both socket streams use Shift_JIS. If either cannot be created, both are set to null and go
	 * returns SOCKET_ERR.
	 */
	public ISendFile(Socket sock, IReadInterface irf, boolean noProgress) {
		try {
			this.sock_r = new ISockReader(sock, "SJIS");
			this.sock_w = new ISockWriter(sock, "SJIS");
			this.irf = irf;
			this.noProgress = noProgress;
		}
		catch(Exception e) {
			sock_r = null;
			sock_w = null;
		}
	}

	public int go(String command, IWriteInterface iwf) {
		String response;
		int ret;
		IFileSendDialog fsd = null;
		Thread tp = null;
		IProgressActions pp = null;
		// With progress on, irf must be an ISetFileReader, since the cast throws otherwise, and it
		// supplies the shared IProgressActions; the dialog thread starts before any network work.
		if(!this.noProgress) {
			pp = ((ISetFileReader)irf).getActions();
			pp.setTitle("ファイル送信中....");
			pp.setMessage("送信中です。しばらくお待ちください。");
			fsd = new IFileSendDialog(pp);
			tp = new Thread(fsd);
			tp.start();
		}
		try {
			if(sock_r == null) {
				// fsd and pp are set only when progress is on, so every cleanup checks noProgress;
				// setFlag(false) also ends the dialog thread's loop.
				if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
				return SOCKET_ERR;
			}

			sock_w.writeLine(command);
			response = sock_r.readLine();
			try {
				// The reply code is the first three characters, and any code other than
				// CONT_REQUEST is returned as is. A reply that is too short or not numeric is
				// printed, and sending continues.
				ret = Integer.parseInt(response.substring(0,3));
				if(ret != CONT_REQUEST) {
					if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
					return ret;
				}
			}
			catch(Exception ex) {
				System.err.println("ISendFile :");
				ex.printStackTrace();
			}
		}
		catch(Exception e) {
			System.err.println("ISendFile :");
			e.printStackTrace();
			if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
			return SOCKET_ERR;
		}

		try {
			// Copies lines until irf signals its end with EOFException; one empty line is then
			// written before the rest of the data.
			while( true ) {
				iwf.writeLine(irf.readLine());
			}
		}
		catch(EOFException eof) {
			try {
				iwf.writeLine("");
			}
			catch(Exception e) {
				System.err.println("ISendFile :");
				e.printStackTrace();
				if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
				return SOCKET_ERR;
			}
		}
		catch(Exception e) {
			System.err.println("ISendFile :");
			e.printStackTrace();
			if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
			return SOCKET_ERR;
		}

		// irf is cast to ISetFileReader here even when noProgress is set.
		try {
			((ISetFileReader)irf).read(iwf);
		}
		catch(EOFException eof) {
			// OK
		}
		catch(Exception e) {
			System.err.println("ISendFile :");
			e.printStackTrace();
			if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
			return SOCKET_ERR;
		}

		try {
			response = sock_r.readLine();
			// The closing reply's code becomes the result; a missing or malformed reply gives
			// SOCKET_ERR.
			ret = Integer.parseInt(response.substring(0,3));
		}
		catch(Exception e) {
			System.err.println("ISendMessage :");
			e.printStackTrace();
			if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }
			return SOCKET_ERR;
		}

		if(!noProgress) { fsd.setVisible(false); pp.setFlag(false); }

		return ret;
	}

}
