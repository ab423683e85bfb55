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
	private boolean how;
	public ISendFile(Socket sock, IReadInterface irf, boolean how) {
		try {
			this.sock_r = new ISockReader(sock, "SJIS");
			this.sock_w = new ISockWriter(sock, "SJIS");
			this.irf = irf;
			this.how = how;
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
		if(!this.how) {
			pp = ((ISetFileReader)irf).getActions();
			pp.setTitle("ファイル送信中....");
			pp.setMessage("送信中です。しばらくお待ちください。");
			fsd = new IFileSendDialog(pp);
			tp = new Thread(fsd);
			tp.start();
		}
		try {
			if(sock_r == null) {
				if(!how) { fsd.setVisible(false); pp.setFlag(false); }
				return 103;
			}

			sock_w.writeLine(command);
			response = sock_r.readLine();
			try {
				ret = Integer.parseInt(response.substring(0,3));
				if(ret != 300) {
					if(!how) { fsd.setVisible(false); pp.setFlag(false); }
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
			if(!how) { fsd.setVisible(false); pp.setFlag(false); }
			return 103;
		}

		try {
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
				if(!how) { fsd.setVisible(false); pp.setFlag(false); }
				return 103;
			}
		}
		catch(Exception e) {
			System.err.println("ISendFile :");
			e.printStackTrace();
			if(!how) { fsd.setVisible(false); pp.setFlag(false); }
			return 103;
		}

		try {
			((ISetFileReader)irf).read(iwf);
		}
		catch(EOFException eof) {
			// OK
		}
		catch(Exception e) {
			System.err.println("ISendFile :");
			e.printStackTrace();
			if(!how) { fsd.setVisible(false); pp.setFlag(false); }
			return 103;
		}

		try {
			response = sock_r.readLine();
			ret = Integer.parseInt(response.substring(0,3));
		}
		catch(Exception e) {
			System.err.println("ISendMessage :");
			e.printStackTrace();
			if(!how) { fsd.setVisible(false); pp.setFlag(false); }
			return 103;
		}

		if(!how) { fsd.setVisible(false); pp.setFlag(false); }

		return ret;
	}

}
