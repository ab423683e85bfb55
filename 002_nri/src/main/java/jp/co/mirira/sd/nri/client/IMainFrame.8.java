package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.ISockWriter;

import unnamed.FileSelector;

public class IMainFrame extends JFrame implements IConfig{
	//各種設定値
	private IClient cfg;
	private IClientMessage messenger;
	private Hashtable face_tbl = new Hashtable();
	private Hashtable face_3d_tbl = new Hashtable(); // 3D顔テーブル
	private Vector face_id = new Vector();
	private Hashtable group_tbl = new Hashtable();
	private Vector group_id = new Vector();
	private Vector mailgroup_id = new Vector();
	private String systemUID=null;
	/**
	 * -1 means no user has been read yet.
	 */
	private int sel_idx = -1; //選択ユーザのid

	/**
	 * 40960 bytes is 40 KB.
	 */
	private int limit_image_size = 40960; //アップロード可能な画像ファイルの大きさ(Byte)

	private String userid; //ログインしているユーザのid

	private String imageOpenDir = null; //イメージなどの他のデータファイル選択用

	private IProgressActions act; //progress bar

	// 各パネルオブジェクト
	INewsList newsList;
	JTextArea NRR_List;
	JTextField NRH_OrgT = new JTextField();
	JTextField NRH_NameT = new JTextField();
	JTextField NRH_DateT = new JTextField();
	Panel PS_WritePanel = new Panel();
	JTextField PS_Handle = new JTextField();
	JTextField PS_Org = new JTextField();
	JTextField PS_Name = new JTextField();
	Choice PS_FaceSel = new Choice();
	JLabel PS_Face;

	LabelViewer PS_Imagelb = new LabelViewer(null); //personal image viewer
	TextArea PS_Text;
	IUserInfo userInfo;
	JLabel UL_Numbers;
	IMailPost mailPost;
	IMailAddress mailAddr;
	JTextField SM_From = new JTextField();
	JTextField SM_To = new JTextField();
	JTextField SM_File = new JTextField();
	TextArea SM_Text = new TextArea();

  	static class LabelViewer extends JLabel{
		final IMainFrame owner;

		public LabelViewer(IMainFrame ipar){
			super();
			owner = ipar;
			this.setPreferredSize(new Dimension(60, 60));
		}

		public void paint(Graphics g){
			Icon ua = this.getIcon();
			if(ua != null){
				// Centers the icon, but never lets it start above the top or less than 5 pixels
				// from the left. An 80-wide icon in a 60-wide label gives xp=-10, which becomes 5.
				// Text and background are not painted.
				int xp = getWidth()/2 - ua.getIconWidth()/2;
				int yp = getHeight()/2 - ua.getIconHeight()/2;
				if(yp < 0) yp = 0;
				if(xp < 5) xp = 5;
				ua.paintIcon(this, g, xp, yp);
			}
		}
	}

	/* リストを作る:リスト情報がないときは空文字をリターン*/
	private String create_ListString(String key){
		// A missing field gives an empty string, never null.
		String res = cfg.getField(key);
		if(res == null) return "";

		return res;
	}


	//get All address
	private void get_addrlist(){
		IGetAddress ga = new IGetAddress(cfg.getSocket());
		messenger.go(ga, "GADDRLIST *" , mailAddr.list);
	}

	private void create_newslist(){
		startProgressMessage("ニュース取得中....", "受信中です。しばらくお待ちください。");
		proc_changer(6);
		newsList.tableView.setVisible(false);

		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		int res = messenger.go(ms, "GNEWSLIST", vw);

		// Both 201 and 400 take the success path; any other code shows the text from
		// cfg.getMessage.
		if(res != 201 && res != 400){
			String s[] = cfg.getMessage(res);
			simpleError("ニュースリスト", s[0], s[1]);
		}else{
			newsList.setObject(v, group_tbl);
		}

		// The table is shown again on both the error and the success path.
		newsList.tableView.setVisible(true);
		stopProgressMessage();
	}


	/* メール本文作成画面作成用 */
	private void create_sendmail(String toname)
	{
		SM_From.setText(userid);
		SM_To.setText(toname);
		SM_File.setText("");
		SM_Text.setCaretPosition(0);
		proc_changer(9);
	}

	//選択メールを引用して返信する場合

