package jp.co.mirira.sd.nri.client;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.TextArea;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.ISockWriter;

import unnamed.FileSelector;

public class IMainFrame extends JFrame implements IConfig {

	private IClient cfg;
	private IClientMessage messenger;
	private Hashtable face_tbl = new Hashtable();
	private Vector face_id = new Vector();
	private Hashtable group_tbl = new Hashtable();
	private Vector group_id = new Vector();
	private Vector mailgroup_id = new Vector(); // 一斉送信グループID
	private String systemUID = null;
	private int return_proc = -1;
	private int sv_idx = -1;
	private int sel_idx = -1;
	private int file_id = -1;
	private boolean attach_file = false;
	private boolean send_flag = false;
	private String userid;

	private String sendOpenDir  = null;
	private String htmlOpenDir = null;

	private IProgressActions act;

	Choice Ctl_ListSel;
	IUserInfo userInfo;

	IMailPost mailPost;
	JTextArea RM_Text = new JTextArea();

	IMailAddress mailAddr;
	JTextField SM_From = new JTextField();
	JTextField SM_To = new JTextField();
	JTextField SM_File = new JTextField();
	TextArea SM_Text = new TextArea();

	IAddrSearch addrSearch;

	IFileAddress fileAddress;
	IFilePost filePost;

	//★ 受信メール削除ボタン
	void PO_DeleBtn_mouseReleased() {
		// After a delete, the choice is reset to すべて and the list handler is called with that
		// index.
		int sel_row = mailPost.getSelectedRow();
		if (sel_row < 0) return;

		ISingleLineMessage message = new ISingleLineMessage(cfg.getSocket());
		IQuoter quoter = new IQuoter();
		quoter.addWord("DMAIL");
		quoter.addWord("1");
		quoter.addWord((String)mailPost.list.getHandle(sel_row));
		quoter.addWord((String)mailPost.list.getMailID(sel_row));
		messenger.go(message,quoter.getMessage(),null);

		Ctl_ListSel.select("すべて");
		Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
	}

	//★ 受信メール画面−返信ボタン
	void RM_WritBtn_mouseReleased(){
		if (sv_idx<0) return;

		// 本文を設定
		SM_Text.setText("");
		String text = RM_Text.getText();
		// StringTokenizer merges consecutive delimiters, so blank lines are dropped from the
		// quote: "a\n\nb" becomes "> a\n> b\n".
		StringTokenizer st = new StringTokenizer(text,"\n");
		int c = st.countTokens();
		for (int i=0; i<c; i++)
			SM_Text.append("> "+st.nextToken()+"\n");

		// 送信画面を生成
		create_sendmail((String)mailPost.list.getHandle(sv_idx));
	}

	//★ 受信メール画面−アドレス登録ボタン
	void RM_EntyBtn_mouseReleased(){
		if (sv_idx<0) return;
		addr_add( (String)mailPost.list.getHandle(sv_idx), (String)mailPost.list.getGroupID(sv_idx), (String)mailPost.list.getEMail(sv_idx), (String)mailPost.list.getName(sv_idx));
	}

	//★ 受信メール画面−削除ボタン
	void RM_DeleBtn_mouseReleased(){
		if (sv_idx<0) return;

		ISingleLineMessage message = new ISingleLineMessage(cfg.getSocket());
		IQuoter quoter = new IQuoter();
		quoter.addWord("DMAIL");
		quoter.addWord("1");
		quoter.addWord((String)mailPost.list.getHandle(sv_idx));
		quoter.addWord((String)mailPost.list.getMailID(sv_idx));
		messenger.go(message,quoter.getMessage(),null);

		Ctl_ListSel.select("すべて");
		Ctl_PostBtn_mouseReleased( Ctl_ListSel.getSelectedIndex());
	}

	//★ 送信メール画面−クリアーボタン
	void SM_ClerBtn_mouseReleased(){
		SM_Text.setText("");
		SM_Text.setCaretPosition(0);
	}

	//★ 送信メール画面−送信ボタン
	void SM_SendBtn_mouseReleased(){
		if (SM_Text.getText().trim().equals("")) {
			simpleMessage("メール送信","メッセージが記入されていません。");
			return;
		}

		int ret;

		if (attach_file) {
			file_id = send_file(SM_File.getText());
			if (file_id<0) return;
		}else
			file_id = -1;

		try {
			ISetMailReader reader = new ISetMailReader(	SM_From.getText(), SM_To.getText(), file_id, SM_File.getText(), SM_Text.getText());
			ISendMessage message = new ISendMessage(cfg.getSocket(), reader);
			ISockWriter writer = new ISockWriter(cfg.getSocket(),"SJIS");
			ret = messenger.go(message,"SMAIL",writer);
			// 401 gets its own message. Other codes are looked up with cfg.getMessage, and
			// exceptions use code 999.
			if (ret != 200){
				if (ret == 401)
					simpleError("メール送信","ハンドル名が不正です。","送信できませんでした。");
				else {
					String[] err = cfg.getMessage(ret);
					simpleError("メール送信",err[0],err[1]);
				}
				return;
			}
		}catch(Exception e){
			String[] err = cfg.getMessage(999);
			simpleError("メール送信",err[0],err[1]);
			return;
		}

		// Runs only after the server returns 200. Return_proc 10 goes back to the mail list, and
		// any other value is passed to proc_changer.
		SM_EntyBtn_mouseReleased();

		if (return_proc == 10){
			Ctl_ListSel.select("すべて");
			Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
		}
		else	proc_changer(return_proc);
	}

