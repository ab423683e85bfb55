package jp.co.mirira.sd.nri.client;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.IPasswdMaker;
import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IStdFileReader;
import jp.co.mirira.sd.nri.util.IStdFileWriter;

/**
 * <p>目的：メインアプリケーションフレーム</p>
 */


public class IMainFrame extends JFrame implements IConfig {

    private IClient cfg;		//クライアント設定
    private IParser pwd = null;			//パスワードパーサ
    private IClientMessage messenger;	//メッセージ送受信

    //顔画像ハッシュ
    private Hashtable face_tbl = new Hashtable();
    private Hashtable face_3d_tbl = new Hashtable();
    private Vector    face_id  = new Vector();
    private Vector    space_tbl = new Vector();	//空間名一覧
    private Vector    space_cmd = new Vector();	//空間ごとの実行コマンド

    //新聞リストハッシュ
    private Hashtable group_tbl = new Hashtable();
    private Vector    group_id = new Vector();

    //メールグループハッシュ
    private Hashtable mailgroup_tbl = new Hashtable();
    private Vector    mailgroup_id = new Vector();

    //システムユーザＩＤ
    private String systemUID = null;

    //動作後との手続き値
    private int before_proc = -1;
    private int return_proc = -1;
    private String userid, passwd;

    //ベースパネル
    Panel BasePanel = new Panel();
    CardLayout cardLayout1 = new CardLayout();
    TextField Lgn_UserID = new TextField();
    JPasswordField Lgn_Password = new JPasswordField();
    JCheckBox Lgn_SavePwd = new JCheckBox();
    JCheckBox Lgn_CtlPOnly = new JCheckBox();
    Choice Space_sel = new Choice();
    JPopupMenu Space_pop = new JPopupMenu();

    JLabel Ctl_CardBtn;		//カードボタン
    ImageIcon Ctl_Card_ON;
    ImageIcon Ctl_Card_OFF;

    JLabel Ctl_ListBtn;		//所属ユーザーリストボタン
    ImageIcon Ctl_List_ON;
    ImageIcon Ctl_List_OFF;

    JLabel Ctl_AddrBtn;		//アドレス帳ボタン
    ImageIcon Ctl_Addr_ON;
    ImageIcon Ctl_Addr_OFF;

    JLabel Ctl_PostBtn;		//ポストボタン
    ImageIcon Ctl_Post_ON;
    ImageIcon Ctl_Post_OFF;

    JLabel Ctl_FileBtn;		//ファイルボタン
    ImageIcon Ctl_File_ON;
    ImageIcon Ctl_File_OFF;

    JLabel Ctl_NewsBtn;		//作成した新聞リストボタン
    ImageIcon Ctl_News_ON;
    ImageIcon Ctl_News_OFF;

    Choice Ctl_ListSel;		//新聞リスト指定ボタン

    JLabel Ctl_Proc;		//処理対象
    ImageIcon TitleCard;
    ImageIcon TitleOther;
    ImageIcon TitleMailRead;
    ImageIcon TitleMailWrite;
    ImageIcon TitleHistory;
    ImageIcon TitleRegistraion;
    ImageIcon TitleNews;

    //機能パネル
    Panel FuncPanel = new Panel();
    CardLayout cardLayout2 = new CardLayout();
    JPopupMenu Option_pop = new JPopupMenu();