	private void create_sendmailWithRef(String toname)
	{
		SM_From.setText(userid);
		SM_To.setText(toname);
		SM_Text.setText("");
		SM_Text.setCaretPosition(0);

		//選択行のメールからID取得
		int i = mailPost.getSelectedRow();
		// With no selected row the reply fields stay cleared and the screen does not change.
		if(i < 0) return;

		//mail post 更新
		if(mailPost.getRowCount() == 1){
			cfg.setPostStatus(false);
			this.buttonFlashStop();
		}

		//GMAIL
		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		IGetMail gm = new IGetMail(cfg.getSocket());
		messenger.go(gm, "GMAIL 1 "+this.userid+" "+(String)mailPost.list.getMailID(i), vw);
		for(i = 0; i < v.size(); i++){
			// Each line of the fetched mail is quoted with "> ".
			SM_Text.append("> "+(String)v.elementAt(i)+"\n");
		}
		proc_changer(9);
	}

/* -------event handlers -------- */
/* News */
	/*ニュース読む*/
	void Nws_ReadBtn_mouseReleased()
	{
		//選択行のお知らせからID取得
		int i = newsList.getSelectedRow();
		if(i < 0) return;

		/*選択行の番号の記事を読む(お知らせ) */

		int id;
		try{
			// A list entry that is not a number is reported with message 102.
			id = Integer.parseInt((String)newsList.list.elementAt(i));
		}catch(Exception e){
			String[] s = cfg.getMessage(102);
			simpleError("ニュース", s[0], s[1]);
			return;
		}

		NRR_List.setText("");

		IGetNews gn = new IGetNews(cfg.getSocket());
		ITextAreaWriter tw = new ITextAreaWriter(NRR_List);
		int res;
		res = messenger.go(gn, "GNEWS "+id, tw);

		if(res != 201){
			//error
			String[] s = cfg.getMessage(res);
			simpleError("ニュース", s[0], s[1]);
			return;
		}
		NRH_NameT.setText(gn.getName());
		NRH_DateT.setText(gn.getDate());
		NRH_OrgT.setText((String)group_tbl.get(gn.getGroupID()));
		NRR_List.setCaretPosition(0);
		proc_changer(8);
	}

/* センタ　*/
	//示された人のイメージを表示
	void getMyImage(LabelViewer label, String imgid)
	{
		// The default image is shown first so the label is never empty if the fetch fails.
		label.setIcon(new ImageIcon(cfg.getField("DefaultPersonal:")));

		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		Vector v= new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		int res = messenger.go(ms, "GIMAGE "+imgid, vw);

		// 200, 201 and 400 are not reported. Whatever lines arrived are still used below.
		if(res != 201 && res != 400 && res != 200){
			String[] s = cfg.getMessage(res);
			simpleError("イメージ取得", s[0], s[1]);
		}
		if(v.size() >= 1){
			try {
				int geometry[] = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
				String startpage = cfg.getField("StartPage:");
				startpage = startpage.substring(0, startpage.indexOf("/", 7))+"/3d-ies/userImage/"+v.elementAt(0);
				ImageIcon i = new ImageIcon(new URL(startpage));
				label.setText("");
				// geometry holds x, y, width and height. Images that fit are shown as they are.
				// Larger ones are scaled along the longer side, and -1 keeps the aspect ratio: a
				// 120x80 image with width 60 becomes 60x40.
				if(i.getIconWidth() <= geometry[2] && i.getIconHeight() <= geometry[3]){
					label.setIcon(i);
				}else{
					boolean smoothflag = false;
					// Only names ending in ".jpg" (any case) get SCALE_SMOOTH; everything else
					// uses SCALE_DEFAULT.
					if(((String)v.elementAt(0)).toLowerCase().trim().endsWith(".jpg")){
						smoothflag = true;
					}
					if(i.getIconWidth() > i.getIconHeight()){
						if(smoothflag){
							label.setIcon(new ImageIcon(i.getImage().getScaledInstance
							(geometry[2],-1, Image.SCALE_SMOOTH)));
						}else{
							label.setIcon(new ImageIcon(i.getImage().getScaledInstance
							(geometry[2], -1, Image.SCALE_DEFAULT)));
						}
					}else{
						if(smoothflag){
							label.setIcon(new ImageIcon(i.getImage().getScaledInstance
							(-1, geometry[3], Image.SCALE_SMOOTH)));
						}else{
							label.setIcon(new ImageIcon(i.getImage().getScaledInstance
							(-1, geometry[3], Image.SCALE_DEFAULT)));
						}
					}
				}
			}catch(Exception ur){
				System.out.println("URL error!!");
			}
		}else{
			label.setIcon(new ImageIcon(cfg.getField("DefaultPersonal:")));
		}

	}