	//★ 送信メール画面−アドレス登録ボタン
	void SM_EntyBtn_mouseReleased(){
		// Only return_proc 2, a user-info row, registers an address. Other values do nothing.
		switch (return_proc){
			case 2: // ユーザー情報が選択されてた場合
				if (sel_idx < 0) return;
				addr_add((String)userInfo.list.getHandle(sel_idx), (String)userInfo.list.getGroupID(sel_idx), (String)userInfo.list.getEMail(sel_idx), (String)userInfo.list.getName(sel_idx)	);
				break;
		}
	}

	//★ アドレス検索結果画面−追加ボタン
	void AO_AddBtn_mouseReleased(){
		int sel_row = addrSearch.getSelectedRow();
		if (sel_row < 0) return;

		int ret = addr_add(	(String)addrSearch.list.getHandle(sel_row),
											(String)addrSearch.list.getGroupID(sel_row),
											(String)addrSearch.list.getEMail(sel_row),
											(String)addrSearch.list.getName(sel_row)
											);

		if (ret != 0)
			simpleError("アドレス追加", "このユーザーは既に登録されています。", "");
	}

	//★ アドレス追加
	private int addr_add(String handle, String groupid, String email, String name){
		for (int i=0; i<mailAddr.list.size(); i++){
			if (handle.equals((String)mailAddr.list.getHandle(i)))
				return -1;
		}
		ISingleLineMessage message = new ISingleLineMessage(cfg.getSocket());
		IQuoter quoter = new IQuoter();
		// Word order is SADDR, handle, name, group ID, email, "0".
		quoter.addWord("SADDR");
		quoter.addWord(handle);
		quoter.addWord(name);
		quoter.addWord(groupid);
		quoter.addWord(email);
		quoter.addWord("0");
		int ret = messenger.go(message,quoter.getMessage(),null);
		if (ret != 200)
			simpleError("アドレス追加", "アドレス追加に失敗しました。", "");
		else{
			// On success the address list is fetched again, so the duplicate check sees the new
			// entry.
			get_addrlist();
			simpleMessage("アドレス追加", handle+" さんをアドレス帳に追加しました。");
		}
		return 0;
	}

	//★ ファイル添付
	private int send_file(String file){
		return -1;
	}

	//★ ファイル送信リスト取得
	public void Ctl_FileBtn_mouseReleased(){
		Ctl_ListSel.select("すべて");
		Ctl_FileBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
	}

	public void Ctl_FileBtn_mouseReleased(int ctlIndex){
		startProgressMessage("送信リスト受信中....", "受信中です。しばらくお待ちください。");
		proc_changer(5);

		String listno = null;
		try {
			// Maps the choice index to a list number. Indices below group_id.size() pick a group
			// ID, the next index means all ("*"), and the following mailgroup_id.size() indices
			// pick a broadcast group with a "G" prefix. With 3 groups and 2 broadcast groups: 0-2
			// give group IDs, 3 gives "*", 4 and 5 give "G"+mailgroup_id[0] and [1], and 6 or more
			// give "*".
			if (ctlIndex < group_id.size())
				listno = (String)group_id.elementAt(ctlIndex);
			else if (ctlIndex == group_id.size() )
				listno = "*";
			else if (ctlIndex > group_id.size() && ctlIndex < group_id.size() + mailgroup_id.size()+1 )
				listno = "G" + (String)mailgroup_id.elementAt(ctlIndex - group_id.size() -1); // 一斉送信グループリスト
			else
				listno = "*";
		}catch(Exception e){listno ="*";}

		// The table stays hidden while rows are fetched and is shown again whatever the result.
		fileAddress.tableView.setVisible(false);
		// GADMIN and GADDRLIST write into the same vector, so admin rows come before address rows
		// in v.
		Vector v = new Vector();
		IVectorWriter writer = new IVectorWriter(v);

		// 管理者リスト
		IMultiLineMessage message = new IMultiLineMessage(cfg.getSocket());
		int ret = messenger.go(message,"GADMIN "+listno,writer);
		// 201 and 400 are accepted like 200, so the collected rows are still shown.
		switch (ret) {
			case 201:
			case 400:
			case 200:
				break;
			default:
				String[] err = cfg.getMessage(ret);
				simpleError("送信リスト", err[0],err[1]);
				break;
		}

		// アドレスリスト
		IGetAddress address = new IGetAddress(cfg.getSocket());
		ret = messenger.go(address,"GADDRLIST "+listno,writer);
		switch (ret) {
			case 201:
			case 400:
			case 200:
				fileAddress.setObject(v,group_tbl,face_tbl,face_id);
				break;
			default:
				String[] err = cfg.getMessage(ret);
				simpleError("送信リスト",err[0],err[1]);
				break;
		}

		fileAddress.tableView.setVisible(true);

		stopProgressMessage();
	}