    //ウインドウを消すと終了
    //-----------------------------------------------------------------
    protected void processWindowEvent(WindowEvent e) {
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    try  {
		if(cfg.getLogin()) {
		    ISingleLineMessage proc = new ISingleLineMessage(cfg.getSocket());
		    messenger.go(proc, "QUIT", null);
		}
		cfg.getSocket().close();
	    } catch (Exception err) {}
	    cfg.getExec().exitProgram(cfg.getExecPlace());
	}
    }

    //--------------------------------------------
    //オプションメニュー表示
    //--------------------------------------------
    protected void execOption(MouseEvent e, Component comp)	{
	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)	{
	    int ScrnPos[] = cfg.parseNum(cfg.getField("VoiceBtnGeometry:"), 4);
	    Option_pop.show(this, ScrnPos[0]+e.getX(), ScrnPos[1]+e.getY());
	}
    }


    //--------------------------------------------
    //3DC拠点移動
    //--------------------------------------------
    protected void exec3D(MouseEvent e, Component comp)	{
	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)	{
	    //ポップアップ
	    Space_pop.show(comp, 2, 2);
	}
    }

    //--------------------------------------------
    //Webブラウザ起動
    //--------------------------------------------
    protected void execBrowser()	{
	if(cfg.getExec().execBrowser(cfg.getField("StartPage:")) != 200) {
	    simpleError("WebBrowser起動", "Ｗｅｂブラウザを起動できませんでした。", "設定を確認してください。");
	}
    }



    //-------------------------------------------------------------------
    //ラベル生成
    //-------------------------------------------------------------------
    protected void create_lb(JLabel lb, String key)	{
	String f = cfg.getField(key + "Image:");
	if (f == null)	{
	    lb.setText(cfg.getField(key+":"));
	    return;
	}
	lb.setIcon(new ImageIcon(f));
	return;
    }

    //-------------------------------------------------------------------
    //チェックボックス生成
    //-------------------------------------------------------------------
    protected void create_cb(JCheckBox b, String key) {
	String f = cfg.getField(key + "Image:");
	if (f == null)	{
	    b.setText(cfg.getField(key+":"));
	    return;
	}
	b.setIcon(new ImageIcon(f));
	return;
    }


    //-------------------------------------------------------------------
    //動作対象リスト表示/除去
    //-------------------------------------------------------------------
    private void listsel_on(boolean mail) {
	Ctl_Proc.setVisible(false);
	try {
	    if(mail) {
		int selpos = Ctl_ListSel.getSelectedIndex();
		Ctl_ListSel.removeAll();
		for(int i = 0 ; i < group_id.size(); i++)
		    Ctl_ListSel.addItem((String)group_tbl.get(group_id.elementAt(i)));
		Ctl_ListSel.addItem("すべて");
		for(int i = 0 ; i < mailgroup_id.size(); i++)
		    Ctl_ListSel.addItem((String)mailgroup_tbl.get(mailgroup_id.elementAt(i)));
		for(int i = 0; i < space_tbl.size(); i++) {
		  Ctl_ListSel.addItem((String)space_tbl.elementAt(i));
		}
		Ctl_ListSel.select(selpos);
	    } else {
		int selpos = Ctl_ListSel.getSelectedIndex();
		Ctl_ListSel.removeAll();
		for(int i = 0 ; i < group_id.size(); i++)
		    Ctl_ListSel.addItem((String)group_tbl.get(group_id.elementAt(i)));
		Ctl_ListSel.addItem("すべて");
		for(int i = 0 ; i < mailgroup_id.size(); i++)
		    Ctl_ListSel.addItem((String)mailgroup_tbl.get(mailgroup_id.elementAt(i)));
		Ctl_ListSel.select(selpos);
	    }
        } catch (Exception e) {}
	Ctl_ListSel.setVisible(true);
    }

    private void listsel_off() {
	try {
	    for(int i = 0; i < space_tbl.size(); i++)
		Ctl_ListSel.remove((String)space_tbl.elementAt(i));
	} catch (Exception e) {}
	Ctl_ListSel.setVisible(false);
    }



    //-------------------------------------------------------------------
    //現在の処理状態
    //-------------------------------------------------------------------
    /**
     * 現在の処理状態の出力
     */
    public int getProc()	{ return before_proc; }

    /** 処理状態の変更
     * @param proc 次の処理
     */
    private void proc_changer(int proc) {
	System.gc();
	if(proc != 9) {
	    off_proc(before_proc);
	    on_proc(proc);
	} else {
	    off_proc(return_proc);
	    on_proc(before_proc);
	}
	try {
	    switch (proc)
	    {
	    case 1:	//カード
	        listsel_off();
	        Ctl_Proc.setIcon(TitleCard);
	        Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("CardT:"));
		cardLayout2.show(FuncPanel, "PersonalPanel");
		break;
	    case 2:	//ユーザーリスト
		listsel_on(true);
		setTitle(cfg.getField("UserListT:"));
		cardLayout2.show(FuncPanel, "UListPanel");
		break;
	    case 3:	//アドレス帳
		listsel_on(false);
		setTitle(cfg.getField("AddressT:"));
		cardLayout2.show(FuncPanel, "AListPanel");
		break;
	    case 4:	//ポスト
		listsel_on(false);
		setTitle(cfg.getField("PostT:"));
		cardLayout2.show(FuncPanel, "PostPanel");
		break;
	    case 5:	//ファイル
		listsel_on(false);
		setTitle(cfg.getField("FileT:"));
		cardLayout2.show(FuncPanel, "FilePanel");
		break;
	    case 6:	//ニュース
		listsel_off();
		Ctl_Proc.setIcon(TitleNews);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("NewsT:"));
		cardLayout2.show(FuncPanel, "NewsPanel");
		break;
	    case 7:	//その他
		listsel_off();
		Ctl_Proc.setIcon(TitleOther);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "OtherPanel");
		setTitle(cfg.getField("OtherT:"));
		break;
	    case 8:	//ニュースリード
		Ctl_Proc.setIcon(TitleNews);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("NewsReadT:"));
		cardLayout2.show(FuncPanel, "NewsReadPanel");
		break;
	    case 9:	//レポート送付
		listsel_off();
		Ctl_Proc.setIcon(TitleMailWrite);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("SendMailT:"));
		cardLayout2.show(FuncPanel, "SendMailPanel");
		break;
	    case 10:	//レポート参照
		listsel_off();
		Ctl_Proc.setIcon(TitleMailRead);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "ReadMailPanel");
		setTitle(cfg.getField("ReadMailT:"));
		break;
	    case 11:	//送受信履歴
		listsel_off();
		Ctl_Proc.setIcon(TitleHistory);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("HistoryT:"));
		cardLayout2.show(FuncPanel, "HistPanel");
		break;
	    case 12:	//送受信詳細
		listsel_off();
		Ctl_Proc.setIcon(TitleHistory);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "HistReadPanel");
		setTitle(cfg.getField("HistReadT:"));
		break;
	    case 13:	//アドレス帳登録
		listsel_off();
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrAddT:"));
		cardLayout2.show(FuncPanel, "AdrAddPanel");
		break;
	    case 14:	//ファイル取得リスト
		listsel_on(false);
		setTitle(cfg.getField("FPosT:"));
		cardLayout2.show(FuncPanel, "FPosPanel");
		break;
	    case 15:	//アドレス帳確認
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrOKT:"));
		cardLayout2.show(FuncPanel, "AOListPanel");
		break;
	    case 16:	//アドレス帳新着
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrOKT:"));
		cardLayout2.show(FuncPanel, "ANListPanel");
		break;
	    }
	} catch(Exception e) {
			cfg.configError(102, true);
	}
	return_proc = before_proc;
	before_proc = proc;
	this_componentResized();
    }


    //-------------------------------------------------------------------
    //動作コントローラ
    //-------------------------------------------------------------------
    private void on_proc(int proc) {
	try	{
	    switch(proc)	{
	    case 1:
		Ctl_CardBtn.setIcon(Ctl_Card_ON);
		break;
	    case 2:
	    case 7:
		Ctl_ListBtn.setIcon(Ctl_List_ON);
		break;
	    case 3:
	    case 11:
	    case 12:
	    case 13:
	    case 15:
	    case 16:
		Ctl_AddrBtn.setIcon(Ctl_Addr_ON);
		break;
	    case 4:
	    case 10:
		Ctl_PostBtn.setIcon(Ctl_Post_ON);
		break;
	    case 5:
	    case 14:
		Ctl_FileBtn.setIcon(Ctl_File_ON);
		break;
	    case 6:
	    case 8:
		Ctl_NewsBtn.setIcon(Ctl_News_ON);
		break;
	    }
	} catch(Exception e) {
	    cfg.configError(102, true);
	}
    }

    private void off_proc(int proc) {
	try {
	    switch(proc)	{
	    case 1:
		Ctl_CardBtn.setIcon(Ctl_Card_OFF);
		Ctl_Proc.setIcon(TitleCard);
		break;
	    case 2:
	    case 7:
		Ctl_ListBtn.setIcon(Ctl_List_OFF);
		break;
	    case 3:
	    case 11:
	    case 12:
	    case 13:
	    case 15:
	    case 16:
		listsel_off();
		Ctl_AddrBtn.setIcon(Ctl_Addr_OFF);
		break;
	    case 4:
	    case 10:
		listsel_off();
		Ctl_PostBtn.setIcon(Ctl_Post_OFF);
		break;
	    case 5:
	    case 14:
		listsel_off();
		Ctl_FileBtn.setIcon(Ctl_File_OFF);
		break;
	    case 6:
	    case 8:
		Ctl_NewsBtn.setIcon(Ctl_News_OFF);
		break;
	    case 9:
		if (return_proc != 9) {
		    off_proc(return_proc);
		}
		break;
	    }
	} catch(Exception e) {
	    cfg.configError(102, true);
	}
    }


    //-------------------------------------------------------------------
    //顔テーブルのセット
    //-------------------------------------------------------------------
    private void set_facetbl() throws Exception	{
	String face, face_3d, face_str;
	String c = "Face";
	String c3 = "Face3d";
	String cs = "FaceString";
	int i = 0;

	while(true) {
	    //顔ファイル名
	    face = cfg.getField(c + String.valueOf(i) + ":");
	    if (face == null) break;

	    //３Ｄ顔ファイル名
	    face_3d = cfg.getField(c3 + String.valueOf(i) + ":");

	    //顔ＩＤ
	    face_str = cfg.getField(cs + String.valueOf(i) + ":");

	    face_tbl.put(face_str, face);
	    face_3d_tbl.put(face_str, face_3d);
	    face_id.addElement(face_str);

	    i++;
	}
    }

    //-------------------------------------------------------------------
    //スペースのセット
    //-------------------------------------------------------------------
    private void set_spacetbl() throws Exception	{
	String space;
	String space_str;
	String c = "Space";
	String cm = "SpaceExec";
	int i = 0;

	while(true) {
	    space = cfg.getField(c + String.valueOf(i) + ":");
	    if (space == null) break;

	    space_tbl.addElement(space);

	    //Space固有の実行ファイル
	    space_str = cfg.getField(cm + String.valueOf(i) + ":");
	    space_cmd.addElement(space_str);
	    i++;
	}
    }

    //-------------------------------------------------------------------
    //パスワード読み込み
    //-------------------------------------------------------------------
    private void read_passwd() {
	IStdFileReader f = null;
	try {
	    f = new IStdFileReader(cfg.getField("PasswdFile:"));
	}
	catch(Exception e) {
	    pwd = null;
	    return;
	}
	pwd = new IParser(f);
	pwd.doParse();
	f.close();
    }

    //-------------------------------------------------------------------
    //ログイン処理を行う
    //-------------------------------------------------------------------
    void Lgn_LoginBtn_mouseReleased() {
	if(cfg.getLogin()) return;

	startProgressMessage("ログイン処理中....", "接続中です。しばらくお待ちください。");

	   int result = cfg.createSocket();
	   if(result != 200) {
	       //ログイン失敗
	       stopProgressMessage();
	       simpleError("ログイン", "ホストに接続出来ません。", "システムを終了して、再度ログインして下さい。");
	       return;
	   }


	   //ユーザＩＤ、パスワード
	   userid = Lgn_UserID.getText();
	   char[] tmp = Lgn_Password.getPassword();
	   passwd = new String(tmp);
	   if(userid.length() == 0) {
	       stopProgressMessage();
	       simpleError("ログイン", "ログインユーザが入力されていません。", "入力して、再度ログインして下さい。");
	       return;
	   }
	   if(passwd.length() == 0) {
	       stopProgressMessage();
	       simpleError("ログイン", "パスワードが入力されていません。", "入力して、再度ログインして下さい。");
	       return;
	   }
	   String chkuid = null, chkpwd = null;
	   try {
              chkuid = pwd.getField("User:");
	      chkpwd = pwd.getField("Pwd:");
	   } catch(Exception e) {
	       chkuid = "";
	       chkpwd = "";
	   }
	   try {
	       if(userid.compareTo(chkuid) == 0) {
	          if(passwd.compareTo(chkpwd) != 0) {
		    passwd = new IPasswdMaker(passwd).getMD5();
	          }
	       } else {
	           passwd = new IPasswdMaker(passwd).getMD5();
	       }
	   } catch (NullPointerException npe) {
	       passwd = new IPasswdMaker(passwd).getMD5();
	   }


	   //ＡＵＴＨ
	   ISingleLineMessage proc = new ISingleLineMessage(cfg.getSocket());
	   IQuoter q = new IQuoter();
	   q.addWord("AUTH");
	   q.addWord(userid);
	   q.addWord(passwd);
	   //3DC鯖空間指定
	   if (Lgn_CtlPOnly.isSelected())	{
	       q.addWord("0");
	   } else {
	       q.addWord(Integer.toString(Space_sel.getSelectedIndex()+1));
	   }
	   result = messenger.go(proc, q.getMessage(), null);
	   if(result != 200) {
	       //ログイン情報来ない
	       stopProgressMessage();
	       String msg[] = cfg.getMessage(result);
	       simpleError("ログイン", msg[0], msg[1]);
	       return;
	   }
	   //パスワードセーブ
	   if((cfg.getField("LoginSavePwdLabel:") != null)) {
	       try {
		   if(Lgn_SavePwd.isSelected()) {
		       IStdFileWriter fw = new IStdFileWriter(cfg.getField("PasswdFile:"));
		       fw.setEncoding("SJIS");
		       fw.writeLine("User: ".concat(userid));
		       fw.writeLine("Pwd: ".concat(passwd));
		       fw.writeLine("Checked: true");
		       fw.close();
		   }
	       } catch(Exception e) {}
	   }


	   //新聞データ
	   IMultiLineMessage proc2 = new IMultiLineMessage(cfg.getSocket());
	   IGroupWriter w = new IGroupWriter(group_tbl, group_id);
	   result = messenger.go(proc2, "GGROUP", w);
	   if(result != 201) {
	       //新聞データ来ない
	       stopProgressMessage();
	       String msg[] = cfg.getMessage(result);
	       simpleError("ログイン", msg[0], msg[1]);
	       return;
	   }
	   w.sort();
	   for(int i = 0; i < group_id.size(); i++)
	       Ctl_ListSel.addItem((String)group_tbl.get(group_id.elementAt(i)));
	   Ctl_ListSel.addItem("すべて");

	   try {
	      pwd.setField("User:", userid);
	      pwd.setField("Pwd:", passwd);
	   } catch (Exception e) { }
	   cfg.setLogin();
	   stopProgressMessage();

	   //システムユーザＩＤ
	   IMultiLineMessage proc3 = new IMultiLineMessage(cfg.getSocket());
	   Vector space = new Vector();
           IVectorWriter vw = new IVectorWriter(space);
	   result = messenger.go(proc3, "GUID", vw);
	   if(result == 201) {
	       systemUID = (String)space.elementAt(0);
	   }

	   //アドレス帳取得
	   get_addrlist();

	   //メール関係
	   IMultiLineMessage proc4 = new IMultiLineMessage(cfg.getSocket());
	   IMailGroupWriter mw = new IMailGroupWriter(mailgroup_tbl, mailgroup_id);
	   result = messenger.go(proc4, "GMAILGROUP", mw);
	   if(result == 201) {
               mw.sort();
	       for(int i = 0; i < mailgroup_id.size(); i++)
		   Ctl_ListSel.addItem((String)mailgroup_tbl.get(mailgroup_id.elementAt(i)));
	   }
	   Ctl_ListSel.setVisible(false);

	   cardLayout1.show(BasePanel, "ControlBar");

	   //ニュースリストの作成
	   create_newslist();

	   //Cyber Positionブラウザの起動
	   if (!Lgn_CtlPOnly.isSelected())	{
	        int execRes = cfg.getExec().execComPlace(userid, (String)space_cmd.elementAt(Space_sel.getSelectedIndex()));
	        if (execRes == 200)	{
		    cfg.setExecPlace (Space_sel.getSelectedIndex()+1);
	        } else {
		    cfg.setExecPlace (0);
		    simpleError("CPBrowser起動", "ＣＰブラウザを起動できませんでした。", "設定を確認してください。");
	        }
	    }

	    //メールのキュー
	    IPostLook pl = new IPostLook(cfg, this);
	    new Thread(pl).start();
    }
}