	//カード読む
	void Ctl_CardBtn_mouseReleased()
	{
		startProgressMessage("カード情報受信中....", "受信中です。しばらくお待ちください。");
		// The label is replaced, not reused, and placed with the x, y, width and height from
		// PersonalImageGeometry.
		PS_WritePanel.remove(PS_Imagelb);
		PS_Imagelb = new LabelViewer(null);
		int[] geometry = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
		PS_WritePanel.add(PS_Imagelb, new XYConstraints(geometry[0], geometry[1], geometry[2], geometry[3]));
		getMyImage(PS_Imagelb, this.userid);
		PS_Text.setText("");

		IGetCard gc = new IGetCard(cfg.getSocket());
		ITextAreaWriter tw = new ITextAreaWriter(PS_Text);
		int res = messenger.go(gc, "GCARD "+userid, tw);
		PS_Text.setCaretPosition(0);

		// Every early return stops the progress message before showing the error.
		if(res != 201){
			stopProgressMessage();
			String[] s = cfg.getMessage(res);
			simpleError("個人情報", s[0], s[1]);
			return;
		}

		PS_Handle.setText(userid);
		PS_Name.setText(gc.getName());

		//顔の表示
		int i = gc.getFace();
		// A negative face index is reported with message 999.
		if(i < 0) {
			stopProgressMessage();
			String[] s = cfg.getMessage(999);
			simpleError("個人情報", s[0], s[1]);
			return;
		}
		PS_FaceSel.select((String)face_id.elementAt(i));
		try{
			PS_Face.setIcon(new ImageIcon((String)face_tbl.get(face_id.elementAt(i))));
		}catch(Exception ee){
		stopProgressMessage();
		String[] s = cfg.getMessage(999);
		simpleError("個人情報", s[0], s[1]);
		return;
		}

		PS_Org.setText((String)group_tbl.get(gc.getGroupID()));

		proc_changer(1);
		stopProgressMessage();
	}


 	//個人情報表示::顔を変更する
	void PS_FaceSel_itemStateChanged()
	{
		try{
			PS_Face.setIcon(new ImageIcon((String)face_tbl.get(PS_FaceSel.getSelectedItem())));
		}catch(Exception ee){
			String[] s = cfg.getMessage(999);
			simpleError("個人情報", s[0], s[1]); return;
		}
	}

 	// 個人情報更新
	void PS_UpdBtn_mouseReleased()
	{
		startProgressMessage("個人情報更新中....", "更新中です。しばらくお待ちください。");

		try{
			// The selected face index and the card text are sent SJIS-encoded. Only 200 counts as
			// success.
			ISetCardReader sr = new ISetCardReader(PS_FaceSel.getSelectedIndex(), PS_Text.getText());
			ISendMessage sm = new ISendMessage(cfg.getSocket(), sr);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SCARD", bw);

			if(res != 200){
				String[] s = cfg.getMessage(res);
				simpleError("個人情報", s[0], s[1]);
			}
		}catch(Exception e){
			String[] s = cfg.getMessage(999);
			simpleError("個人情報", s[0], s[1]);
		}

		stopProgressMessage();
	}

	void PS_ImgBtn_mouseReleased(){
		act = new IProgressActions();
		act.setTitle("イメージ変更");
		act.setMessage("あなたのイメージの登録／削除を行います。");
		act.setMessage2("イメージを登録する");
		act.setMessage3("イメージを削除する");

		Point p = getLocation();
		Dimension d = getSize();
		act.setPos(p.x+d.width/2, p.y+d.height/2);
		IDirMessageDialog dia = new IDirMessageDialog(act);
		dia.show();
		dia.setVisible(false);
		// getFlag false means the dialog was closed without a choice. Otherwise value 0 registers
		// an image and any other value removes it.
		if(!act.getFlag()) return;
		int res = act.getVal();

		PS_WritePanel.remove(PS_Imagelb);
		PS_Imagelb = new LabelViewer(null);
		int[] geometry = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
		PS_WritePanel.add(PS_Imagelb, new XYConstraints(geometry[0], geometry[1], geometry[2], geometry[3]));
		if(res == 0){
			sendMyImage();
			getMyImage(PS_Imagelb, this.userid);
		}else{
			removeMyImage();
			PS_Imagelb.setIcon(new ImageIcon(cfg.getField("DefaultPersonal:")));	
		}
	}

