/*
 * Holds the client's shared state: the parsed client.ini settings, the server socket, the login
 * and post/file status flags, and references to the main frame, process executor, progress dialog
 * and launched child processes. The constructor loads the settings and fills defaults for missing
 * keys. createSocket then connects using Host:, Port: and SockTimeout:. Other classes read
 * settings through getField and the space-separated parsers, and configError is the shared path
 * for showing an error and, when asked, logging out and exiting.
 */
package jp.co.mirira.sd.nri.client;

import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JOptionPane;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.IStdFileReader;

/**
 * a small client.
 */
public class IClient implements IConfig{
	private IStdFileReader config_in;
	private IParser config_parse;
	private Socket client_socket;
	private boolean login_flag;
	private int exec_place;
	/**
	 * Set through setPostStatus and setFileStatus and read on every pass of IButtonFlash's loop to
	 * decide whether to flash.
	 */
	private boolean post_sts, file_sts;
	private Vector warning_anime;
	private IClientMessage messenger;
	private IProcExec ipx = null;
	private IMainFrame frame = null;
	private IProgressActions startup = null;
	private Process CPBrowser = null, VoiceChat = null, Mimio = null, MultiChat = null;

	public IClient(IClientMessage messenger){
		exec_place = 0;
		warning_anime = new Vector();
		this.messenger = messenger;
		login_flag = false;
		post_sts = false;
		file_sts = false;
		try{
			config_in = new IStdFileReader("client.ini");
		}
		catch(FileNotFoundException fnfe){
			// If client.ini cannot be opened, the process exits with status 1 and shows nothing.
			System.exit(1);
		}
		config_parse = new IParser(config_in);
		// The defaults below apply only to keys missing from the file, so values given in
		// client.ini always win.
		config_parse.doParse();
		if(config_parse.getField("Host:")  == null)
			config_parse.setField("Host:", "host.example");
		if(config_parse.getField("Port:") == null)
			config_parse.setField("Port:", Integer.toString(DEFAULT_PORT));
		if(config_parse.getField("SockTimeout:") == null)
			config_parse.setField("SockTimeout:", Integer.toString(DEFAULT_TIMEOUT));
		if(config_parse.getField("PasswdFile:") == null)
			config_parse.setField("PasswdFile:", "passwd");
		if(config_parse.getField("AddressFile:") == null)
			config_parse.setField("AddressFile:", "address");
		if(config_parse.getField("PostLookInterval:") == null)
			config_parse.setField("PostLookInterval:", Integer.toString(DEFAULT_POSTLOOK));
		if(config_parse.getField("FlashInterval:") == null)
			config_parse.setField("FlashInterval:", Integer.toString(DEFAULT_FLASH));
		//  warning animation files
		int i = 0;
		String tmps;
		StringBuffer nm;
		// Collects Warning0:, Warning1:, and so on until the first missing index, so a gap in the
		// numbering hides every later entry.
		while(true){
			nm = new StringBuffer("Warning");
			nm.append(i++).append(":");
			tmps = config_parse.getField(nm.toString());
			if(tmps == null)
				break;
			warning_anime.addElement(tmps);
		}
	}

	public int createSocket(){
		try{
			InetAddress ia = InetAddress.getByName(config_parse.getField("Host:"));
			client_socket = new Socket(ia, Integer.parseInt(config_parse.getField("Port:")));
			// The timeout is in milliseconds and applies to each blocking read on the socket.
			client_socket.setSoTimeout(Integer.parseInt(config_parse.getField("SockTimeout:")));
			return NORMAL;
		}
		catch(Exception e){
			return SOCKET_ERR;
		}
	}

	public synchronized void configError(int code, boolean exit){
			String tmp[] = getMessage(code);
			JOptionPane.showMessageDialog(frame, tmp[0] + "\n" + tmp[1], "メッセージ", JOptionPane.WARNING_MESSAGE);
			// With exit set, QUIT is sent only if the client is logged in, then the socket is
			// closed with errors ignored, and the program ends through the IProcExec given to
			// setExec, using the stored exec place.
			if(exit){
				try{
					if(login_flag){
						ISingleLineMessage in = new ISingleLineMessage(client_socket);
						messenger.go(in, "QUIT", null);
					}
					client_socket.close();
				}
				catch(Exception e){
				}
				ipx.exitProgram(exec_place);
			}
	}