	//★ ファイル一覧
	void FL_ReadBtn_mouseReleased(){
		Ctl_ListSel.select("すべて");
		FL_ReadBtn_mouseReleased( Ctl_ListSel.getSelectedIndex());
	}

	void FL_ReadBtn_mouseReleased(int ctlIndex){
		startProgressMessage("ファイル一覧受信中....","受信中です。しばらくお待ちください。");
		proc_changer(14);

		filePost.tableView.setVisible(false);

		IMultiLineMessage message = new IMultiLineMessage(cfg.getSocket());
		String listno = null;
		try {
			// Same index mapping as Ctl_FileBtn_mouseReleased(int). Keep the two in step.
			if (ctlIndex < group_id.size())
				listno = (String)group_id.elementAt(ctlIndex);
			else if (ctlIndex == group_id.size() )
				listno = "*";
			else if (ctlIndex > group_id.size() && ctlIndex < group_id.size() + mailgroup_id.size()+1 )
				listno = "G" + (String)mailgroup_id.elementAt(ctlIndex - group_id.size() -1); // 一斉送信グループリスト
			else
				listno = "*";
		}catch(Exception e){listno ="*";}

		Vector v = new Vector();
		IVectorWriter writer = new IVectorWriter(v);
		int ret = messenger.go(message,"GFILEPOST "+listno,writer);
		switch (ret) {
			case 201:
			case 400:
			case 200:
				filePost.setObject(v,group_tbl,face_tbl,face_id);
				break;
			default:
				String[] err = cfg.getMessage(ret);
				simpleError("ファイル一覧",err[0],err[1]);
				break;
		}
		filePost.tableView.setVisible(true);

		//--- ファイルが無ければ着信表示を解除
		if (filePost.getRowCount() == 0){
			cfg.setFileStatus(false);
			buttonFlashStop();
		}

		stopProgressMessage();
	}

	//★ テキストファイル送信
	void FL_TextBtn_mouseReleased(){

		// 宛先選択
		int sel_row = fileAddress.getSelectedRow();
		if (sel_row < 0) return;

		File[] files = null;

		// ファイル名選択
		// 起動ディレクトリを取得
		String userDir = null;
		// Starts in the last folder used for text sends. The first time, it starts in the working
		// directory.
		if (sendOpenDir == null) {
			userDir = System.getProperty("user.dir");
		} else {
			userDir = sendOpenDir;
		}
		FileSelector.initialize(
			this,
			cfg.getField("FileTextTitle:"),
			null,
			0
		);

		FileSelector.setCurrentDir(userDir);
		FileSelector.getFolderPane().setMultiSelectionEnabled(true);

		if (FileSelector.showDialog(this) < 0) {
			return ;
		}
		
		files = FileSelector.getSelectedFiles();

		if (files.length < 0 ) {
			simpleError("ファイル送信", "ファイルが選択されていません。", "");
			return;
		}
		// Remembers the folder for the next text-send dialog.
		sendOpenDir = FileSelector.getCurrentDir().getAbsolutePath();
		boolean bool = false;
		// Directories, zero-byte files and files the reader cannot open are reported and skipped.
		// A server failure stops the remaining files.
		for ( int i = 0; i < files.length; i++ ) {
			//ディレクトリの場合、エラーでもどる。
			try {
				if (files[i].isDirectory()) {
					simpleError("ファイル送信", 
											"[" + files[i].getName() + "]" 
											+ " ディレクトリは送信できません。",
											"OKを押すと、処理を継続します。"
											);
					continue;
				}
			} catch (Exception e) {
				return;
			}
			//０バイトの場合、エラーでもどる。
			if (files[i].length() == 0) {
				simpleError("ファイル送信", 
										"[" + files[i].getName() + "]" 
										+ " ０バイトのファイルは送信できません。",
										"OKを押すと、処理を継続します。"
										);
				continue;
			}
			// Each file gets a new progress window centred on this frame.
			act = new IProgressActions();
			Point pos = this.getLocation();
			Dimension dim = this.getSize();
			act.setPos(pos.x+dim.width/2 , pos.y+dim.height/2);
			ISetFileReader reader = null;
			try {
				reader = new ISetFileReader(userid,(String)fileAddress.list.getHandle(sel_row),
																							files[i].getAbsolutePath(),null,true,act,false,systemUID,sel_row<=fileAddress.getAdminCount());
			}catch(Exception e){
				simpleError("ファイル送信", "ファイルが見つかりません。", "OKを押すと、処理を継続します。");
				continue;
			}
	
			try {
				ISendFile file = new ISendFile(cfg.getSocket(),reader,false);
				ISockWriter writer = new ISockWriter(cfg.getSocket(),"SJIS");
				int ret = messenger.go(file,"SFILE",writer);
				if (ret != 200){
					if (ret == 401)	simpleError("ファイル送信","ハンドル名が不正です。","送信できませんでした。");
					else								simpleError("ファイル送信","送信に失敗しました。","");
					return;
				}
				bool = true;
			}catch(Exception e){
				send_flag = false;
				simpleError("ファイル送信","送信に失敗しました。","");
				// Reader is non-null here, because a failed construction already moved on with
				// continue.
				reader.close();
				return;
			}
		}
		// The completion message appears only if at least one file was sent.
		if(bool) {
			simpleMessage("ファイル送信", "ファイルの送信が完了しました。");
		}
	}