	void sendMyImage(){
		String defdir;
		if(imageOpenDir == null)
			defdir = System.getProperty("user.dir");
		else
			defdir = this.imageOpenDir;
		IHTMLFileFilter filter = new IHTMLFileFilter();
		filter.addExtension("jpg");
		filter.addExtension("gif");
		filter.setDescription("画像イメージ");
		FileSelector.initialize(this, cfg.getField("イメージ登録"),
				null,
				0,
				filter,
				true);
		FileSelector.setCurrentDir(defdir);
		FileSelector.getFolderPane().setMultiSelectionEnabled(false);
		if (FileSelector.showDialog(this) < 0)
			return;

		File fi = FileSelector.getSelectedFile();
		// The folder is remembered as the starting folder for the next selection.
		imageOpenDir=FileSelector.getCurrentDir().getAbsolutePath();

		try{
			if (fi.isDirectory()) {
				simpleError("イメージ送信", "ディレクトリは送信できません。", "");
				return;
			}
		}catch(Exception ue){
			return;
		}
		// Accepted sizes are 1 to limit_image_size bytes. The message shows 40960/1024 = 40 KB.
		if(fi.length() == 0){
			simpleError("イメージ送信", "０バイトのファイルは送信できません。", "");
			return;
		}
		if(fi.length() > limit_image_size){
			simpleError("イメージ送信", limit_image_size/1024+"KBを越えるファイルは送信できません。", "");
			return;
		}
		
		act = new IProgressActions();

		Point p = getLocation();
		Dimension d = getSize();
		act.setPos(p.x+d.width/2, p.y+d.height/2);

		ISetFileReader reader;
		try{
			// From here on, reader is closed on every path, including the failure and exception
			// paths.
			reader =  new ISetFileReader(userid, userid, fi.getAbsolutePath(), null, false, act, false, systemUID, false);
		}catch(Exception ie){ 
			simpleError("イメージ送信", "ファイルが見つかりません。", "");
			return; // ファイルが見つからない
		}
		try{
			ISendFile sm = new ISendFile(cfg.getSocket(), reader, false);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SIMAGE", bw);
			if(res != 200){
				// 200 is success for this upload, and 401 is reported as an invalid handle name.
				if(res == 401){
					simpleError("イメージ送信", "ハンドル名が不正です。", "送信できませんでした。");
				}else{
					simpleError("イメージ送信", "送信に失敗しました。", "");
				}
				reader.close();
				return;
			}
		}catch(Exception e){
			simpleError("イメージ送信", "送信に失敗しました。", "");
		}
		reader.close();
		return;
	}

	void removeMyImage(){
		IQuoter q = new IQuoter();
		q.addWord("From: "+userid);
		q.addWord("To: "+userid);
		// Removal uses the same SIMAGE command, with File-Name REMOVE and a zero length.
		q.addWord("File-Name: REMOVE");
		q.addWord("Content-Length: 0");
		Vector v = q.parseMessage();
		try{
			IVectorReader reader = new IVectorReader(v);
			ISendSimple sm = new ISendSimple(cfg.getSocket(), reader);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SIMAGE", bw);
			if(res != 200){
				if(res == 401){
					simpleError("イメージ削除", "ハンドル名が不正です。", "送信できませんでした。");
				}else{
					simpleError("イメージ削除", "送信に失敗しました。", "");
				}
				return;
			}
		}catch(Exception e){
			simpleError("イメージ削除", "送信に失敗しました。", "");
			return;
		}

		simpleMessage("イメージ削除", userid+" さんのイメージを削除しました。");
		return;
	}

	//ユーザリスト*,*のユーザリスト,各(会社個人で処理)
 	void Ctl_ListBtn_mouseReleased(int objectID)
	{
		startProgressMessage("空間ユーザリスト受信中....", "受信中です。しばらくお待ちください。");
		proc_changer(2);
		String objectid = "*";
		try{
			// Index layout with n groups and m mail groups: 0..n-1 are groups, n means everyone
			// ("*"), and n+1..n+m are mail groups sent as "G" plus their id. Anything else falls
			// back to "*". With n=3 and m=2, index 4 sends "G" plus mailgroup_id[0].
			if(objectID < group_id.size()){
				objectid = (String)group_id.elementAt(objectID);
			}else if(objectID == group_id.size()){
				objectid = "*";
			}else if(objectID > group_id.size() && objectID < (group_id.size()+mailgroup_id.size()+1)){
				objectid = "G"+(String)mailgroup_id.elementAt(objectID-group_id.size()-1);
			}else{
				objectid = "*";
			}
		}catch(Exception ex){
			objectid = "*";
		}
		userInfo.tableView.setVisible(false);

		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		int res = messenger.go(ms, "GUSERLIST "+objectid, vw);

		if(res != 201 && res != 400 && res != 200){
			String s[] = cfg.getMessage(res);
			simpleError("空間ユーザリスト", s[0], s[1]);
		}else{
			// The last argument is objectID-n-m for indexes past the mail groups (with n=3, m=2,
			// index 6 gives 1), and -1 otherwise.
			userInfo.setObject(v, group_tbl, face_tbl, face_3d_tbl, face_id, (objectID > group_id.size()+mailgroup_id.size())?(objectID-group_id.size()-mailgroup_id.size()):-1);
		}

		userInfo.tableView.setVisible(true);
		UL_Numbers.setText(Integer.toString(userInfo.getRowCount())+"人");
		stopProgressMessage();

	}

	//選択ユーザ読む
	void UL_ReadBtn_mouseReleased()
	{
		//選択行のユーザからID取得
		int i = userInfo.getSelectedRow();
		if(i  < 0) return;

		create_other(i);
		// Recorded only after create_other has run for this row.
		sel_idx = i;
	}

}