	public String[] getMessage(int code){
		String[] tmp = new String[2];
		switch(code){
			case NO_INI_FILE :
				tmp[0] = "設定ファイルが見つかりません。";
				tmp[1] = "システムを起動できません。終了します。";
				break;
			case NO_HOST :
				tmp[0] = "接続するホストが不明です。";
				tmp[1] = "システム管理者に連絡して下さい。";
				break;
			case SOCKET_ERR :
				tmp[0] = "ホストに接続出来ません。";
				tmp[1] = "システムを終了して、再度ログインして下さい。";
				break;
			case MULTI_LOGIN :
				tmp[0] = "このユーザーは既にログインしています。";
				tmp[1] = "ハンドル名を確認して下さい。";
				break;
			case LOGIN_NOENT :
				tmp[0] = "ログインユーザが入力されていません。";
				tmp[1] = "入力して下さい。";
				break;
			case PWD_NOENT :
				tmp[0] = "パスワードが入力されていません。";
				tmp[1] = "入力して下さい。";
				break;
			case ILL_HANDLE :
				tmp[0] = "ハンドル名が不正です。";
				tmp[1] = "再入力して下さい。";
				break;
			case ILL_PWD :
				tmp[0] = "パスワードが不正です。";
				tmp[1] = "再入力して下さい。";
				break;
			case BROWSER_ERR :
				tmp[0] = "ブラウザを起動できませんでした。";
				tmp[1] = "";
				break;
			case COMPLACE_ERR :
				tmp[0] = "３Ｄブラウザを起動できませんでした。";
				tmp[1] = "";
				break;
			case NOT_FOUND :
				tmp[0] = "該当するデータがありませんでした。";
				tmp[1] = "";
				break;
			// Codes not listed above get the generic internal-error text.
			default:
				tmp[0] = "内部エラーです。";
				tmp[1] = "システム管理者に連絡して下さい。";
		}
		return tmp;
	}
	
	public synchronized String getField(String key){
		return config_parse.getField(key);
	}
	
	/**
	 * Splits on single spaces: each of the first tokens-1 fields ends at a space and the remaining
	 * text is the last field, so "10 20 30" with 3 gives {10, 20, 30}; two spaces in a row produce
	 * an empty field and a NumberFormatException.
	 */
	public int[] parseNum(String buff, int tokens) throws NumberFormatException{
		int[] iret = new int[tokens];
		String tmps = buff;
		for(int i = 0 ; i < tokens - 1 ; i++){
			int index = tmps.indexOf(' ');
			String tmp = tmps.substring(0, index);
			iret[i] = Integer.parseInt(tmp);
			tmps = tmps.substring(index + 1);
		}
		iret[tokens - 1] = Integer.parseInt(tmps);
		return iret;
	}

	public String[] parseString(String buff, int tokens){
		String[] sret = new String[tokens];
		String tmps = buff;
		for(int i = 0 ; i < tokens - 1 ; i++){
			int index = tmps.indexOf(' ');
			sret[i] = tmps.substring(0, index);
			tmps = tmps.substring(index + 1);
		}
		// The last string keeps all the remaining text, so "a b c d" with 2 tokens gives {"a", "b
		// c d"}.
		sret[tokens - 1] = tmps;
		return sret;
	}

	public Socket getSocket(){
		return client_socket;
	}

	public boolean getLogin(){
		return login_flag;
	}

	/**
	 * Login can only be set, not cleared, here; configError checks it to decide whether to send
	 * QUIT.
	 */
	public void setLogin(){
		login_flag = true;
	}

	public boolean getPostStatus(){
		return post_sts;
	}

	public void setPostStatus(boolean flag){
		post_sts = flag;
	}

	public boolean getFileStatus(){
		return file_sts;
	}

	public void setFileStatus(boolean flag){
		file_sts = flag;
	}

	public IClientMessage getMess(){
		return messenger;
	}

	public void setExec(IProcExec ipx){
		this.ipx = ipx;
	}

	public IProcExec getExec(){
		return ipx;
	}

	public void setExecPlace(int execplc){
		exec_place = execplc;
	}

	public int getExecPlace(){
		return exec_place;
	}

	public void setFrame(IMainFrame frame){
		this.frame = frame;
	}

	public IMainFrame getFrame(){
		return frame;
	}

	public void setProgressDialog(IProgressActions pa){
		startup = pa;
	}

	public IProgressActions getProgressDialog(){
		return startup;
	}

	public Process getCPBProcess(){
		return CPBrowser;
	}

	public void setCPBProcess(Process cpb){
		CPBrowser = cpb;
	}

	public Process getVoiceProcess(){
		return VoiceChat;
	}

	public void setVoiceProcess(Process cpb){
		VoiceChat = cpb;
	}

	public Process getMimioProcess(){
		return Mimio;
	}

	public void setMimioProcess(Process cpb){
		Mimio = cpb;
	}

	public Process getMultiProcess(){
		return MultiChat;
	}

	public void setMultiProcess(Process csb){
		MultiChat = csb;
	}
}