	//★ HTMLファイル送信
	void FL_HtmlBtn_mouseReleased(){
		// Restricts the dialog to the listed HTML-related extensions.
		IHTMLFileFilter filter = new IHTMLFileFilter();
		filter.addExtension("jpg");
		filter.addExtension("gif");
		filter.addExtension("txt");
		filter.addExtension("html");
		filter.addExtension("htm");
		filter.setDescription("HTML関連ドキュメント");
		File[] files = null;
			// ファイル名選択
		// 起動ディレクトリを取得
		String nowDir = null;
		if (htmlOpenDir == null) {
			nowDir = System.getProperty("user.dir");
		} else {
			nowDir = htmlOpenDir;
		}
		FileSelector.initialize(
			this,
			cfg.getField("FileHtmlTitle:"),
			null,
			0,
			filter
		);

		FileSelector.setCurrentDir(nowDir);
		// Only one file or directory can be chosen. A directory is sent whole.
		FileSelector.getFolderPane().setMultiSelectionEnabled(false);

		if (FileSelector.showDialog(this) < 0) {
			return ;
		}
		files = FileSelector.getSelectedFiles();

		if (files.length < 0) {
			simpleError("HTML送信", "ファイルが選択されていません。", "");
			return;
		}
		htmlOpenDir = FileSelector.getCurrentDir().getAbsolutePath();
		boolean result;
		try {
				//ディレクトリの場合はディレクトリごと転送
				if (files[0].isDirectory()) {
					result = html_directory_transfer(files[0]);
				} else {
					result = html_file_transfer(files[0], null, false);
				}

				if (result)simpleMessage("HTML送信", "HTMLのアップロードが完了しました。");
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * When flag is false a new progress window is created. When it is true the current act is
	 * reused, so the caller must have set it. Returns true only when the server answers 200.
	 */
	boolean html_file_transfer(File file, String dirName, boolean flag) {

		//０バイトの場合、エラーでもどる。
		if (file.length() == 0) {
			simpleError("HTML送信",	
									"０バイトのファイルは送信できません。",	"");
			return false;
		}

		if (!flag) {
			act = new IProgressActions();
			Point pos = this.getLocation();
			Dimension dim = this.getSize();
			act.setPos(pos.x + dim.width / 2, pos.y + dim.height / 2);
		}

		ISetFileReader reader = null;
		try {
			reader = new ISetFileReader(userid, userid, file.getAbsolutePath(), dirName, false, act, flag, systemUID, false);
		} catch (Exception e) {
			simpleError("HTML送信", "ファイルが見つかりません。", "");
			return false;
		}
		
		try {
			ISendFile sendfile = new ISendFile(cfg.getSocket(), reader, flag);
			ISockWriter writer = new ISockWriter(cfg.getSocket(), "SJIS");
			int ret = messenger.go(sendfile, "SFILE", writer);
			if (ret != 200) {
				if (ret == 401)
					simpleError("HTML送信", "ハンドル名が不正です。", "送信できませんでした。");
				else {
					simpleError("HTML送信", "送信に失敗しました。", "");
				}
				// Once constructed, the reader is closed on every exit path.
				reader.close();
				return false;
			}

		} catch (Exception e) {
			simpleError("HTML送信", "送信に失敗しました。", "");
			reader.close();
			return false;
		}
		reader.close();
		return true;
	}

} // IMainFrame
