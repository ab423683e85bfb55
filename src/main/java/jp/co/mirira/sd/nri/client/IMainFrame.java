package jp.co.mirira.sd.nri.client;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jp.co.mirira.sd.nri.util.IParser;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;
import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import jp.co.mirira.sd.nri.util.IQuoter;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import jp.co.mirira.sd.nri.util.IPasswdMaker;
import jp.co.mirira.sd.nri.util.IStdFileReader;
import jp.co.mirira.sd.nri.util.IStdFileWriter;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.net.URL;
import jp.co.mirira.sd.nri.util.ISockWriter;
import unnamed.FileSelector;
import java.util.StringTokenizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

//=======================================================================
// メインフレームクラス
/**
 * Main window of the client. The widgets of every screen are package-private fields, so other
 * classes in this package can reach them directly.
 * <p>
 * Main application window. Every colour, image, label and position is read from cfg by key, so one
 * code path serves any layout the config describes. BasePanel is a CardLayout holding the login
 * screen and the control bar. FuncPanel, inside the control bar, is a second CardLayout with one
 * card per function screen.
 * <p>
 * Main window. Each screen has its own prefixed set of image-label buttons, and most carry an
 * ON/OFF icon pair that is swapped while the mouse is held. The copy, browser, help and back
 * buttons have no icon pair and react only to release.
 * <p>
 * Main client window. Each handler sends one text command to the server through messenger and
 * fills a panel from the reply. Screens are switched by the number passed to proc_changer.
 * <p>
 * iNRI Ture System
 * <P>
 * このクラスは、メイン画面（全体画面）を実装します。
 * <p>目的：メインアプリケーションフレーム</p>
 */
//=======================================================================
public class IMainFrame extends JFrame implements IConfig{

//	////////////////////////////////////////////////////////
//	メイン画面 内部変数
//	////////////////////////////////////////////////////////
	//////////////////////////////////////
	// 全体共通
	//////////////////////////////////////
	Font font10;
	/**
	 * font10, font11 and font12 share the family chosen in jbInit from BaseFont and differ only in
	 * point size. Fixed-size text fields use font12 directly, while labels, selectors and
	 * checkboxes use normal_font.
	 */
	Font font11;
	Font font12;
	/**
	 * Points at one of the three fonts above. jbInit picks font10 for a NormalFont of 10 and
	 * font11 for 11. Any other number, a missing entry or text that is not a number picks font12.
	 */
	Font normal_font;
	/**
	 * Receives one item for each optional feature that cfg.getExec() reports as enabled, in the
	 * fixed order voice chat, the second option, then multilingual. Option_pop_mouseClicked
	 * compares the item text with the same literals, so the labels used in jbInit and the strings
	 * tested there must stay identical.
	 */
	JPopupMenu Option_pop=new JPopupMenu();

	//各種設定値
	// アプリケーション設定値オブジェクト
	//クライアント設定
	private IClient cfg;
	//パスワードパーサ
	private IParser pwd=null;
	//メッセージ送受信
	// サーバーへのコマンド送信クラス
	private IClientMessage messenger;
	//顔画像ハッシュ
	/**************顔画像管理用テーブル**************/
	/**
	 * Hashtable throws NullPointerException on a null key or value, so every entry put into these
	 * tables needs both a non-null key and a non-null value.
	 */
	//顔画像管理用テーブル(2D)
	private Hashtable face_tbl=new Hashtable();
	// 3D顔テーブル
	//顔画像管理用テーブル(3D)
	private Hashtable face_3d_tbl=new Hashtable();
	//顔画像ID管理
	private Vector face_id=new Vector();
	//空間名一覧
	private Vector space_tbl=new Vector();
	//空間ごとの実行コマンド
	private Vector space_cmd=new Vector();
	// 処理中を示すアニメーション
	private Vector progress_anime=new Vector();
	//新聞リストハッシュ
	/**************グループ管理用テーブル**************/
	//グループ管理用テーブル
	private Hashtable group_tbl=new Hashtable();
	//グループID管理
	private Vector group_id=new Vector();
	//メールグループハッシュ
	private Hashtable mailgroup_tbl=new Hashtable();
	//メールグループID管理
	// 一斉送信グループID
	private Vector mailgroup_id=new Vector();
	/**
	 * Stays null unless the GUID request after login succeeds, in which case it holds the first
	 * line of that reply. It is handed to every ISetFileReader built for the image, text-file and
	 * HTML uploads.
	 */
	private String systemUID=null;
	//動作後との手続き値
	/**
	 * These indexes start at -1, which lies outside every Vector and array index. Using one to
	 * index before it is set throws an index-out-of-bounds exception.
	 * -1 means no list-based action has run yet, so a selection change in CtlListSelItemListener
	 * re-runs nothing and only restores the selector width. Only the codes 2, 3, 4, 5 and 14 are
	 * re-run there; any other value falls to the default branch.
	 * Only the values 1 to 16 match a panel case in this_componentResized. The initial -1 matches
	 * none of them, so no component is adjusted until this value changes.
	 */
	// 一つ前の処理コード
	// 直前の処理
	private int before_proc=-1;
	/**
	 * Starts at -1; proc_changer stores the screen it leaves here. SmBackButtonListener hands it
	 * to proc_changer, so proc_changer receives -1 when no value has been stored.
	 */
	private int return_proc=-1;
	/************* [アドレス帳]配信履歴リスト  *************/
	/**
	 * Starts at -1. PoEntryButtonListener sets it to the selected row of mailPost.tableView just
	 * before starting a mail.
	 */
	//[アドレス帳]配信履歴リストの行Index
	private int sv_idx=-1;
	/************* [受信メール, 送信メール] メール一覧  *************/
	/**
	 * -1 means no user has been read yet.
	 */
	//選択ユーザのid
	//選択中のIndex
	private int sel_idx=-1;
	//表示中のメールの行Index
	private int sv_idx2=-1;
	/**
	 * Set on each send in SM_SendBtn_mouseReleased: the result of send_file when attach_file is
	 * true, else -1. It is then passed to ISetMailReader. A negative value from send_file ends the
	 * send before any mail is built.
	 */
	private int file_id=-1;
	/**
	 * Decides in SM_SendBtn_mouseReleased whether send_file is run for the name in SM_File before
	 * the mail itself is sent.
	 */
	private boolean attach_file=false;
	// HTML転送時のファイルカウンタ
	private int recurse_count=0;
	/**
	 * These eight strings hold the raw image paths of the plain, selected and flashing states of
	 * the post and file buttons, read at the end of jbInit from the same keys that built the
	 * ImageIcon fields such as Ctl_Post_SEL_OFF.
	 */
	private String post_flash_on;
	private String post_flash_off;
	private String sel_post_flash_on;
	private String sel_post_flash_off;
	private String file_flash_on;
	private String file_flash_off;
	private String sel_file_flash_on;
	private String sel_file_flash_off;
	// ボタン点滅用ワーク
	private int flash_flg=0;
	// 送信フラグ
	private boolean send_flag=false;
	/**
	 * Taken from the first number of FileListShow when it lies between 0 and 2 inclusive. Any
	 * other number, or no FileListShow entry, gives 0.
	 */
	private int filepost_flag=0;
	/**
	 * 40960 is 40 × 1024.
	 * Default used only when the config has no LimitImage entry. Otherwise the first number of
	 * that entry replaces it.
	 * 40960 bytes is 40 KB.
	 */
	//アップロード可能な画像ファイルの大きさ(Byte)
	private int limit_image_size=40960;
	//ログインしているユーザのid
	private String userid;
	/**
	 * Holds the password exactly as sent in AUTH: either the saved value it matched or the text
	 * returned by IPasswdMaker.getMD5. It is also written to the password file and passed as an
	 * argument to the chat program.
	 */
	private String passwd;
	/**
	 * Tooltip texts shared by every help, 3D-space and browser label on all screens. jbInit takes
	 * them from HelpTips, CPTips and BrowseTips, or uses built-in defaults when those entries are
	 * missing.
	 */
	private String HelpTips;
	private String CPTips;
	private String BrowseTips;

	/**
	 * Remembers the folder last used when sending text files, so the next chooser opens there.
	 * Like htmlOpenDir, recvOpenDir and imageOpenDir, null means the chooser starts in the
	 * user.dir system property.
	 */
	private String sendOpenDir=null;
	// ファイル受信処理時、ファイルの開いたフォルダー位置
	private String recvOpenDir=null;
	/**
	 * Folder last used when sending HTML, set only after a file or folder has been chosen.
	 */
	private String htmlOpenDir=null;
	//イメージなどの他のデータファイル選択用
	private String imageOpenDir=null;

	// プログレス表示用ダイアログ
	//progress bar
	private IProgressActions act;
	/**
	 * The progress dialog of the most recent startProgressMessage. stopProgressMessage hides it
	 * and sets this field to null, so a second stop without a new start fails on the null.
	 */
	private IProgressDialog dlg;
	/**
	 * Thread running dlg. A new thread is made for each startProgressMessage, and the reference is
	 * dropped again in stopProgressMessage.
	 */
	private Thread prg_t;

	/**
	 * Chat server and port, filled only when the multilingual option is enabled in jbInit;
	 * otherwise both stay null and are passed on as null in the chat program's arguments.
	 */
	private String mchatserver=null;
	private String mchatport=null;
	
	// 各パネルオブジェクト
	//ベースパネル
	Panel BasePanel=new Panel();
	/**
	 * Switches BasePanel between the LoginPanel and ControlBar cards. Only a successful login
	 * reaches the call that shows ControlBar.
	 */
	CardLayout cardLayout1=new CardLayout();
	Panel LoginPanel=new Panel();
	JLabel Lgn_Logo;
	JLabel Lgn_lba=new JLabel();
	JLabel Lgn_lbb=new JLabel();
	/**
	 * Prefilled from the saved User entry when a password file could be read.
	 */
	TextField Lgn_UserID=new TextField();
	/**
	 * May be prefilled with the saved password value. When the user id also matches the saved one
	 * and this text is left unchanged, the login code sends it as is instead of hashing it again.
	 */
	JPasswordField Lgn_Password=new JPasswordField();
	/**
	 * Created always, but only placed on the login panel when LoginSavePwdLabel is configured. If
	 * it is ticked at login, the user id, the sent password and a Checked line are written to the
	 * password file.
	 */
	JCheckBox Lgn_SavePwd=new JCheckBox();
	JLabel Lgs_Line;
	/**
	 * When selected, AUTH carries 0 as its space number and no 3D space program is started after
	 * login.
	 */
	JCheckBox Lgn_CtlPOnly=new JCheckBox();
	JLabel Space_lab=new JLabel();
	/**
	 * Entries follow the order of space_tbl, so its selected index plus one is the space number
	 * sent in AUTH and later given to setExecPlace.
	 */
	Choice Space_sel=new Choice();

	/**
	 * A single icon object is shared by every help label; CPImg and BrowseImg are shared the same
	 * way by the 3D-space and browser labels.
	 */
	ImageIcon HelpImg;
	ImageIcon CPImg;
	ImageIcon BrowseImg;
	// ヘルプ表示用ダイアログ
	IHelpDialog hlog=null;

	/**
	 * An image label used as the login button. Its icon becomes Lgn_LoginON while the mouse is
	 * held and goes back to Lgn_LoginOFF after the login handler returns.
	 */
	JLabel Lgn_LoginBtn;
	ImageIcon Lgn_LoginON;
	ImageIcon Lgn_LoginOFF;
	/**
	 * Shown next to whichever 3D-space label was pressed, by exec3D. Choosing an item runs
	 * Space_pop_mouseClicked, which looks the item text up in space_tbl.
	 */
	JPopupMenu Space_pop=new JPopupMenu();
	/**
	 * Option_items holds ten slots, indexes 0 to 9, and every slot is null until an item is stored
	 * in it.
	 * Space_items gets one slot a configured space in jbInit, filled in the same order as the
	 * entries of Space_sel.
	 */
	JMenuItem[] Space_items=new JMenuItem[10];
	JMenuItem[] Option_items=new JMenuItem[10];

	/**
	 * Second card of BasePanel. It holds the top buttons, the title label Ctl_Proc, the selector
	 * Ctl_ListSel and FuncPanel below them.
	 */
	Panel ControlBar=new Panel();
	JLabel Ctl_Logo;
	/**
	 * A background image label placed under the control-bar buttons.
	 */
	JLabel Ctl_BasePanel;
	//カードボタン
	JLabel Ctl_CardBtn;
	/**
	 * Ctl_Card_ON is the selected-state image that on_proc sets while the card screen is shown;
	 * Ctl_Card_OFF is the plain one set by off_proc.
	 */
	ImageIcon Ctl_Card_ON;
	ImageIcon Ctl_Card_OFF;
	//所属ユーザーリストボタン
	JLabel Ctl_ListBtn;
	ImageIcon Ctl_List_ON;
	ImageIcon Ctl_List_OFF;
	//アドレス帳ボタン
	JLabel Ctl_AddrBtn;
	ImageIcon Ctl_Addr_ON;
	ImageIcon Ctl_Addr_OFF;
	// ボタン状態
	//ポストボタン
	JLabel Ctl_PostBtn;
	/**
	 * Ctl_Post_ON and Ctl_Post_OFF are the selected and plain images. The two SEL icons are their
	 * flashing counterparts, which buttonFlash alternates with them while cfg reports new mail.
	 */
	ImageIcon Ctl_Post_ON;
	ImageIcon Ctl_Post_OFF;
	ImageIcon Ctl_Post_SEL_ON;
	ImageIcon Ctl_Post_SEL_OFF;
	//ファイルボタン
	JLabel Ctl_FileBtn;
	/**
	 * The file button keeps the same four-state scheme as the post button, driven by
	 * cfg.getFileStatus in buttonFlash.
	 */
	ImageIcon Ctl_File_ON;
	ImageIcon Ctl_File_OFF;
	ImageIcon Ctl_File_SEL_ON;
	ImageIcon Ctl_File_SEL_OFF;
	//作成した新聞リストボタン
	JLabel Ctl_NewsBtn;
	ImageIcon Ctl_News_ON;
	ImageIcon Ctl_News_OFF;

	/**
	 * A decorative image label placed on the control bar.
	 */
	JLabel Ctl_Menu;
	/**
	 * The label that opens Option_pop through execOption when released with the left button.
	 */
	JLabel Ctl_VoiceBtn;
	ImageIcon Ctl_Voice_ON;
	ImageIcon Ctl_Voice_OFF;
	
	/**
	 * Shared by the back buttons and the post entry button, which select an item by its label and
	 * pass the resulting index on.
	 */
	//新聞リスト指定ボタン
	Choice Ctl_ListSel;
	//処理対象
	JLabel Ctl_Proc;
	/**
	 * Title images shown in Ctl_Proc by proc_changer on screens that hide the selector. TitleCard
	 * is also Ctl_Proc's first icon, and off_proc sets it again when the card screen is left.
	 */
	ImageIcon TitleCard;
	ImageIcon TitleOther;
	ImageIcon TitleMailRead;
	ImageIcon TitleMailWrite;
	ImageIcon TitleHistory;
	ImageIcon TitleRegistraion;
	ImageIcon TitleNews;
	ImageIcon TitlePost;
	ImageIcon TitleList;
	ImageIcon TitleAddr;

	//機能パネル
	/**********************************
	ファンクションパネル
	***********************************/
	Panel FuncPanel=new Panel();
	/**
	 * Switches FuncPanel among the function screens by the names given to FuncPanel.add in jbInit.
	 * proc_changer and AA_EntyBtn_mouseReleased pass those same names, so renaming a card means
	 * changing every show call.
	 */
	CardLayout cardLayout2=new CardLayout();
	// ニュースグループ表示
	Panel NewsPanel=new Panel();
	/**
	 * Table wrapper for the news list. Its scr goes into NewsPanel, its tableView gets the
	 * double-click listener, and its list holds the id strings that Nws_ReadBtn_mouseReleased
	 * parses.
	 */
	INewsList newsList;
	JLabel Nws_ReadBtn;
	ImageIcon Nws_ReadON;
	ImageIcon Nws_ReadOFF;
	JLabel Nws_UpdtBtn;
	ImageIcon Nws_UpdtON;
	ImageIcon Nws_UpdtOFF;
	JLabel Nws_HelpBtn;
	JLabel Nws_CPBtn;
	JLabel Nws_BrowseBtn;
	// ニュースグループ記事 表示
	Panel NewsReadPanel=new Panel();
	Panel NR_HeadPanel=new Panel();
	Panel NR_ReadPanel=new Panel();
	JLabel NRH_Orglb=new JLabel();
	JLabel NRH_Namelb=new JLabel();
	JLabel NRH_Datelb=new JLabel();
	/**
	 * Filled line by line by an ITextAreaWriter from the GNEWS reply, after being cleared by
	 * Nws_ReadBtn_mouseReleased.
	 */
	JTextArea NRR_List;
	JScrollPane NRR_scr;
	JLabel NRR_BackBtn;
	JLabel NRR_HelpBtn;
	JLabel NRR_CPBtn;
	JLabel NRR_BrowseBtn;
	/**
	 * The three news header fields are made read-only in jbInit and are filled from the IGetNews
	 * result after a successful read.
	 */
	JTextField NRH_OrgT=new JTextField();
	JTextField NRH_NameT=new JTextField();
	JTextField NRH_DateT=new JTextField();

	// パーソナルデータの編集
	Panel PersonalPanel=new Panel();
	Panel PS_HeadPanel=new Panel();
	Panel PS_WritePanel=new Panel();
	JLabel PS_Handlelb=new JLabel();
	JLabel PS_Orglb=new JLabel();
	JLabel PS_Namelb=new JLabel();
	JLabel PS_Facelb=new JLabel();
	JTextField PS_Handle=new JTextField();
	JTextField PS_Org=new JTextField();
	JTextField PS_Name=new JTextField();
	/**
	 * Its items follow face_id order, so the selected index is the face number that
	 * PS_UpdBtn_mouseReleased sends and the same index that Ctl_CardBtn_mouseReleased receives
	 * from getFace.
	 */
	Choice PS_FaceSel=new Choice();
	JLabel PS_Face;
	//personal image viewer
	LabelViewer PS_Imagelb=new LabelViewer(null);
	JLabel PS_ImgBtn;
	ImageIcon PS_ImgON;
	ImageIcon PS_ImgOFF;
	JLabel PS_UpdBtn;
	ImageIcon PS_UpdON;
	ImageIcon PS_UpdOFF;
	JLabel PS_ClerBtn;
	ImageIcon PS_ClerON;
	ImageIcon PS_ClerOFF;
	JLabel PS_HelpBtn;
	JLabel PS_CPBtn;
	JLabel PS_BrowseBtn;
	/**
	 * An editable AWT TextArea holding the user's own card text. PS_UpdBtn_mouseReleased sends its
	 * whole text, and the clear button empties it without contacting the server.
	 */
	TextArea PS_Text;

	// ユーザーリスト
	Panel UListPanel=new Panel();
	/* [周りの人たち リスト] */
	IUserInfo userInfo;
	JLabel UL_ReadBtn;
	ImageIcon UL_ReadON;
	ImageIcon UL_ReadOFF;
	JLabel UL_WritBtn;
	ImageIcon UL_WritON;
	ImageIcon UL_WritOFF;
	JLabel UL_EntyBtn;
	ImageIcon UL_EntyON;
	ImageIcon UL_EntyOFF;
	JLabel UL_UpdtBtn;
	ImageIcon UL_UpdtON;
	ImageIcon UL_UpdtOFF;
	/**
	 * Shows the number of rows in userInfo followed by a unit, rewritten after every user list
	 * fetch.
	 */
	JLabel UL_Numbers;
	JLabel UL_CPBtn;
	JLabel UL_BrowseBtn;
	JLabel UL_HelpBtn;

	// その他のテキストの編集
	Panel OtherPanel=new Panel();
	Panel OT_HeadPanel=new Panel();
	Panel OT_WritePanel=new Panel();
	JLabel OT_Handlelb=new JLabel();
	JLabel OT_Orglb=new JLabel();
	JLabel OT_Namelb=new JLabel();
	JLabel OT_Facelb=new JLabel();
	JTextField OT_Handle=new JTextField();
	JTextField OT_Org=new JTextField();
	JTextField OT_Name=new JTextField();
	JLabel OT_Face;
	JLabel OT_WritBtn;
	ImageIcon OT_WritON;
	ImageIcon OT_WritOFF;
	JLabel OT_EntyBtn;
	ImageIcon OT_EntyON;
	ImageIcon OT_EntyOFF;
	JLabel OT_BackBtn;
	JLabel OT_CPBtn;
	JLabel OT_BrowseBtn;
	JLabel OT_HelpBtn;
	/**
	 * The instance made here is replaced in jbInit by a new JTextArea before OT_scr wraps it, so
	 * only the later one is on screen.
	 */
	JTextArea OT_Text=new JTextArea();
	JScrollPane OT_scr;
	/**
	 * Like PS_Imagelb, swapped for a new LabelViewer every time a user's details are opened.
	 */
	LabelViewer OT_Imagelb=new LabelViewer(null);

	// 投稿者リスト
	/* [受信メール]メール一覧  */
	Panel PostPanel=new Panel();
	/**
	 * Table wrapper for received mail. Its list supplies the handle, mail id, read flag, group,
	 * address and name of each row, looked up by row index.
	 */
	IMailPost mailPost;
	JLabel PO_ReadBtn;
	ImageIcon PO_ReadON;
	ImageIcon PO_ReadOFF;
	JLabel PO_EntyBtn;
	ImageIcon PO_EntyON;
	ImageIcon PO_EntyOFF;
	JLabel PO_DeleBtn;
	ImageIcon PO_DeleON;
	ImageIcon PO_DeleOFF;
	JLabel PO_CPBtn;
	JLabel PO_BrowseBtn;
	JLabel PO_HelpBtn;

	// リプライメールの編集
	Panel ReadMailPanel=new Panel();
	Panel RM_HeadPanel=new Panel();
	Panel RM_WritePanel=new Panel();
	JLabel RM_Fromlb=new JLabel();
	JLabel RM_Tolb=new JLabel();
	JLabel RM_Datelb=new JLabel();
	JLabel RM_Filelb=new JLabel();
	/* [受信メール], [送信メール]メール表示  */
	JTextField RM_From=new JTextField();
	JTextField RM_To=new JTextField();
	JTextField RM_Date=new JTextField();
	JTextField RM_File=new JTextField();
	JLabel RM_WritBtn;
	ImageIcon RM_WritON;
	ImageIcon RM_WritOFF;
	JLabel RM_EntyBtn;
	ImageIcon RM_EntyON;
	ImageIcon RM_EntyOFF;
	JLabel RM_SaveBtn;
	JLabel RM_DeleBtn;
	ImageIcon RM_DeleON;
	ImageIcon RM_DeleOFF;
	JLabel RM_BackBtn;
	JLabel RM_CPBtn;
	JLabel RM_BrowseBtn;
	JLabel RM_HelpBtn;
	/**
	 * Replaced by a new JTextArea in jbInit before RM_scr wraps it.
	 */
	JTextArea RM_Text=new JTextArea();
	JScrollPane RM_scr;

	// アドレス一時ファイル リスト
	Panel AListPanel=new Panel();
	/* [アドレス帳]アドレス帳リスト  */
	IMailAddress mailAddr;
	JLabel AL_AddBtn;
	ImageIcon AL_AddON;
	ImageIcon AL_AddOFF;
	JLabel AL_WritBtn;
	ImageIcon AL_WritON;
	ImageIcon AL_WritOFF;
	JLabel AL_HistBtn;
	ImageIcon AL_HistON;
	ImageIcon AL_HistOFF;
	JLabel AL_DeleBtn;
	ImageIcon AL_DeleON;
	ImageIcon AL_DeleOFF;
	JLabel AL_CPBtn;
	JLabel AL_BrowseBtn;
	JLabel AL_HelpBtn;

	// 送信メールの編集
	Panel SendMailPanel=new Panel();
	Panel SM_HeadPanel=new Panel();
	Panel SM_WritePanel=new Panel();
	JLabel SM_Fromlb=new JLabel();
	JLabel SM_Tolb=new JLabel();
	JLabel SM_Filelb=new JLabel();
	JTextField SM_From=new JTextField();
	JTextField SM_To=new JTextField();
	/**
	 * Its text goes to ISetMailReader as the attachment name, and to send_file when attach_file is
	 * set.
	 */
	JTextField SM_File=new JTextField();
	JLabel SM_SendBtn;
	ImageIcon SM_SendON;
	ImageIcon SM_SendOFF;
	JLabel SM_AttcBtn;
	JLabel SM_ClerBtn;
	ImageIcon SM_ClerON;
	ImageIcon SM_ClerOFF;
	JLabel SM_BackBtn;
	JLabel SM_CPBtn;
	JLabel SM_BrowseBtn;
	JLabel SM_HelpBtn;
	/* [作成]メール作成  */
	TextArea SM_Text=new TextArea();

	// メール，ファイルの送信履歴
	Panel HistPanel=new Panel();
	Panel HI_HeadPanel=new Panel();
	Panel HI_ReadPanel=new Panel();
	/* [アドレス帳]配信履歴リスト  */
	IHistoryInfo histInfo;
	JLabel HI_Handlelb=new JLabel();
	JLabel HI_Orglb=new JLabel();
	JLabel HI_Namelb=new JLabel();
	JLabel HI_Postlb=new JLabel();
	JTextField HI_Handle=new JTextField();
	JTextField HI_Org=new JTextField();
	JTextField HI_Name=new JTextField();
	/**
	 * Read by the history read and delete handlers, which add 3 to its index to form the post code
	 * sent in GMAIL and DMAIL.
	 */
	Choice HI_PostSel=new Choice();
	JLabel HI_ReadBtn;
	ImageIcon HI_ReadON;
	ImageIcon HI_ReadOFF;
	JLabel HI_DeleBtn;
	ImageIcon HI_DeleON;
	ImageIcon HI_DeleOFF;
	JLabel HI_DelABtn;
	ImageIcon HI_DelAON;
	ImageIcon HI_DelAOFF;
	JLabel HI_BackBtn;
	JLabel HI_CPBtn;
	JLabel HI_BrowseBtn;
	JLabel HI_HelpBtn;

	// 履歴データの表示
	Panel HistReadPanel=new Panel();
	Panel HR_HeadPanel=new Panel();
	Panel HR_WritePanel=new Panel();
	JLabel HR_Fromlb=new JLabel();
	JLabel HR_Tolb=new JLabel();
	JLabel HR_Datelb=new JLabel();
	JLabel HR_Filelb=new JLabel();
	/* [アドレス帳]配信履歴メール表示  */
	JTextField HR_From=new JTextField();
	JTextField HR_To=new JTextField();
	JTextField HR_Date=new JTextField();
	JTextField HR_File=new JTextField();
	JLabel HR_DeleBtn;
	ImageIcon HR_DeleON;
	ImageIcon HR_DeleOFF;
	JLabel HR_SaveBtn;
	JLabel HR_BackBtn;
	JLabel HR_CPBtn;
	JLabel HR_BrowseBtn;
	JLabel HR_HelpBtn;
	JTextArea HR_Text=new JTextArea();
	JScrollPane HR_scr;

	// 個別アドレス追加編集
	Panel AdrAddPanel=new Panel();
	Panel AA_HeadPanel=new Panel();
	JLabel AA_Handlelb=new JLabel();
	JLabel AA_Orglb=new JLabel();
	JLabel AA_EMaillb=new JLabel();
	/* [アドレス帳]名前をアドレス帳に追加  */
	JTextField AA_Handle=new JTextField();
	JTextField AA_EMail=new JTextField();
	Choice AA_OrgSel=new Choice();
	JLabel AA_EntyBtn;
	ImageIcon AA_EntyON;
	ImageIcon AA_EntyOFF;
	JLabel AA_ClerBtn;
	ImageIcon AA_ClerON;
	ImageIcon AA_ClerOFF;
	JLabel AA_BackBtn;
	JLabel AA_CPBtn;
	JLabel AA_BrowseBtn;
	JLabel AA_HelpBtn;

	// アドレスリストの編集
	Panel AOListPanel=new Panel();
	/* [アドレス帳]アドレス検索  */
	IAddrSearch addrSearch;
	JLabel AO_AddBtn;
	ImageIcon AO_AddON;
	ImageIcon AO_AddOFF;
	JLabel AO_BackBtn;
	JLabel AO_CPBtn;
	JLabel AO_BrowseBtn;
	JLabel AO_HelpBtn;

	// アドレスリストの編集
	Panel ANListPanel=new Panel();
	/**
	 * Label on the screen shown when an address search returns no rows.
	 */
	JLabel AN_NGlb=new JLabel();
	JLabel AN_BackBtn;

	// ファイル一覧
	Panel FilePanel=new Panel();
	/**
	 * Table wrapper for the file-send recipients. Rows come from two fetches in one vector, and
	 * the text-file send tells the reader whether the chosen row index is at most getAdminCount.
	 */
	IFileAddress fileAddress;
	JLabel FL_ReadBtn;
	ImageIcon FL_ReadON;
	ImageIcon FL_ReadOFF;
	JLabel FL_TextBtn;
	ImageIcon FL_TextON;
	ImageIcon FL_TextOFF;
	JLabel FL_HtmlBtn;
	ImageIcon FL_HtmlON;
	ImageIcon FL_HtmlOFF;
	JLabel FL_CPBtn;
	JLabel FL_BrowseBtn;
	JLabel FL_HelpBtn;

	// ファイル機能投稿記事一覧
	Panel FPosPanel=new Panel();
	/**
	 * Table wrapper for files posted to the user; each row supplies the file id, file name and
	 * sender handle used by save and delete.
	 */
	IFilePost filePost;
	JLabel FP_SaveBtn;
	ImageIcon FP_SaveON;
	ImageIcon FP_SaveOFF;
	JLabel FP_DeleBtn;
	ImageIcon FP_DeleON;
	ImageIcon FP_DeleOFF;
	JLabel FP_CPBtn;
	JLabel FP_BrowseBtn;
	JLabel FP_HelpBtn;
	JLabel FP_BackBtn;


	//******************************************************************************
	// 本クラスのコンストラクタ
	//******************************************************************************
	public IMainFrame(IClient cfg,IClientMessage msg){
		// enableEvents lets processWindowEvent receive window events without a separate listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.cfg=cfg;
		this.messenger=msg;
		jbInit();
		// cfg receives the frame only after jbInit has built every widget and listener.
		this.cfg.setFrame(this);
	}

	// ******************************************************
	// 画像を中央に表示するためのラベルクラス
	// ******************************************************
	/***********************************
	[周りの人たち 詳細]
	メイン画像表示クラス
	************************************/
	/**
	 * アイコンをラベルの中央に描画するラベル。
	 */
	static class LabelViewer extends JLabel{
		
		/**
		 * Set from the constructor argument and may be null, since the instances created in this
		 * frame pass null.
		 * Kept from the constructor. The detail screen passes null.
		 */
		private final IMainFrame mainFrame;
		/**
		 * コンストラクタ
		 * @param frame 画面全体を制御しているIMainFrame
		 */
		public LabelViewer(final IMainFrame frame){
			super();
			mainFrame=frame;
			// Only the preferred size; the XYConstraints used when the label is added to a panel
			// set its real bounds.
			setPreferredSize(new Dimension(60,60));
		}
		public void paint(final Graphics in_g){
			int y;
			final Icon icon=getIcon();
			if (icon!=null){
				// Centres the icon using integer division. Example: a 60x60 label and a 40x21 icon
				// give x=30-20=10 and y=30-10=20.
				// Centers the icon, but never lets it start above the top or less than 5 pixels
				// from the left. An 80-wide icon in a 60-wide label gives x=-10, which becomes 5.
				// Text and background are not painted.
				// Centres the icon in the label. For the 60x60 preferred size and a 40x40 icon this
				// gives an offset of 10,10.
				int x=getWidth()/2-icon.getIconWidth()/2;
				y=getHeight()/2-icon.getIconHeight()/2;
				// An icon taller than the label would get a negative y, so it is pinned to the top
				// edge instead. Example: height 60 and icon height 100 give 30-50=-20, drawn at 0.
				// The top edge is clamped to 0 and the left edge to at least 5. For example, an
				// 80-wide icon in a 60-wide label would give -10, which becomes 5.
				if (y<0) y=0;
				if (x<5) x=5;
				icon.paintIcon(this,in_g,x,y);
			}
		}
	}

	/**
	 * Builds every screen in a fixed order: fonts and tables, the login card, the control bar,
	 * each FuncPanel card, and finally all listeners. Each parseNum call asks one key for a set
	 * count of numbers, 3 for a colour and 4 for x, y, width and height, so every such key must be
	 * present with enough numbers. The startup progress display is advanced by 5 after each block.
	 */
	private void jbInit() {
		int i, j;
		int[] datas = null;

		// A missing BaseFont entry falls back to a fixed font name written in the code.
		String basefont = cfg.getField("BaseFont:");
		if (basefont == null)
			basefont = "\uff2d\uff33 \u30b4\u30b7\u30c3\u30af";
		font10 = new Font(basefont, Font.PLAIN, 10);
		font11 = new Font(basefont, Font.PLAIN, 11);
		font12 = new Font(basefont, Font.PLAIN, 12);
		// Integer.parseInt throws on a missing or non-numeric NormalFont, and the catch then
		// chooses font12.
		try {
			int normal = Integer.parseInt(cfg.getField("NormalFont:"));
			switch (normal) {
			case 10:
				normal_font = font10;
				break;
			case 11:
				normal_font = font11;
				break;
			default:
				normal_font = font12;
				break;
			}
		} catch (Exception ex) {
			normal_font = font12;
		}
		// Both tables are filled inside one try; an exception from set_facetbl therefore also
		// skips set_progress_anime, and either failure is silently ignored.
		try {
			set_facetbl();
			set_progress_anime();
		} catch (Exception pe) {
		}

		if (cfg.getField("LimitImage:") != null) {
			datas = cfg.parseNum(cfg.getField("LimitImage:"), 1);
			limit_image_size = datas[0];
		}

		// An ImageIcon whose file cannot be loaded still exists with width and height -1, so a
		// wrong path here shows an empty label rather than stopping startup.
		HelpImg = new ImageIcon(cfg.getField("HelpBtn:"));
		if (cfg.getField("HelpTips:") != null)
			HelpTips = cfg.getField("HelpTips:");
		else
			HelpTips = "\u30d8\u30eb\u30d7";
		CPImg = new ImageIcon(cfg.getField("CPBtn:"));
		if (cfg.getField("CPTips:") != null)
			CPTips = cfg.getField("CPTips:");
		else
			CPTips = "\uff13\uff24\u7a7a\u9593";
		BrowseImg = new ImageIcon(cfg.getField("BrowseBtn:"));
		if (cfg.getField("BrowseTips:") != null)
			BrowseTips = cfg.getField("BrowseTips:");
		else
			BrowseTips = "\u30d6\u30e9\u30a6\u30b6";

		// Every position read from cfg below is relative to the XYLayout of the panel the widget
		// is added to.
		this.getContentPane().setLayout(new XYLayout());
		this.setIconImage(new ImageIcon(cfg.getField("Icon:")).getImage());
		// This configured size is read again in this_componentResized, which always sets the width
		// back to it.
		datas = cfg.parseNum(cfg.getField("WindowSize:"), 2);
		this.setSize(new Dimension(datas[0], datas[1]));
		this.setTitle(cfg.getField("Title:"));
		BasePanel.setLayout(cardLayout1);

		datas = cfg.parseNum(cfg.getField("LoginBackground:"), 3);
		BasePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// The width -1 leaves the preferred width in place; the height is fixed at 1280 rather
		// than taken from the window size.
		this.getContentPane().add(BasePanel,
				new XYConstraints(0, 0, -1, 1280));
		ControlBar.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("ControlBackground:"), 3);
		ControlBar.setBackground(new Color(datas[0], datas[1], datas[2]));
		NewsPanel.setLayout(new XYLayout());
		FuncPanel.setLayout(cardLayout2);

		// Each addVal(5) moves the startup progress display on by 5 after one block of widgets is
		// built.
		cfg.getProgressDialog().addVal(5);

		// Must run before the login fields are filled, because the saved user and password come
		// from pwd.
		read_passwd();
		LoginPanel.setLayout(new XYLayout());
		Lgn_Logo = new JLabel(new ImageIcon(cfg.getField("LoginLogo:")));
		Lgn_lba.setFont(normal_font);
		Lgn_lbb.setFont(normal_font);
		Lgn_UserID.setFont(normal_font);
		Lgn_Password.setFont(normal_font);
		Lgn_Password.setEchoChar('*');
		if (cfg.getField("LoginSavePwdLabel:") != null) {
			Lgn_SavePwd.setFont(normal_font);
			create_cb(Lgn_SavePwd, "LoginSavePwdLabel");
			try {
				// pwd is null when the password file could not be opened. Any exception in these
				// lookups leaves the remaining login fields unfilled.
				if (pwd != null) {
					if (pwd.getField("Checked:") != null)
						Lgn_SavePwd.setSelected(true);
					if (pwd.getField("User:") != null)
						Lgn_UserID.setText(pwd.getField("User:"));
					if (pwd.getField("Pwd:") != null)
						Lgn_Password.setText(pwd.getField("Pwd:"));
				}
			} catch (Exception npe) {
			}
		}
		Lgs_Line = new JLabel(new ImageIcon(cfg.getField("LoginLine:")));

		Lgn_LoginON = new ImageIcon(cfg.getField("LoginON:"));
		Lgn_LoginOFF = new ImageIcon(cfg.getField("LoginBtn:"));
		Lgn_LoginBtn = new JLabel(Lgn_LoginOFF);

		// The login line colour becomes the background of both the only-checkbox and the space
		// label.
		datas = cfg.parseNum(cfg.getField("LoginLineBackground:"), 3);
		Color lc = new Color(datas[0], datas[1], datas[2]);
		Lgn_CtlPOnly.setBackground(lc);
		Lgn_CtlPOnly.setFont(normal_font);
		// Any OnlyNCP entry pre-selects the checkbox, whatever its value.
		if (cfg.getField("OnlyNCP:") != null)
			Lgn_CtlPOnly.setSelected(true);
		Space_lab.setBackground(lc);
		Space_sel.setFont(normal_font);
		// A failure while reading spaces is ignored, and space_tbl keeps whatever entries were
		// read before it.
		try {
			set_spacetbl();
		} catch (Exception se) {
		}
		// Space_sel and Space_pop receive the names in the same order, so an index into one names
		// the same space in the other. Space_items has room for every configured space.
		Space_items = new JMenuItem[space_tbl.size()];
		for (i = 0; i < space_tbl.size(); i++) {
			Space_sel.addItem((String) space_tbl.elementAt(i));
			Space_items[i] = new JMenuItem((String) space_tbl.elementAt(i));
			Space_pop.add(Space_items[i]);
		}
		// i counts the option items filled so far, so Option_items holds the enabled options from
		// index 0 with no gaps. The loop at the end of jbInit relies on this when it walks indexes
		// 0 up to the popup's component count.
		i = 0;
		if (cfg.getExec().voiceOption()) {
			Option_items[i] = new JMenuItem("Voice Chat");
			Option_pop.add(Option_items[i]);
			i++;
		}
		if (cfg.getExec().mimioOption()) {
			Option_items[i] = new JMenuItem("mimio");
			Option_pop.add(Option_items[i]);
			i++;
		}
		if (cfg.getExec().multilingualOption()) {
			Option_items[i] = new JMenuItem("Multilingual");
			Option_pop.add(Option_items[i]);
			i++;
			mchatserver = cfg.getExec().getMChatServer();
			mchatport = cfg.getExec().getMChatPort();
		}

		datas = cfg.parseNum(cfg.getField("LoginLineForeground:"), 3);
		Color lcc = new Color(datas[0], datas[1], datas[2]);
		Space_lab.setForeground(lcc);
		Lgn_CtlPOnly.setForeground(lcc);

		// The login card is added first, and CardLayout shows the first card added until
		// cardLayout1.show switches to ControlBar.
		BasePanel.add(LoginPanel, "LoginPanel");
		datas = cfg.parseNum(cfg.getField("LoginLogoGeometry:"), 4);
		LoginPanel.add(Lgn_Logo, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginUserGeometry:"), 4);
		LoginPanel.add(Lgn_lba, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginPasswdGeometry:"), 4);
		LoginPanel.add(Lgn_lbb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginUserIDGeometry:"), 4);
		LoginPanel.add(Lgn_UserID, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginPasswdIDGeometry:"), 4);
		LoginPanel.add(Lgn_Password, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		// The save-password checkbox is placed only under the same condition that gave it its
		// label above.
		if (cfg.getField("LoginSavePwdLabel:") != null) {
			datas = cfg.parseNum(cfg.getField("LoginSavePwdGeometry:"), 4);
			LoginPanel.add(Lgn_SavePwd, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		}
		datas = cfg.parseNum(cfg.getField("LoginOnlyGeometry:"), 4);
		LoginPanel.add(Lgn_CtlPOnly, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginSpaceLabGeometry:"), 4);
		LoginPanel.add(Space_lab, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginSpaceGeometry:"), 4);
		LoginPanel.add(Space_sel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginLineGeometry:"), 4);
		LoginPanel.add(Lgs_Line, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("LoginBtnGeometry:"), 4);
		LoginPanel.add(Lgn_LoginBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		// create_lb uses an image when the key plus Image exists and otherwise sets the text of
		// the plain key.
		create_lb(Lgn_lba, "LoginUserLabel");
		create_lb(Lgn_lbb, "LoginPasswdLabel");
		create_cb(Lgn_CtlPOnly, "LoginOnlyLabel");
		create_lb(Space_lab, "LoginSpaceLabel");

		cfg.getProgressDialog().addVal(5);

		// Control-bar images: the background, a menu decoration and the logo, followed by each
		// button's selected and plain icons.
		Ctl_BasePanel = new JLabel(new ImageIcon(cfg.getField("ControlBar:")));
		Ctl_Menu = new JLabel(new ImageIcon(cfg.getField("Menu:")));
		Ctl_Logo = new JLabel(new ImageIcon(cfg.getField("Logo:")));
		Ctl_Card_ON = new ImageIcon(cfg.getField("SelectCardBtn:"));
		Ctl_Card_OFF = new ImageIcon(cfg.getField("CardBtn:"));
		Ctl_CardBtn = new JLabel(Ctl_Card_OFF);
		Ctl_List_ON = new ImageIcon(cfg.getField("SelectListBtn:"));
		Ctl_List_OFF = new ImageIcon(cfg.getField("ListBtn:"));
		Ctl_ListBtn = new JLabel(Ctl_List_OFF);
		Ctl_Addr_ON = new ImageIcon(cfg.getField("SelectAddrBtn:"));
		Ctl_Addr_OFF = new ImageIcon(cfg.getField("AddrBtn:"));
		Ctl_AddrBtn = new JLabel(Ctl_Addr_OFF);
		Ctl_Post_ON = new ImageIcon(cfg.getField("SelectPostBtn:"));
		Ctl_Post_OFF = new ImageIcon(cfg.getField("PostBtn:"));
		Ctl_Post_SEL_ON = new ImageIcon(cfg.getField("SelectPostBtnFlash:"));
		Ctl_Post_SEL_OFF = new ImageIcon(cfg.getField("PostBtnFlash:"));
		Ctl_PostBtn = new JLabel(Ctl_Post_OFF);
		Ctl_File_ON = new ImageIcon(cfg.getField("SelectFileBtn:"));
		Ctl_File_OFF = new ImageIcon(cfg.getField("FileBtn:"));
		Ctl_File_SEL_ON = new ImageIcon(cfg.getField("SelectFileBtnFlash:"));
		Ctl_File_SEL_OFF = new ImageIcon(cfg.getField("FileBtnFlash:"));
		Ctl_FileBtn = new JLabel(Ctl_File_OFF);
		Ctl_News_ON = new ImageIcon(cfg.getField("SelectNewsBtn:"));
		Ctl_News_OFF = new ImageIcon(cfg.getField("NewsBtn:"));
		Ctl_NewsBtn = new JLabel(Ctl_News_OFF);
		Ctl_Voice_ON = new ImageIcon(cfg.getField("SelectVoiceBtn:"));
		Ctl_Voice_OFF = new ImageIcon(cfg.getField("VoiceBtn:"));
		Ctl_VoiceBtn = new JLabel(Ctl_Voice_OFF);
		// Starts empty. The login handler fills it with group names, the すべて entry and mail-group
		// names, and listsel_on rebuilds it for each list screen.
		Ctl_ListSel = new Choice();
		Ctl_ListSel.setFont(normal_font);
		TitleCard = new ImageIcon(cfg.getField("TitleCard:"));
		TitleOther = new ImageIcon(cfg.getField("TitleOther:"));
		TitleMailRead = new ImageIcon(cfg.getField("TitleMailRead:"));
		TitleMailWrite = new ImageIcon(cfg.getField("TitleMailWrite:"));
		TitleHistory = new ImageIcon(cfg.getField("TitleHistory:"));
		TitleRegistraion = new ImageIcon(cfg.getField("TitleRegistraion:"));
		TitleNews = new ImageIcon(cfg.getField("TitleNews:"));
		TitlePost = new ImageIcon(cfg.getField("TitlePost:"));
		TitleList = new ImageIcon(cfg.getField("TitleList:"));
		TitleAddr = new ImageIcon(cfg.getField("TitleAddr:"));
		Ctl_Proc = new JLabel(TitleCard);
		// CardLayout later sizes every card to fill BasePanel, so this explicit size applies only
		// until the first layout.
		ControlBar.setSize(640, 1280);
		BasePanel.add(ControlBar, "ControlBar");
		datas = cfg.parseNum(cfg.getField("ControlBasePanelGeometry:"), 4);
		ControlBar.add(Ctl_BasePanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ControlLogoGeometry:"), 4);
		ControlBar.add(Ctl_Logo, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("CardBtnGeometry:"), 4);
		ControlBar.add(Ctl_CardBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ListBtnGeometry:"), 4);
		ControlBar.add(Ctl_ListBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddrBtnGeometry:"), 4);
		ControlBar.add(Ctl_AddrBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostBtnGeometry:"), 4);
		ControlBar.add(Ctl_PostBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileBtnGeometry:"), 4);
		ControlBar.add(Ctl_FileBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsBtnGeometry:"), 4);
		ControlBar.add(Ctl_NewsBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("VoiceBtnGeometry:"), 4);
		ControlBar.add(Ctl_VoiceBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ControlProcGeometry:"), 4);
		ControlBar.add(Ctl_Proc, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ControlSelGeometry:"), 4);
		ControlBar.add(Ctl_ListSel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ControlMenuGeometry:"), 4);
		ControlBar.add(Ctl_Menu, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		cfg.getProgressDialog().addVal(5);

		// NewsPanel is the first card added to FuncPanel, so it is shown until proc_changer picks
		// another.
		FuncPanel.add(NewsPanel, "NewsPanel");
		Nws_ReadOFF = new ImageIcon(cfg.getField("NewsReadBtn:"));
		Nws_ReadON = new ImageIcon(cfg.getField("NewsReadON:"));
		Nws_ReadBtn = new JLabel(Nws_ReadOFF);
		Nws_UpdtOFF = new ImageIcon(cfg.getField("NewsUpdtBtn:"));
		Nws_UpdtON = new ImageIcon(cfg.getField("NewsUpdtON:"));
		Nws_UpdtBtn = new JLabel(Nws_UpdtOFF);
		Nws_HelpBtn = new JLabel(HelpImg);
		Nws_HelpBtn.setToolTipText(HelpTips);
		Nws_CPBtn = new JLabel(CPImg);
		Nws_CPBtn.setToolTipText(CPTips);
		Nws_BrowseBtn = new JLabel(BrowseImg);
		Nws_BrowseBtn.setToolTipText(BrowseTips);


		datas = cfg.parseNum(cfg.getField("NewsBackground:"), 3);
		NewsPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// Each list screen wraps its table in a helper built from cfg; only the helper's scroll
		// pane scr is added to the panel, while listeners attach to its tableView.
		newsList = new INewsList(cfg);
		datas = cfg.parseNum(cfg.getField("NewsListGeometry:"), 4);
		NewsPanel.add(newsList.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadBtnGeometry:"), 4);
		NewsPanel.add(Nws_ReadBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsUpdtBtnGeometry:"), 4);
		NewsPanel.add(Nws_UpdtBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsCPBtnGeometry:"), 4);
		NewsPanel.add(Nws_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsBrowseBtnGeometry:"), 4);
		NewsPanel.add(Nws_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsHelpBtnGeometry:"), 4);
		NewsPanel.add(Nws_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsListPanelGeometry:"), 4);
		// FuncPanel takes x, y and width from NewsListPanelGeometry but a fixed height of 1280,
		// the same height given to the lower panel of every split FuncPanel card.
		ControlBar.add(FuncPanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));

		cfg.getProgressDialog().addVal(5);

		FuncPanel.add(NewsReadPanel, "NewsReadPanel");
		datas = cfg.parseNum(cfg.getField("NewsReadHeaderForeground:"), 3);
		Color nrhf = new Color(datas[0], datas[1], datas[2]);
		NRH_Orglb.setForeground(nrhf);
		NRH_Namelb.setForeground(nrhf);
		NRH_Datelb.setForeground(nrhf);
		datas = cfg.parseNum(cfg.getField("NewsReadBackground:"), 3);
		Color nrbc = new Color(datas[0], datas[1], datas[2]);
		NRH_OrgT.setBackground(nrbc);
		NRH_NameT.setBackground(nrbc);
		NRH_DateT.setBackground(nrbc);
		NRR_List = new JTextArea();
		NRR_List.setBackground(nrbc);
		// Both scroll bars are always shown, whatever the text length.
		NRR_scr = new JScrollPane(NRR_List, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		NRH_OrgT.setFont(font12);
		NRH_OrgT.setText("");
		NRH_OrgT.setEditable(false);
		NRH_NameT.setFont(font12);
		NRH_NameT.setText("");
		NRH_NameT.setEditable(false);
		NRH_DateT.setFont(font12);
		NRH_DateT.setText("");
		NRH_DateT.setEditable(false);
		NRR_List.setFont(font12);
		NRR_List.setEditable(false);
		NRR_BackBtn = new JLabel(new ImageIcon(cfg.getField("NewsReadBackBtn:")));
		NRR_HelpBtn = new JLabel(HelpImg);
		NRR_HelpBtn.setToolTipText(HelpTips);
		NRR_CPBtn = new JLabel(CPImg);
		NRR_CPBtn.setToolTipText(CPTips);
		NRR_BrowseBtn = new JLabel(BrowseImg);
		NRR_BrowseBtn.setToolTipText(BrowseTips);
		NR_ReadPanel.setLayout(new XYLayout());
		NR_HeadPanel.setLayout(new XYLayout());
		NewsReadPanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("NewsReadHeaderBackground:"), 3);
		NR_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// The reading area reuses the NewsBackground colour instead of a key of its own.
		datas = cfg.parseNum(cfg.getField("NewsBackground:"), 3);
		NR_ReadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));

		datas = cfg.parseNum(cfg.getField("NewsReadHeaderGeometry:"), 4);
		NewsReadPanel.add(NR_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadPanelGeometry:"), 4);
		NewsReadPanel.add(NR_ReadPanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("NewsReadOrgLabelGeometry:"), 4);
		NR_HeadPanel.add(NRH_Orglb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadNameLabelGeometry:"), 4);
		NR_HeadPanel.add(NRH_Namelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadDateLabelGeometry:"), 4);
		NR_HeadPanel.add(NRH_Datelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadOrgGeometry:"), 4);
		NR_HeadPanel.add(NRH_OrgT, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadNameGeometry:"), 4);
		NR_HeadPanel.add(NRH_NameT, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadDateGeometry:"), 4);
		NR_HeadPanel.add(NRH_DateT, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadListGeometry:"), 4);
		NR_ReadPanel.add(NRR_scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadBackBtnGeometry:"), 4);
		NR_ReadPanel.add(NRR_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadCPBtnGeometry:"), 4);
		NR_ReadPanel.add(NRR_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadBrowseBtnGeometry:"), 4);
		NR_ReadPanel.add(NRR_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadHelpBtnGeometry:"), 4);
		NR_ReadPanel.add(NRR_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(NRH_Orglb, "NewsReadOrgLabel");
		create_lb(NRH_Namelb, "NewsReadNameLabel");
		create_lb(NRH_Datelb, "NewsReadDateLabel");

		cfg.getProgressDialog().addVal(5);

		PersonalPanel.setLayout(new XYLayout());
		PS_HeadPanel.setLayout(new XYLayout());
		PS_WritePanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("PersonalHeaderBackground:"), 3);
		PS_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("PersonalPanelBackground:"), 3);
		PS_WritePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("PersonalHeaderForeground:"), 3);
		Color phc = new Color(datas[0], datas[1], datas[2]);
		PS_Handlelb.setForeground(phc);
		PS_Orglb.setForeground(phc);
		PS_Namelb.setForeground(phc);
		PS_Facelb.setForeground(phc);
		datas = cfg.parseNum(cfg.getField("PersonalTextForeground:"), 3);
		Color ptfc = new Color(datas[0], datas[1], datas[2]);
		PS_Handle.setForeground(ptfc);
		PS_Org.setForeground(ptfc);
		PS_Name.setForeground(ptfc);
		// PS_Text is created here, so its colours can only be set after this line.
		PS_Text = new TextArea();
		PS_Text.setForeground(ptfc);
		datas = cfg.parseNum(cfg.getField("PersonalTextBackground:"), 3);
		Color ptbc = new Color(datas[0], datas[1], datas[2]);
		PS_Handle.setBackground(ptbc);
		PS_Org.setBackground(ptbc);
		PS_Name.setBackground(ptbc);
		PS_Text.setBackground(ptbc);
		PS_Handle.setFont(font12);
		PS_Handle.setText("");
		PS_Handle.setEditable(false);
		PS_Org.setFont(font12);
		PS_Org.setText("");
		PS_Org.setEditable(false);
		PS_Name.setFont(font12);
		PS_Name.setText("");
		PS_Name.setEditable(false);
		PS_Text.setFont(font12);
		PS_Text.setText("");
		PS_ImgOFF = new ImageIcon(cfg.getField("PersonalImageBtn:"));
		PS_ImgON = new ImageIcon(cfg.getField("PersonalImageON:"));
		PS_ImgBtn = new JLabel(PS_ImgOFF);
		PS_UpdOFF = new ImageIcon(cfg.getField("PersonalUpdateBtn:"));
		PS_UpdON = new ImageIcon(cfg.getField("PersonalUpdateON:"));
		PS_UpdBtn = new JLabel(PS_UpdOFF);
		PS_ClerOFF = new ImageIcon(cfg.getField("PersonalClerBtn:"));
		PS_ClerON = new ImageIcon(cfg.getField("PersonalClerON:"));
		PS_ClerBtn = new JLabel(PS_ClerOFF);
		PS_CPBtn = new JLabel(CPImg);
		PS_CPBtn.setToolTipText(CPTips);
		PS_BrowseBtn = new JLabel(BrowseImg);
		PS_BrowseBtn.setToolTipText(BrowseTips);
		PS_HelpBtn = new JLabel(HelpImg);
		PS_HelpBtn.setToolTipText(HelpTips);
		PS_Face = new JLabel();
		PS_FaceSel.setFont(normal_font);
		// Face ids are added in face_id order, keeping the selector's index aligned with face_id
		// and the face tables.
		for (i = 0; i < face_id.size(); i++)
			PS_FaceSel.addItem((String) face_id.elementAt(i));
		FuncPanel.add(PersonalPanel, "PersonalPanel");
		datas = cfg.parseNum(cfg.getField("PersonalHeaderGeometry:"), 4);
		PersonalPanel.add(PS_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalPanelGeometry:"), 4);
		PersonalPanel.add(PS_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("PersonalHandleLabelGeometry:"), 4);
		PS_HeadPanel.add(PS_Handlelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalOrgLabelGeometry:"), 4);
		PS_HeadPanel.add(PS_Orglb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalNameLabelGeometry:"), 4);
		PS_HeadPanel.add(PS_Namelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalFaceLabelGeometry:"), 4);
		PS_HeadPanel.add(PS_Facelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalHandleGeometry:"), 4);
		PS_HeadPanel.add(PS_Handle, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalOrgGeometry:"), 4);
		PS_HeadPanel.add(PS_Org, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalNameGeometry:"), 4);
		PS_HeadPanel.add(PS_Name, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalFaceSelGeometry:"), 4);
		PS_HeadPanel.add(PS_FaceSel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalFaceGeometry:"), 4);
		PS_HeadPanel.add(PS_Face, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
		PS_WritePanel.add(PS_Imagelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalImageBtnGeometry:"), 4);
		PS_WritePanel.add(PS_ImgBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalUpdateBtnGeometry:"), 4);
		PS_WritePanel.add(PS_UpdBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalClerBtnGeometry:"), 4);
		PS_WritePanel.add(PS_ClerBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalCPBtnGeometry:"), 4);
		PS_WritePanel.add(PS_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalBrowseBtnGeometry:"), 4);
		PS_WritePanel.add(PS_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalHelpBtnGeometry:"), 4);
		PS_WritePanel.add(PS_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalDataGeometry:"), 4);
		PS_WritePanel.add(PS_Text, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(PS_Handlelb, "PersonalHandleLabel");
		create_lb(PS_Orglb, "PersonalOrgLabel");
		create_lb(PS_Namelb, "PersonalNameLabel");
		create_lb(PS_Facelb, "PersonalFaceLabel");
		// PS_Text gets a darker shade of PS_Name's background, replacing the
		// PersonalTextBackground set a few lines above. Because PS_Name also has that colour, the
		// result is the configured colour made darker.
		Color np = PS_Name.getBackground();
		PS_Text.setBackground(np.darker());

		cfg.getProgressDialog().addVal(5);

		UListPanel.setLayout(new XYLayout());
		FuncPanel.add(UListPanel, "UListPanel");
		datas = cfg.parseNum(cfg.getField("UserListPanelBackground:"), 3);
		UListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));

		// The user list helper; only its scr is placed on UListPanel, and its tableView receives
		// the double-click listener.
		userInfo = new IUserInfo(cfg);
		UL_ReadOFF = new ImageIcon(cfg.getField("UserListReadBtn:"));
		UL_ReadON = new ImageIcon(cfg.getField("UserListReadON:"));
		UL_ReadBtn = new JLabel(UL_ReadOFF);
		UL_WritOFF = new ImageIcon(cfg.getField("UserListMailBtn:"));
		UL_WritON = new ImageIcon(cfg.getField("UserListMailON:"));
		UL_WritBtn = new JLabel(UL_WritOFF);
		UL_EntyOFF = new ImageIcon(cfg.getField("UserListEntyBtn:"));
		UL_EntyON = new ImageIcon(cfg.getField("UserListEntyON:"));
		UL_EntyBtn = new JLabel(UL_EntyOFF);
		UL_UpdtOFF = new ImageIcon(cfg.getField("UserListUpdtBtn:"));
		UL_UpdtON = new ImageIcon(cfg.getField("UserListUpdtON:"));
		UL_UpdtBtn = new JLabel(UL_UpdtOFF);
		// Tooltip of the people count label; an empty string when UserListTips is missing.
		String tips = null;
		if (cfg.getField("UserListTips:") != null)
			tips = cfg.getField("UserListTips:");
		else
			tips = "";
		datas = cfg.parseNum(cfg.getField("UserListNumForeground:"), 3);
		Color ttsc = new Color(datas[0], datas[1], datas[2]);
		UL_Numbers = new JLabel("0\u4eba");
		UL_Numbers.setFont(normal_font);
		UL_Numbers.setToolTipText(tips);
		UL_Numbers.setForeground(ttsc);
		UL_CPBtn = new JLabel(CPImg);
		UL_CPBtn.setToolTipText(CPTips);
		UL_BrowseBtn = new JLabel(BrowseImg);
		UL_BrowseBtn.setToolTipText(BrowseTips);
		UL_HelpBtn = new JLabel(HelpImg);
		UL_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("UserListListGeometry:"), 4);
		UListPanel.add(userInfo.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListReadBtnGeometry:"), 4);
		UListPanel.add(UL_ReadBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListMailBtnGeometry:"), 4);
		UListPanel.add(UL_WritBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListEntyBtnGeometry:"), 4);
		UListPanel.add(UL_EntyBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListUpdtBtnGeometry:"), 4);
		UListPanel.add(UL_UpdtBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListNumGeometry:"), 4);
		UListPanel.add(UL_Numbers, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListCPBtnGeometry:"), 4);
		UListPanel.add(UL_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListBrowseBtnGeometry:"), 4);
		UListPanel.add(UL_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("UserListHelpBtnGeometry:"), 4);
		UListPanel.add(UL_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		cfg.getProgressDialog().addVal(5);

		OtherPanel.setLayout(new XYLayout());
		OT_HeadPanel.setLayout(new XYLayout());
		OT_WritePanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("OtherHeaderBackground:"), 3);
		OT_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("OtherPanelBackground:"), 3);
		OT_WritePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("OtherHeaderForeground:"), 3);
		Color ohf = new Color(datas[0], datas[1], datas[2]);
		OT_Handlelb.setForeground(ohf);
		OT_Orglb.setForeground(ohf);
		OT_Namelb.setForeground(ohf);
		OT_Facelb.setForeground(ohf);
		// Replaces the JTextArea from the field initialiser, before OT_scr wraps it and colours
		// are applied.
		OT_Text = new JTextArea();
		OT_scr = new JScrollPane(OT_Text, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		datas = cfg.parseNum(cfg.getField("OtherTextForeground:"), 3);
		Color otfc = new Color(datas[0], datas[1], datas[2]);
		OT_Handle.setForeground(otfc);
		OT_Org.setForeground(otfc);
		OT_Name.setForeground(otfc);
		OT_Text.setForeground(otfc);
		datas = cfg.parseNum(cfg.getField("OtherTextBackground:"), 3);
		Color otbc = new Color(datas[0], datas[1], datas[2]);
		OT_Handle.setBackground(otbc);
		OT_Org.setBackground(otbc);
		OT_Name.setBackground(otbc);
		OT_Text.setBackground(otbc);
		OT_Handle.setFont(font12);
		OT_Handle.setText("");
		OT_Handle.setEditable(false);
		OT_Org.setFont(font12);
		OT_Org.setText("");
		OT_Org.setEditable(false);
		OT_Name.setFont(font12);
		OT_Name.setText("");
		OT_Name.setEditable(false);
		OT_Text.setFont(font12);
		OT_Text.setText("");
		OT_Text.setEditable(false);
		OT_WritOFF = new ImageIcon(cfg.getField("OtherWritBtn:"));
		OT_WritON = new ImageIcon(cfg.getField("OtherWritON:"));
		OT_WritBtn = new JLabel(OT_WritOFF);
		OT_EntyOFF = new ImageIcon(cfg.getField("OtherEntyBtn:"));
		OT_EntyON = new ImageIcon(cfg.getField("OtherEntyON:"));
		OT_EntyBtn = new JLabel(OT_EntyOFF);
		// The back button has a single image and no ON/OFF pair, so its listener only reacts to
		// release.
		OT_BackBtn = new JLabel(new ImageIcon(cfg.getField("OtherBackBtn:")));
		OT_CPBtn = new JLabel(CPImg);
		OT_CPBtn.setToolTipText(CPTips);
		OT_BrowseBtn = new JLabel(BrowseImg);
		OT_BrowseBtn.setToolTipText(BrowseTips);
		OT_HelpBtn = new JLabel(HelpImg);
		OT_HelpBtn.setToolTipText(HelpTips);
		OT_Face = new JLabel();
		FuncPanel.add(OtherPanel, "OtherPanel");
		datas = cfg.parseNum(cfg.getField("OtherHeaderGeometry:"), 4);
		OtherPanel.add(OT_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherPanelGeometry:"), 4);
		OtherPanel.add(OT_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("OtherHandleLabelGeometry:"), 4);
		OT_HeadPanel.add(OT_Handlelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherOrgLabelGeometry:"), 4);
		OT_HeadPanel.add(OT_Orglb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherNameLabelGeometry:"), 4);
		OT_HeadPanel.add(OT_Namelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherFaceLabelGeometry:"), 4);
		OT_HeadPanel.add(OT_Facelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherHandleGeometry:"), 4);
		OT_HeadPanel.add(OT_Handle, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherOrgGeometry:"), 4);
		OT_HeadPanel.add(OT_Org, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherNameGeometry:"), 4);
		OT_HeadPanel.add(OT_Name, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherFaceGeometry:"), 4);
		OT_HeadPanel.add(OT_Face, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherImageGeometry:"), 4);
		OT_WritePanel.add(OT_Imagelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherWritBtnGeometry:"), 4);
		OT_WritePanel.add(OT_WritBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherEntyBtnGeometry:"), 4);
		OT_WritePanel.add(OT_EntyBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherBackBtnGeometry:"), 4);
		OT_WritePanel.add(OT_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherCPBtnGeometry:"), 4);
		OT_WritePanel.add(OT_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherBrowseBtnGeometry:"), 4);
		OT_WritePanel.add(OT_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherHelpBtnGeometry:"), 4);
		OT_WritePanel.add(OT_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("OtherDataGeometry:"), 4);
		OT_WritePanel.add(OT_scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(OT_Handlelb, "OtherHandleLabel");
		create_lb(OT_Orglb, "OtherOrgLabel");
		create_lb(OT_Namelb, "OtherNameLabel");
		create_lb(OT_Facelb, "OtherFaceLabel");

		cfg.getProgressDialog().addVal(5);

		PostPanel.setLayout(new XYLayout());
		FuncPanel.add(PostPanel, "PostPanel");
		datas = cfg.parseNum(cfg.getField("PostPanelBackground:"), 3);
		PostPanel.setBackground(new Color(datas[0], datas[1], datas[2]));

		mailPost = new IMailPost(cfg);
		PO_ReadOFF = new ImageIcon(cfg.getField("PostReadBtn:"));
		PO_ReadON = new ImageIcon(cfg.getField("PostReadON:"));
		PO_ReadBtn = new JLabel(PO_ReadOFF);
		PO_EntyOFF = new ImageIcon(cfg.getField("PostEntyBtn:"));
		PO_EntyON = new ImageIcon(cfg.getField("PostEntyON:"));
		PO_EntyBtn = new JLabel(PO_EntyOFF);
		PO_DeleOFF = new ImageIcon(cfg.getField("PostDeleBtn:"));
		PO_DeleON = new ImageIcon(cfg.getField("PostDeleON:"));
		PO_DeleBtn = new JLabel(PO_DeleOFF);
		PO_CPBtn = new JLabel(CPImg);
		PO_CPBtn.setToolTipText(CPTips);
		PO_BrowseBtn = new JLabel(BrowseImg);
		PO_BrowseBtn.setToolTipText(BrowseTips);
		PO_HelpBtn = new JLabel(HelpImg);
		PO_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("PostListGeometry:"), 4);
		PostPanel.add(mailPost.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostReadBtnGeometry:"), 4);
		PostPanel.add(PO_ReadBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostEntyBtnGeometry:"), 4);
		PostPanel.add(PO_EntyBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostDeleBtnGeometry:"), 4);
		PostPanel.add(PO_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostCPBtnGeometry:"), 4);
		PostPanel.add(PO_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostBrowseBtnGeometry:"), 4);
		PostPanel.add(PO_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PostHelpBtnGeometry:"), 4);
		PostPanel.add(PO_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		cfg.getProgressDialog().addVal(5);

		ReadMailPanel.setLayout(new XYLayout());
		RM_HeadPanel.setLayout(new XYLayout());
		RM_WritePanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("ReadMailHeaderBackground:"), 3);
		RM_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("ReadMailPanelBackground:"), 3);
		RM_WritePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("ReadMailHeaderForeground:"), 3);
		Color rmh = new Color(datas[0], datas[1], datas[2]);
		RM_Fromlb.setForeground(rmh);
		RM_Tolb.setForeground(rmh);
		RM_Datelb.setForeground(rmh);
		// Replaces the JTextArea from the field initialiser before RM_scr wraps it.
		RM_Text = new JTextArea();
		RM_scr = new JScrollPane(RM_Text, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		datas = cfg.parseNum(cfg.getField("ReadMailTextForeground:"), 3);
		Color rmtfc = new Color(datas[0], datas[1], datas[2]);
		RM_From.setForeground(rmtfc);
		RM_To.setForeground(rmtfc);
		RM_Date.setForeground(rmtfc);
		RM_Text.setForeground(rmtfc);
		datas = cfg.parseNum(cfg.getField("ReadMailTextBackground:"), 3);
		Color rmtbc = new Color(datas[0], datas[1], datas[2]);
		RM_From.setBackground(rmtbc);
		RM_To.setBackground(rmtbc);
		RM_Date.setBackground(rmtbc);
		RM_Text.setBackground(rmtbc);
		RM_From.setFont(font12);
		RM_From.setText("");
		RM_From.setEditable(false);
		RM_To.setFont(font12);
		RM_To.setText("");
		RM_To.setEditable(false);
		RM_Date.setFont(font12);
		RM_Date.setText("");
		RM_Date.setEditable(false);
		RM_Text.setFont(font12);
		RM_Text.setText("");
		RM_Text.setEditable(false);
		RM_WritOFF = new ImageIcon(cfg.getField("ReadMailRplyBtn:"));
		RM_WritON = new ImageIcon(cfg.getField("ReadMailRplyON:"));
		RM_WritBtn = new JLabel(RM_WritOFF);
		RM_EntyOFF = new ImageIcon(cfg.getField("ReadMailEntyBtn:"));
		RM_EntyON = new ImageIcon(cfg.getField("ReadMailEntyON:"));
		RM_EntyBtn = new JLabel(RM_EntyOFF);
		RM_DeleOFF = new ImageIcon(cfg.getField("ReadMailDeleBtn:"));
		RM_DeleON = new ImageIcon(cfg.getField("ReadMailDeleON:"));
		RM_DeleBtn = new JLabel(RM_DeleOFF);
		RM_BackBtn = new JLabel(new ImageIcon(cfg.getField("ReadMailBackBtn:")));
		RM_CPBtn = new JLabel(CPImg);
		RM_CPBtn.setToolTipText(CPTips);
		RM_BrowseBtn = new JLabel(BrowseImg);
		RM_BrowseBtn.setToolTipText(BrowseTips);
		RM_HelpBtn = new JLabel(HelpImg);
		RM_HelpBtn.setToolTipText(HelpTips);
		FuncPanel.add(ReadMailPanel, "ReadMailPanel");
		datas = cfg.parseNum(cfg.getField("ReadMailHeaderGeometry:"), 4);
		ReadMailPanel.add(RM_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailPanelGeometry:"), 4);
		ReadMailPanel.add(RM_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		// The header geometry is read again only to give RM_HeadPanel its own width and height.
		datas = cfg.parseNum(cfg.getField("ReadMailHeaderGeometry:"), 4);
		RM_HeadPanel.setSize(datas[2], datas[3]);
		datas = cfg.parseNum(cfg.getField("ReadMailFromLabelGeometry:"), 4);
		RM_HeadPanel.add(RM_Fromlb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailToLabelGeometry:"), 4);
		RM_HeadPanel.add(RM_Tolb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailDateLabelGeometry:"), 4);
		RM_HeadPanel.add(RM_Datelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailFromGeometry:"), 4);
		RM_HeadPanel.add(RM_From, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailToGeometry:"), 4);
		RM_HeadPanel.add(RM_To, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailDateGeometry:"), 4);
		RM_HeadPanel.add(RM_Date, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailRplyBtnGeometry:"), 4);
		RM_WritePanel.add(RM_WritBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailEntyBtnGeometry:"), 4);
		RM_WritePanel.add(RM_EntyBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailDeleBtnGeometry:"), 4);
		RM_WritePanel.add(RM_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailBackBtnGeometry:"), 4);
		RM_WritePanel.add(RM_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailCPBtnGeometry:"), 4);
		RM_WritePanel.add(RM_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailBrowseBtnGeometry:"), 4);
		RM_WritePanel.add(RM_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailHelpBtnGeometry:"), 4);
		RM_WritePanel.add(RM_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ReadMailDataGeometry:"), 4);
		RM_WritePanel.add(RM_scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(RM_Fromlb, "ReadMailFromLabel");
		create_lb(RM_Tolb, "ReadMailToLabel");
		create_lb(RM_Datelb, "ReadMailDateLabel");

		cfg.getProgressDialog().addVal(5);

		AListPanel.setLayout(new XYLayout());
		FuncPanel.add(AListPanel, "AListPanel");
		datas = cfg.parseNum(cfg.getField("AddressListPanelBackground:"), 3);
		AListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		mailAddr = new IMailAddress(cfg);
		AL_AddOFF = new ImageIcon(cfg.getField("AddressListAddBtn:"));
		AL_AddON = new ImageIcon(cfg.getField("AddressListAddON:"));
		AL_AddBtn = new JLabel(AL_AddOFF);
		AL_WritOFF = new ImageIcon(cfg.getField("AddressListWritBtn:"));
		AL_WritON = new ImageIcon(cfg.getField("AddressListWritON:"));
		AL_WritBtn = new JLabel(AL_WritOFF);
		AL_HistOFF = new ImageIcon(cfg.getField("AddressListHistBtn:"));
		AL_HistON = new ImageIcon(cfg.getField("AddressListHistON:"));
		AL_HistBtn = new JLabel(AL_HistOFF);
		AL_DeleOFF = new ImageIcon(cfg.getField("AddressListDeleBtn:"));
		AL_DeleON = new ImageIcon(cfg.getField("AddressListDeleON:"));
		AL_DeleBtn = new JLabel(AL_DeleOFF);
		AL_CPBtn = new JLabel(CPImg);
		AL_CPBtn.setToolTipText(CPTips);
		AL_BrowseBtn = new JLabel(BrowseImg);
		AL_BrowseBtn.setToolTipText(BrowseTips);
		AL_HelpBtn = new JLabel(HelpImg);
		AL_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("AddressListListGeometry:"), 4);
		AListPanel.add(mailAddr.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListAddBtnGeometry:"), 4);
		AListPanel.add(AL_AddBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListWritBtnGeometry:"), 4);
		AListPanel.add(AL_WritBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListHistBtnGeometry:"), 4);
		AListPanel.add(AL_HistBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListDeleBtnGeometry:"), 4);
		AListPanel.add(AL_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListCPBtnGeometry:"), 4);
		AListPanel.add(AL_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListBrowseBtnGeometry:"), 4);
		AListPanel.add(AL_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AddressListHelpBtnGeometry:"), 4);
		AListPanel.add(AL_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		cfg.getProgressDialog().addVal(5);

		SendMailPanel.setLayout(new XYLayout());
		SM_HeadPanel.setLayout(new XYLayout());
		SM_WritePanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("SendMailHeaderBackground:"), 3);
		SM_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("SendMailPanelBackground:"), 3);
		SM_WritePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("SendMailHeaderForeground:"), 3);
		Color smh = new Color(datas[0], datas[1], datas[2]);
		SM_Fromlb.setForeground(smh);
		SM_Tolb.setForeground(smh);
		datas = cfg.parseNum(cfg.getField("SendMailTextForeground:"), 3);
		Color smtfc = new Color(datas[0], datas[1], datas[2]);
		SM_From.setForeground(smtfc);
		SM_To.setForeground(smtfc);
		SM_Text.setForeground(smtfc);
		datas = cfg.parseNum(cfg.getField("SendMailTextBackground:"), 3);
		Color smtbc = new Color(datas[0], datas[1], datas[2]);
		SM_From.setBackground(smtbc);
		SM_To.setBackground(smtbc);
		SM_Text.setBackground(smtbc);
		SM_From.setFont(font12);
		SM_From.setText("");
		SM_From.setEditable(false);
		SM_To.setFont(font12);
		SM_To.setText("");
		SM_To.setEditable(false);
		SM_Text.setFont(font12);
		SM_Text.setText("");
		SM_SendOFF = new ImageIcon(cfg.getField("SendMailSendBtn:"));
		SM_SendON = new ImageIcon(cfg.getField("SendMailSendON:"));
		SM_SendBtn = new JLabel(SM_SendOFF);
		SM_ClerOFF = new ImageIcon(cfg.getField("SendMailClerBtn:"));
		SM_ClerON = new ImageIcon(cfg.getField("SendMailClerON:"));
		SM_ClerBtn = new JLabel(SM_ClerOFF);
		SM_BackBtn = new JLabel(new ImageIcon(cfg.getField("SendMailBackBtn:")));
		SM_CPBtn = new JLabel(CPImg);
		SM_CPBtn.setToolTipText(CPTips);
		SM_BrowseBtn = new JLabel(BrowseImg);
		SM_BrowseBtn.setToolTipText(BrowseTips);
		SM_HelpBtn = new JLabel(HelpImg);
		SM_HelpBtn.setToolTipText(HelpTips);
		FuncPanel.add(SendMailPanel, "SendMailPanel");
		datas = cfg.parseNum(cfg.getField("SendMailHeaderGeometry:"), 4);
		SendMailPanel.add(SM_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailPanelGeometry:"), 4);
		SendMailPanel.add(SM_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("SendMailHeaderGeometry:"), 4);
		SM_HeadPanel.setSize(datas[2], datas[3]);
		datas = cfg.parseNum(cfg.getField("SendMailFromLabelGeometry:"), 4);
		SM_HeadPanel.add(SM_Fromlb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailToLabelGeometry:"), 4);
		SM_HeadPanel.add(SM_Tolb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailFromGeometry:"), 4);
		SM_HeadPanel.add(SM_From, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailToGeometry:"), 4);
		SM_HeadPanel.add(SM_To, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailSendBtnGeometry:"), 4);
		SM_WritePanel.add(SM_SendBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailClerBtnGeometry:"), 4);
		SM_WritePanel.add(SM_ClerBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailBackBtnGeometry:"), 4);
		SM_WritePanel.add(SM_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailCPBtnGeometry:"), 4);
		SM_WritePanel.add(SM_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailBrowseBtnGeometry:"), 4);
		SM_WritePanel.add(SM_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailHelpBtnGeometry:"), 4);
		SM_WritePanel.add(SM_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("SendMailDataGeometry:"), 4);
		SM_WritePanel.add(SM_Text, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(SM_Fromlb, "SendMailFromLabel");
		create_lb(SM_Tolb, "SendMailToLabel");
		Color sb = SM_From.getBackground();
		SM_Text.setBackground(sb.darker());

		cfg.getProgressDialog().addVal(5);

		HistPanel.setLayout(new XYLayout());
		HI_HeadPanel.setLayout(new XYLayout());
		HI_ReadPanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("HistPanelBackground:"), 3);
		HistPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("HistHeaderBackground:"), 3);
		HI_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// The history helper is created before its colours are read; its scr is added at the end
		// of this block.
		histInfo = new IHistoryInfo(cfg);
		datas = cfg.parseNum(cfg.getField("HistHeaderForeground:"), 3);
		Color hbfc = new Color(datas[0], datas[1], datas[2]);
		HI_Handlelb.setForeground(hbfc);
		HI_Orglb.setForeground(hbfc);
		HI_Namelb.setForeground(hbfc);
		HI_Postlb.setForeground(hbfc);
		datas = cfg.parseNum(cfg.getField("HistTextForeground:"), 3);
		Color htfc = new Color(datas[0], datas[1], datas[2]);
		HI_Handle.setForeground(htfc);
		HI_Org.setForeground(htfc);
		HI_Name.setForeground(htfc);
		datas = cfg.parseNum(cfg.getField("HistTextBackground:"), 3);
		Color htbc = new Color(datas[0], datas[1], datas[2]);
		HI_Handle.setBackground(htbc);
		HI_Org.setBackground(htbc);
		HI_Name.setBackground(htbc);
		HI_Handle.setFont(font12);
		HI_Handle.setText("");
		HI_Handle.setEditable(false);
		HI_Org.setFont(font12);
		HI_Org.setText("");
		HI_Org.setEditable(false);
		HI_Name.setFont(font12);
		HI_Name.setText("");
		HI_Name.setEditable(false);
		HI_PostSel.setFont(font12);
		// Three fixed entries at indexes 0, 1 and 2, which the history code turns into post codes
		// 3, 4 and 5 by adding 3.
		HI_PostSel.addItem("\u53d7\u4fe1");
		HI_PostSel.addItem("\u9001\u4fe1");
		HI_PostSel.addItem("\u9001\u53d7\u4fe1");
		HI_ReadOFF = new ImageIcon(cfg.getField("HistReadBtn:"));
		HI_ReadON = new ImageIcon(cfg.getField("HistReadON:"));
		HI_ReadBtn = new JLabel(HI_ReadOFF);
		HI_DeleOFF = new ImageIcon(cfg.getField("HistDeleBtn:"));
		HI_DeleON = new ImageIcon(cfg.getField("HistDeleON:"));
		HI_DeleBtn = new JLabel(HI_DeleOFF);
		HI_DelAOFF = new ImageIcon(cfg.getField("HistDelABtn:"));
		HI_DelAON = new ImageIcon(cfg.getField("HistDelAON:"));
		HI_DelABtn = new JLabel(HI_DelAOFF);
		// A single image, so the history back button has no pressed state.
		HI_BackBtn = new JLabel(new ImageIcon(cfg.getField("HistBackBtn:")));
		HI_CPBtn = new JLabel(CPImg);
		HI_CPBtn.setToolTipText(CPTips);
		HI_BrowseBtn = new JLabel(BrowseImg);
		HI_BrowseBtn.setToolTipText(BrowseTips);
		HI_HelpBtn = new JLabel(HelpImg);
		HI_HelpBtn.setToolTipText(HelpTips);
		FuncPanel.add(HistPanel, "HistPanel");
		datas = cfg.parseNum(cfg.getField("HistHeaderGeometry:"), 4);
		HistPanel.add(HI_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistPanelGeometry:"), 4);
		HistPanel.add(HI_ReadPanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("HistHandleLabelGeometry:"), 4);
		HI_HeadPanel.add(HI_Handlelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistOrgLabelGeometry:"), 4);
		HI_HeadPanel.add(HI_Orglb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistNameLabelGeometry:"), 4);
		HI_HeadPanel.add(HI_Namelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistPostLabelGeometry:"), 4);
		HI_HeadPanel.add(HI_Postlb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistHandleGeometry:"), 4);
		HI_HeadPanel.add(HI_Handle, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistOrgGeometry:"), 4);
		HI_HeadPanel.add(HI_Org, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistNameGeometry:"), 4);
		HI_HeadPanel.add(HI_Name, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistPostSelGeometry:"), 4);
		HI_HeadPanel.add(HI_PostSel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_ReadBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistDeleBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistDelABtnGeometry:"), 4);
		HI_ReadPanel.add(HI_DelABtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistBackBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistCPBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistBrowseBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistHelpBtnGeometry:"), 4);
		HI_ReadPanel.add(HI_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistDataGeometry:"), 4);
		HI_ReadPanel.add(histInfo.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(HI_Handlelb, "HistHandleLabel");
		create_lb(HI_Orglb, "HistOrgLabel");
		create_lb(HI_Namelb, "HistNameLabel");
		create_lb(HI_Postlb, "HistPostLabel");

		cfg.getProgressDialog().addVal(5);

		HistReadPanel.setLayout(new XYLayout());
		HR_HeadPanel.setLayout(new XYLayout());
		HR_WritePanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("HistReadHeaderBackground:"), 3);
		HR_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("HistReadPanelBackground:"), 3);
		HR_WritePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("HistReadHeaderForeground:"), 3);
		Color hhf = new Color(datas[0], datas[1], datas[2]);
		HR_Fromlb.setForeground(hhf);
		HR_Tolb.setForeground(hhf);
		HR_Datelb.setForeground(hhf);
		HR_Text = new JTextArea();
		HR_scr = new JScrollPane(HR_Text, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		datas = cfg.parseNum(cfg.getField("HistReadTextForeground:"), 3);
		Color hfc = new Color(datas[0], datas[1], datas[2]);
		HR_From.setForeground(hfc);
		HR_To.setForeground(hfc);
		HR_Date.setForeground(hfc);
		HR_Text.setForeground(hfc);
		datas = cfg.parseNum(cfg.getField("HistReadTextBackground:"), 3);
		Color hbg = new Color(datas[0], datas[1], datas[2]);
		HR_From.setBackground(hbg);
		HR_To.setBackground(hbg);
		HR_Date.setBackground(hbg);
		HR_Text.setBackground(hbg);
		HR_From.setFont(font12);
		HR_From.setText("");
		HR_From.setEditable(false);
		HR_To.setFont(font12);
		HR_To.setText("");
		HR_To.setEditable(false);
		HR_Date.setFont(font12);
		HR_Date.setText("");
		HR_Date.setEditable(false);
		HR_Text.setFont(font12);
		HR_Text.setText("");
		HR_Text.setEditable(false);
		HR_DeleOFF = new ImageIcon(cfg.getField("HistReadDeleBtn:"));
		HR_DeleON = new ImageIcon(cfg.getField("HistReadDeleON:"));
		HR_DeleBtn = new JLabel(HR_DeleOFF);
		HR_BackBtn = new JLabel(new ImageIcon(cfg.getField("HistReadBackBtn:")));
		HR_CPBtn = new JLabel(CPImg);
		HR_CPBtn.setToolTipText(CPTips);
		HR_BrowseBtn = new JLabel(BrowseImg);
		HR_BrowseBtn.setToolTipText(BrowseTips);
		HR_HelpBtn = new JLabel(HelpImg);
		HR_HelpBtn.setToolTipText(HelpTips);
		FuncPanel.add(HistReadPanel, "HistReadPanel");
		datas = cfg.parseNum(cfg.getField("HistReadHeaderGeometry:"), 4);
		HistReadPanel.add(HR_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadPanelGeometry:"), 4);
		HistReadPanel.add(HR_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		datas = cfg.parseNum(cfg.getField("HistReadHeaderGeometry:"), 4);
		HR_HeadPanel.setSize(datas[2], datas[3]);
		datas = cfg.parseNum(cfg.getField("HistReadFromLabelGeometry:"), 4);
		HR_HeadPanel.add(HR_Fromlb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadToLabelGeometry:"), 4);
		HR_HeadPanel.add(HR_Tolb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadDateLabelGeometry:"), 4);
		HR_HeadPanel.add(HR_Datelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadFromGeometry:"), 4);
		HR_HeadPanel.add(HR_From, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadToGeometry:"), 4);
		HR_HeadPanel.add(HR_To, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadDateGeometry:"), 4);
		HR_HeadPanel.add(HR_Date, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadDeleBtnGeometry:"), 4);
		HR_WritePanel.add(HR_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadBackBtnGeometry:"), 4);
		HR_WritePanel.add(HR_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadCPBtnGeometry:"), 4);
		HR_WritePanel.add(HR_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadBrowseBtnGeometry:"), 4);
		HR_WritePanel.add(HR_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadHelpBtnGeometry:"), 4);
		HR_WritePanel.add(HR_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("HistReadDataGeometry:"), 4);
		HR_WritePanel.add(HR_scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(HR_Fromlb, "HistReadFromLabel");
		create_lb(HR_Tolb, "HistReadToLabel");
		create_lb(HR_Datelb, "HistReadDateLabel");

		cfg.getProgressDialog().addVal(5);

		AdrAddPanel.setLayout(new XYLayout());
		AA_HeadPanel.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("AdrAddHeaderBackground:"), 3);
		AA_HeadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("AdrAddPanelBackground:"), 3);
		AdrAddPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("AdrAddPanelForeground:"), 3);
		AA_Handlelb.setForeground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("AdrAddTextForeground:"), 3);
		Color atfc = new Color(datas[0], datas[1], datas[2]);
		AA_Handle.setForeground(atfc);
		datas = cfg.parseNum(cfg.getField("AdrAddTextBackground:"), 3);
		Color atbc = new Color(datas[0], datas[1], datas[2]);
		AA_Handle.setBackground(atbc);
		AA_Handle.setFont(font12);
		AA_Handle.setText("");
		// The entry button of the add-address screen loads the search image keys, and its handler
		// runs a search by handle.
		AA_EntyOFF = new ImageIcon(cfg.getField("AdrAddSrchBtn:"));
		AA_EntyON = new ImageIcon(cfg.getField("AdrAddSrchON:"));
		AA_EntyBtn = new JLabel(AA_EntyOFF);
		AA_ClerOFF = new ImageIcon(cfg.getField("AdrAddClerBtn:"));
		AA_ClerON = new ImageIcon(cfg.getField("AdrAddClerON:"));
		AA_ClerBtn = new JLabel(AA_ClerOFF);
		AA_BackBtn = new JLabel(new ImageIcon(cfg.getField("AdrAddBackBtn:")));
		AA_CPBtn = new JLabel(CPImg);
		AA_CPBtn.setToolTipText(CPTips);
		AA_BrowseBtn = new JLabel(BrowseImg);
		AA_BrowseBtn.setToolTipText(BrowseTips);
		AA_HelpBtn = new JLabel(HelpImg);
		AA_HelpBtn.setToolTipText(HelpTips);
		FuncPanel.add(AdrAddPanel, "AdrAddPanel");
		datas = cfg.parseNum(cfg.getField("AdrAddHeaderGeometry:"), 4);
		AdrAddPanel.add(AA_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		// The keys ending in 2 position the handle label and field inside AA_HeadPanel.
		datas = cfg.parseNum(cfg.getField("AdrAddHandleLabelGeometry2:"), 4);
		AA_HeadPanel.add(AA_Handlelb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddHandleGeometry2:"), 4);
		AA_HeadPanel.add(AA_Handle, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddEntyBtnGeometry:"), 4);
		AdrAddPanel.add(AA_EntyBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddClerBtnGeometry:"), 4);
		AdrAddPanel.add(AA_ClerBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddBackBtnGeometry:"), 4);
		AdrAddPanel.add(AA_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddCPBtnGeometry:"), 4);
		AdrAddPanel.add(AA_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddBrowseBtnGeometry:"), 4);
		AdrAddPanel.add(AA_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AdrAddHelpBtnGeometry:"), 4);
		AdrAddPanel.add(AA_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(AA_Handlelb, "AdrAddHandleLabel");

		cfg.getProgressDialog().addVal(5);

		AOListPanel.setLayout(new XYLayout());
		FuncPanel.add(AOListPanel, "AOListPanel");
		datas = cfg.parseNum(cfg.getField("AOPanelBackground:"), 3);
		AOListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// The search results helper; its table is filled by AA_EntyBtn_mouseReleased and adds rows
		// through AddBtnClickAdapter.
		addrSearch = new IAddrSearch(cfg);
		AO_AddOFF = new ImageIcon(cfg.getField("AOAddBtn:"));
		AO_AddON = new ImageIcon(cfg.getField("AOAddON:"));
		AO_AddBtn = new JLabel(AO_AddOFF);
		AO_BackBtn = new JLabel(new ImageIcon(cfg.getField("AOBackBtn:")));
		AO_CPBtn = new JLabel(CPImg);
		AO_CPBtn.setToolTipText(CPTips);
		AO_BrowseBtn = new JLabel(BrowseImg);
		AO_BrowseBtn.setToolTipText(BrowseTips);
		AO_HelpBtn = new JLabel(HelpImg);
		AO_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("AOListGeometry:"), 4);
		AOListPanel.add(addrSearch.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AOAddBtnGeometry:"), 4);
		AOListPanel.add(AO_AddBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AOBackBtnGeometry:"), 4);
		AOListPanel.add(AO_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AOCPBtnGeometry:"), 4);
		AOListPanel.add(AO_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AOBrowseBtnGeometry:"), 4);
		AOListPanel.add(AO_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("AOHelpBtnGeometry:"), 4);
		AOListPanel.add(AO_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		// The no-result screen holds only a message label and a back button.
		ANListPanel.setLayout(new XYLayout());
		FuncPanel.add(ANListPanel, "ANListPanel");
		datas = cfg.parseNum(cfg.getField("ANPanelBackground:"), 3);
		ANListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("ANPanelForeground:"), 3);
		AN_NGlb.setForeground(new Color(datas[0], datas[1], datas[2]));
		AN_BackBtn = new JLabel(new ImageIcon(cfg.getField("ANBackBtn:")));
		datas = cfg.parseNum(cfg.getField("ANNGLabelGeometry:"), 4);
		ANListPanel.add(AN_NGlb, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("ANBackBtnGeometry:"), 4);
		ANListPanel.add(AN_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		create_lb(AN_NGlb, "ANNGLabel");
		// Example: FileListShow of 2 sets filepost_flag to 2, while 3 or -1 give 0.
		if (cfg.getField("FileListShow:") != null) {
			datas = cfg.parseNum(cfg.getField("FileListShow:"), 1);
			if (datas[0] >= 0 && datas[0] <= 2)
				filepost_flag = datas[0];
			else
				filepost_flag = 0;
		} else
			filepost_flag = 0;

		FilePanel.setLayout(new XYLayout());
		FuncPanel.add(FilePanel, "FilePanel");
		datas = cfg.parseNum(cfg.getField("FilePanelBackground:"), 3);
		FilePanel.setBackground(new Color(datas[0], datas[1], datas[2]));

		fileAddress = new IFileAddress(cfg);
		FL_ReadOFF = new ImageIcon(cfg.getField("FileReadBtn:"));
		FL_ReadON = new ImageIcon(cfg.getField("FileReadON:"));
		FL_ReadBtn = new JLabel(FL_ReadOFF);
		FL_TextOFF = new ImageIcon(cfg.getField("FileTextBtn:"));
		FL_TextON = new ImageIcon(cfg.getField("FileTextON:"));
		FL_TextBtn = new JLabel(FL_TextOFF);
		FL_HtmlOFF = new ImageIcon(cfg.getField("FileHtmlBtn:"));
		FL_HtmlON = new ImageIcon(cfg.getField("FileHtmlON:"));
		FL_HtmlBtn = new JLabel(FL_HtmlOFF);
		FL_CPBtn = new JLabel(CPImg);
		FL_CPBtn.setToolTipText(CPTips);
		FL_BrowseBtn = new JLabel(BrowseImg);
		FL_BrowseBtn.setToolTipText(BrowseTips);
		FL_HelpBtn = new JLabel(HelpImg);
		FL_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("FileListGeometry:"), 4);
		FilePanel.add(fileAddress.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileReadBtnGeometry:"), 4);
		FilePanel.add(FL_ReadBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileTextBtnGeometry:"), 4);
		FilePanel.add(FL_TextBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileHtmlBtnGeometry:"), 4);
		FilePanel.add(FL_HtmlBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileCPBtnGeometry:"), 4);
		FilePanel.add(FL_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileBrowseBtnGeometry:"), 4);
		FilePanel.add(FL_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FileHelpBtnGeometry:"), 4);
		FilePanel.add(FL_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		FPosPanel.setLayout(new XYLayout());
		FuncPanel.add(FPosPanel, "FPosPanel");
		datas = cfg.parseNum(cfg.getField("FPosPanelBackground:"), 3);
		FPosPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		datas = cfg.parseNum(cfg.getField("FPosListBackground:"), 3);

		// The received-files helper; save and delete work on its selected rows.
		filePost = new IFilePost(cfg);
		FP_SaveOFF = new ImageIcon(cfg.getField("FPosSaveBtn:"));
		FP_SaveON = new ImageIcon(cfg.getField("FPosSaveON:"));
		FP_SaveBtn = new JLabel(FP_SaveOFF);
		FP_DeleOFF = new ImageIcon(cfg.getField("FPosDeleBtn:"));
		FP_DeleON = new ImageIcon(cfg.getField("FPosDeleON:"));
		FP_DeleBtn = new JLabel(FP_DeleOFF);
		FP_BackBtn = new JLabel(new ImageIcon(cfg.getField("FPosBackBtn:")));
		FP_CPBtn = new JLabel(CPImg);
		FP_CPBtn.setToolTipText(CPTips);
		FP_BrowseBtn = new JLabel(BrowseImg);
		FP_BrowseBtn.setToolTipText(BrowseTips);
		FP_HelpBtn = new JLabel(HelpImg);
		FP_HelpBtn.setToolTipText(HelpTips);

		datas = cfg.parseNum(cfg.getField("FPosListGeometry:"), 4);
		FPosPanel.add(filePost.scr, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosSaveBtnGeometry:"), 4);
		FPosPanel.add(FP_SaveBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosDeleBtnGeometry:"), 4);
		FPosPanel.add(FP_DeleBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosCPBtnGeometry:"), 4);
		FPosPanel.add(FP_CPBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosBrowseBtnGeometry:"), 4);
		FPosPanel.add(FP_BrowseBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosHelpBtnGeometry:"), 4);
		FPosPanel.add(FP_HelpBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("FPosBackBtnGeometry:"), 4);
		FPosPanel.add(FP_BackBtn, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));

		// The raw path strings are read from the same keys as the post and file button icons.
		post_flash_on = cfg.getField("PostBtnFlash:");
		post_flash_off = cfg.getField("PostBtn:");
		sel_post_flash_on = cfg.getField("SelectPostBtnFlash:");
		sel_post_flash_off = cfg.getField("SelectPostBtn:");
		file_flash_on = cfg.getField("FileBtnFlash:");
		file_flash_off = cfg.getField("FileBtn:");
		sel_file_flash_on = cfg.getField("SelectFileBtnFlash:");
		sel_file_flash_off = cfg.getField("SelectFileBtn:");

		// Every resize of the frame calls this_componentResized, which re-lays out only the screen
		// named by before_proc.
		this.addComponentListener(new FrameResizeListener(this));

		Lgn_LoginBtn.addMouseListener(new LgnLoginButtonListener(this));
		// Pressing the selector widens it; losing focus or picking an item brings it back to the
		// configured width.
		Ctl_ListSel.addMouseListener(new CtlListSelMouseListener(this));
		// Restores the selector's width when focus leaves it without a new choice.
		Ctl_ListSel.addFocusListener(new CtlListSelFocusListener(this));
		// CtlListSelItemListener, PsFaceSelItemListener, AaHandleActionListener, HiPostSelItemListener,
		// OptionPopListener and SpacePopListener are built without a frame reference; the others
		// receive this.
		Ctl_ListSel.addItemListener(new CtlListSelItemListener());
		// The top buttons react only on release; their ON images are set by on_proc when the
		// screen opens, not on press.
		Ctl_CardBtn.addMouseListener(new CtlCardButtonListener(this));
		Ctl_ListBtn.addMouseListener(new CtlListButtonListener(this));
		Ctl_FileBtn.addMouseListener(new CtlFileButtonListener(this));
		// File-list actions: read lists posted files, text sends files to the selected row, and
		// HTML uploads to the user's own area.
		FL_ReadBtn.addMouseListener(new FlReadButtonListener(this));
		// A double click on the recipient table starts a text-file send to the clicked row.
		fileAddress.tableView.addMouseListener(new FlTableClickListener(this));
		FL_TextBtn.addMouseListener(new FlTextButtonListener(this));
		FL_HtmlBtn.addMouseListener(new FlHtmlButtonListener(this));

		FL_CPBtn.addMouseListener(new FlSpaceButtonListener(this));
		FL_BrowseBtn.addMouseListener(new FlBrowserButtonListener(this));
		FL_HelpBtn.addMouseListener(new FlHelpButtonListener(this));

		FP_SaveBtn.addMouseListener(new FpSaveButtonListener(this));
		FP_DeleBtn.addMouseListener(new FpDeleteButtonListener(this));
		FP_BackBtn.addMouseListener(new FpBackButtonListener(this));
		FP_CPBtn.addMouseListener(new FpSpaceButtonListener(this));
		FP_BrowseBtn.addMouseListener(new FpBrowserButtonListener(this));
		FP_HelpBtn.addMouseListener(new FpHelpButtonListener(this));

		// A double click on the user table opens that user's details.
		userInfo.tableView.addMouseListener(new UlTableClickListener(this));
		UL_ReadBtn.addMouseListener(new UlReadButtonListener(this));
		UL_EntyBtn.addMouseListener(new UlEntryButtonListener(this));
		UL_UpdtBtn.addMouseListener(new UlUpdateButtonListener(this));
		UL_WritBtn.addMouseListener(new UlWriteButtonListener(this));

		UL_CPBtn.addMouseListener(new UlSpaceButtonListener(this));
		UL_BrowseBtn.addMouseListener(new UlBrowserButtonListener(this));
		UL_HelpBtn.addMouseListener(new UlHelpButtonListener(this));

		OT_WritBtn.addMouseListener(new OtWriteButtonListener(this));
		OT_EntyBtn.addMouseListener(new OtEntryButtonListener(this));
		OT_BackBtn.addMouseListener(new OtBackButtonListener(this));

		OT_CPBtn.addMouseListener(new OtSpaceButtonListener(this));
		OT_BrowseBtn.addMouseListener(new OtBrowserButtonListener(this));
		OT_HelpBtn.addMouseListener(new OtHelpButtonListener(this));

		Ctl_AddrBtn.addMouseListener(new CtlAddrButtonListener(this));
		Ctl_PostBtn.addMouseListener(new CtlPostButtonListener(this));
		Ctl_NewsBtn.addMouseListener(new CtlNewsButtonListener(this));
		Ctl_VoiceBtn.addMouseListener(new CtlVoiceButtonListener(this));

		newsList.tableView.addMouseListener(new NwsTableClickListener(this));
		Nws_ReadBtn.addMouseListener(new NwsReadButtonListener(this));
		Nws_UpdtBtn.addMouseListener(new NwsUpdateButtonListener(this));
		Nws_CPBtn.addMouseListener(new NwsSpaceButtonListener(this));
		Nws_BrowseBtn.addMouseListener(new NwsBrowserButtonListener(this));
		Nws_HelpBtn.addMouseListener(new NwsHelpButtonListener(this));

		NRR_BackBtn.addMouseListener(new NrrBackButtonListener(this));

		NRR_CPBtn.addMouseListener(new NrrSpaceButtonListener(this));
		NRR_BrowseBtn.addMouseListener(new NrrBrowserButtonListener(this));
		NRR_HelpBtn.addMouseListener(new NrrHelpButtonListener(this));

		// Selecting a face only changes the preview; the update button sends it.
		PS_FaceSel.addItemListener(new PsFaceSelItemListener());
		PS_ImgBtn.addMouseListener(new PsImageButtonListener(this));
		PS_UpdBtn.addMouseListener(new PsUpdateButtonListener(this));
		PS_ClerBtn.addMouseListener(new PsClearButtonListener(this));

		PS_CPBtn.addMouseListener(new PsSpaceButtonListener(this));
		PS_BrowseBtn.addMouseListener(new PsBrowserButtonListener(this));
		PS_HelpBtn.addMouseListener(new PsHelpButtonListener(this));

		// A double click on an address row starts a new mail to it.
		mailAddr.tableView.addMouseListener(new AlTableClickListener(this));
		AL_AddBtn.addMouseListener(new AlAddButtonListener(this));
		AL_WritBtn.addMouseListener(new AlWriteButtonListener(this));
		AL_HistBtn.addMouseListener(new AlHistoryButtonListener(this));
		AL_DeleBtn.addMouseListener(new AlDeleteButtonListener(this));

		AL_CPBtn.addMouseListener(new AlSpaceButtonListener(this));
		AL_BrowseBtn.addMouseListener(new AlBrowserButtonListener(this));
		AL_HelpBtn.addMouseListener(new AlHelpButtonListener(this));

		// Pressing Enter in the handle field runs the same search as the entry button.
		AA_Handle.addActionListener(new AaHandleActionListener());
		AA_EntyBtn.addMouseListener(new AaEntryButtonListener(this));
		AA_ClerBtn.addMouseListener(new AaClearButtonListener(this));
		AA_BackBtn.addMouseListener(new AaBackButtonListener(this));

		AA_CPBtn.addMouseListener(new AaSpaceButtonListener(this));
		AA_BrowseBtn.addMouseListener(new AaBrowserButtonListener(this));
		AA_HelpBtn.addMouseListener(new AaHelpButtonListener(this));

		// Changing the history filter reloads the history for the new post code.
		HI_PostSel.addItemListener(new HiPostSelItemListener());
		histInfo.tableView.addMouseListener(new HiTableClickListener(this));
		HI_ReadBtn.addMouseListener(new HiReadButtonListener(this));
		HI_DeleBtn.addMouseListener(new HiDeleteButtonListener(this));
		HI_DelABtn.addMouseListener(new HiDeleteAllButtonListener(this));
		HI_BackBtn.addMouseListener(new HiBackButtonListener(this));
		HI_CPBtn.addMouseListener(new HiSpaceButtonListener(this));
		HI_BrowseBtn.addMouseListener(new HiBrowserButtonListener(this));
		HI_HelpBtn.addMouseListener(new HiHelpButtonListener(this));

		HR_DeleBtn.addMouseListener(new HrDeleteButtonListener(this));
		HR_BackBtn.addMouseListener(new HrBackButtonListener(this));
		HR_CPBtn.addMouseListener(new HrSpaceButtonListener(this));
		HR_BrowseBtn.addMouseListener(new HrBrowserButtonListener(this));
		HR_HelpBtn.addMouseListener(new HrHelpButtonListener(this));

		// A double click on the post table reads the clicked mail.
		mailPost.tableView.addMouseListener(new PoTableClickListener(this));
		PO_ReadBtn.addMouseListener(new PoReadButtonListener(this));
		PO_EntyBtn.addMouseListener(new PoEntryButtonListener(this));
		PO_DeleBtn.addMouseListener(new PoDeleteButtonListener(this));

		PO_CPBtn.addMouseListener(new PoSpaceButtonListener(this));
		PO_BrowseBtn.addMouseListener(new PoBrowserButtonListener(this));
		PO_HelpBtn.addMouseListener(new PoHelpButtonListener(this));

		RM_WritBtn.addMouseListener(new RmWriteButtonListener(this));
		RM_EntyBtn.addMouseListener(new RmEntryButtonListener(this));
		RM_DeleBtn.addMouseListener(new RmDeleteButtonListener(this));
		RM_BackBtn.addMouseListener(new RmBackButtonListener(this));

		RM_CPBtn.addMouseListener(new RmSpaceButtonListener(this));
		RM_BrowseBtn.addMouseListener(new RmBrowserButtonListener(this));
		RM_HelpBtn.addMouseListener(new RmHelpButtonListener(this));

		SM_SendBtn.addMouseListener(new SmSendButtonListener(this));
		SM_ClerBtn.addMouseListener(new SmClearButtonListener(this));
		SM_BackBtn.addMouseListener(new SmBackButtonListener(this));

		SM_CPBtn.addMouseListener(new SmSpaceButtonListener(this));
		SM_BrowseBtn.addMouseListener(new SmBrowserButtonListener(this));
		// The send screen's help label uses a separately named adapter but behaves like the other
		// help listeners.
		SM_HelpBtn.addMouseListener(new SendMailHelpAdapter(this));

		// The listener sits on the search results table, so a double click there adds the row.
		addrSearch.tableView.addMouseListener(new AddBtnClickAdapter(this));
		AO_AddBtn.addMouseListener(new AddBtnIconAdapter(this));
		// Both back buttons on the search screens go to return_proc, the screen shown before the
		// current one.
		AO_BackBtn.addMouseListener(new ReturnProcAdapter(this));

		AO_CPBtn.addMouseListener(new CPBtnAdapter(this));
		AO_BrowseBtn.addMouseListener(new BrowserAdapter(this));
		AO_HelpBtn.addMouseListener(new AOHelpAdapter(this));

		AN_BackBtn.addMouseListener(new ReturnProcReleaseAdapter(this));

		// Option_pop holds only the items added above, so its component count equals the number of
		// filled Option_items slots.
		for (j = 0; j < Option_pop.getComponentCount(); j++)
			Option_items[j].addActionListener(new OptionPopListener());
		// Space_items was sized to space_tbl, so each configured space gets exactly one listener.
		for (j = 0; j < space_tbl.size(); j++)
			Space_items[j].addActionListener(new SpacePopListener());
	}

    /**
     * Forwards every resize of the frame to this_componentResized.
     */
    static class FrameResizeListener extends ComponentAdapter {
        final IMainFrame frame;
        public void componentResized(ComponentEvent e) {
            frame.this_componentResized();
        }
        FrameResizeListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The pressed icon stays until the whole login handler returns, because the release method
     * resets it only after Lgn_LoginBtn_mouseReleased finishes; the same holds for every press and
     * release pair below.
     */
    static class LgnLoginButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Lgn_LoginBtn.setIcon(frame.Lgn_LoginON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Lgn_LoginBtn_mouseReleased();
            frame.Lgn_LoginBtn.setIcon(frame.Lgn_LoginOFF);
        }
        LgnLoginButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class CtlListSelMouseListener extends MouseAdapter {
        // Widens the list selector to twice its configured width while it is pressed.
        final IMainFrame frame;
        /**
         * Index 2 of ControlSelGeometry is the configured width. Example: a width of 120 makes the
         * selector 240 wide while it keeps its current height.
         */
        public void mousePressed(MouseEvent e) {
            int[] g = frame.cfg.parseNum(
                        frame.cfg.getField("ControlSelGeometry:"), 4);
            frame.Ctl_ListSel.setSize(g[2]*2, frame.Ctl_ListSel.getHeight());
        }
        CtlListSelMouseListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class CtlListSelFocusListener extends FocusAdapter {
        final IMainFrame frame;
        /**
         * Together with CtlListSelItemListener, this undoes the widening from
         * CtlListSelMouseListener. The width is read again from the configuration each time rather
         * than cached, so both always use the current configured value.
         */
        public void focusLost(FocusEvent e) {
            int[] g = frame.cfg.parseNum(
                        frame.cfg.getField("ControlSelGeometry:"), 4);
            // Example: with a configured width of 120 a 240-wide selector returns to 120.
            frame.Ctl_ListSel.setSize(g[2], frame.Ctl_ListSel.getHeight());
        }
        CtlListSelFocusListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * An inner class, so it reads before_proc and Ctl_ListSel of the enclosing frame directly
     * instead of through a reference.
     */
    class CtlListSelItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Re-runs the last list-based action with the newly selected entry
            switch (before_proc) {
                case LIST_P: { Ctl_ListBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case ADDR_P: { Ctl_AddrBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case POST_P: { Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case FILE_P: { Ctl_FileBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case RECV_P: { FL_ReadBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                default: break;
            }
            // This runs after the re-run action, so the selector stays widened while that action
            // works. It then goes back to the configured width, undoing the doubling done by
            // CtlListSelMouseListener on press.
            int[] g = cfg.parseNum(cfg.getField("ControlSelGeometry:"), 4);
            // Example: a configured width of 150 sets the selector back to 150 wide, whatever its
            // width was during the re-run.
            Ctl_ListSel.setSize(g[2], Ctl_ListSel.getHeight());
        }
    }

    /**
     * The card button has no pressed icon; on_proc and off_proc change its image when the card
     * screen opens or closes.
     */
    static class CtlCardButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_CardBtn_mouseReleased();
        }
        CtlCardButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class CtlListButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            // Selecting すべて first makes the list fetch use the all-users id. Example: with two
            // groups, すべて sits at index 2, and Ctl_ListBtn_mouseReleased(2) sees an index equal to
            // group_id.size() and sends *. If the label were absent, select would leave the
            // current choice and its index would be passed.
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        CtlListButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This calls the no-argument Ctl_FileBtn_mouseReleased, not the indexed overload that
     * CtlListSelItemListener re-runs with the selector index.
     */
    static class CtlFileButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_FileBtn_mouseReleased();
        }
        CtlFileButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the read icon while pressed and lists the posted files on release.
     */
    static class FlReadButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_ReadBtn.setIcon(frame.FL_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_ReadBtn_mouseReleased();
            frame.FL_ReadBtn.setIcon(frame.FL_ReadOFF);
        }
        FlReadButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * getClickCount reaches 2 on the second press of a double click, so the text-send dialog opens
     * on that press; release is not handled here.
     */
    static class FlTableClickListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.FL_TextBtn_mouseReleased();
        }
        FlTableClickListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the text icon while pressed and runs the text-file send on release.
     */
    static class FlTextButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_TextBtn.setIcon(frame.FL_TextON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_TextBtn_mouseReleased();
            frame.FL_TextBtn.setIcon(frame.FL_TextOFF);
        }
        FlTextButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the HTML icon while pressed and runs the HTML upload on release.
     */
    static class FlHtmlButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_HtmlBtn.setIcon(frame.FL_HtmlON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_HtmlBtn_mouseReleased();
            frame.FL_HtmlBtn.setIcon(frame.FL_HtmlOFF);
        }
        FlHtmlButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The mouse event is passed along together with the button it came from, so exec3D receives
     * both. FpSpaceButtonListener, UlSpaceButtonListener, OtSpaceButtonListener,
     * NwsSpaceButtonListener and NrrSpaceButtonListener do the same for their own buttons.
     */
    static class FlSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.FL_CPBtn);
        }
        FlSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Every browser label in this frame calls execBrowser with no arguments, which opens the
     * StartPage entry.
     */
    static class FlBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        FlBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Each help listener looks up its own configuration key. FpHelpButtonListener,
     * UlHelpButtonListener, OtHelpButtonListener, NwsHelpButtonListener and NrrHelpButtonListener
     * differ only in that key.
     */
    static class FlHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("FileHelp:"));
        }
        FlHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the save icon while pressed and saves the selected received files on release.
     */
    static class FpSaveButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FP_SaveBtn.setIcon(frame.FP_SaveON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FP_SaveBtn_mouseReleased();
            frame.FP_SaveBtn.setIcon(frame.FP_SaveOFF);
        }
        FpSaveButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the delete icon while pressed and deletes the selected received files on release.
     */
    static class FpDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FP_DeleBtn.setIcon(frame.FP_DeleON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FP_DeleBtn_mouseReleased();
            frame.FP_DeleBtn.setIcon(frame.FP_DeleOFF);
        }
        FpDeleteButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This calls the same no-argument file action as CtlFileButtonListener.
     */
    static class FpBackButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_FileBtn_mouseReleased();
        }
        FpBackButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class FpSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.FP_CPBtn);
        }
        FpSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Browser label of the received-files screen, same action as every other browser label.
     */
    static class FpBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        FpBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class FpHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("FPosHelp:"));
        }
        FpHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is a double-click shortcut for the read action, with the same click-count rule as
     * FlTableClickListener. A triple click runs it twice.
     */
    static class UlTableClickListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.UL_ReadBtn_mouseReleased();
        }
        UlTableClickListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the read icon while pressed and opens the selected user's details on release.
     */
    static class UlReadButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_ReadBtn.setIcon(frame.UL_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_ReadBtn_mouseReleased();
            frame.UL_ReadBtn.setIcon(frame.UL_ReadOFF);
        }
        UlReadButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Registers the selected user in the address book on release.
     */
    static class UlEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_EntyBtn.setIcon(frame.UL_EntyON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_EntyBtn_mouseReleased();
            frame.UL_EntyBtn.setIcon(frame.UL_EntyOFF);
        }
        UlEntryButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The update button does not have its own action. It re-runs the list action on the current
     * selection, without resetting it to "すべて" as CtlListButtonListener does.
     */
    static class UlUpdateButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_UpdtBtn.setIcon(frame.UL_UpdtON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
            frame.UL_UpdtBtn.setIcon(frame.UL_UpdtOFF);
        }
        UlUpdateButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Starts a mail to the selected user on release.
     */
    static class UlWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_WritBtn.setIcon(frame.UL_WritON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_WritBtn_mouseReleased();
            frame.UL_WritBtn.setIcon(frame.UL_WritOFF);
        }
        UlWriteButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class UlSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.UL_CPBtn);
        }
        UlSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Browser label of the user list screen.
     */
    static class UlBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        UlBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class UlHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("UserListHelp:"));
        }
        UlHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Starts a mail to the user whose details are shown, through sel_idx.
     */
    static class OtWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.OT_WritBtn.setIcon(frame.OT_WritON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.OT_WritBtn_mouseReleased();
            frame.OT_WritBtn.setIcon(frame.OT_WritOFF);
        }
        OtWriteButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Registers the user whose details are shown, through sel_idx.
     */
    static class OtEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.OT_EntyBtn.setIcon(frame.OT_EntyON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.OT_EntyBtn_mouseReleased();
            frame.OT_EntyBtn.setIcon(frame.OT_EntyOFF);
        }
        OtEntryButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class OtBackButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            // Goes back to the user list by re-fetching it for whatever the selector currently
            // shows, unlike the control-bar list button, which first picks すべて.
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        OtBackButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class OtSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.OT_CPBtn);
        }
        OtSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Browser label of the user detail screen.
     */
    static class OtBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        OtBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class OtHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("OtherHelp:"));
        }
        OtHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This behaves like CtlListButtonListener but for the address action. The "すべて" entry is
     * selected first and then its index is passed.
     */
    static class CtlAddrButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        CtlAddrButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This behaves like CtlListButtonListener but for the post action. The "すべて" entry is
     * selected first and then its index is passed.
     */
    static class CtlPostButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_PostBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        CtlPostButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This shares create_newslist with NwsUpdateButtonListener and NrrBackButtonListener, so all
     * three rebuild the news list the same way.
     */
    static class CtlNewsButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.create_newslist();
        }
        CtlNewsButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class CtlVoiceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            // Only a left-button release opens the option menu; see execOption.
            frame.execOption(e, frame.Ctl_VoiceBtn);
        }
        CtlVoiceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is a double-click shortcut for the news read action, with the same click-count rule as
     * FlTableClickListener. A triple click runs it twice.
     */
    static class NwsTableClickListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.Nws_ReadBtn_mouseReleased();
        }
        NwsTableClickListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the read icon while pressed and opens the selected article on release.
     */
    static class NwsReadButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Nws_ReadBtn.setIcon(frame.Nws_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Nws_ReadBtn_mouseReleased();
            frame.Nws_ReadBtn.setIcon(frame.Nws_ReadOFF);
        }
        NwsReadButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Re-fetches the news list on release instead of having an update action of its own.
     */
    static class NwsUpdateButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Nws_UpdtBtn.setIcon(frame.Nws_UpdtON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.create_newslist();
            frame.Nws_UpdtBtn.setIcon(frame.Nws_UpdtOFF);
        }
        NwsUpdateButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class NwsSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.Nws_CPBtn);
        }
        NwsSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Browser label of the news list screen.
     */
    static class NwsBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        NwsBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class NwsHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("NewsListHelp:"));
        }
        NwsHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class NrrBackButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            // Going back from an article fetches the whole news list again rather than reusing the
            // previous table.
            frame.create_newslist();
        }
        NrrBackButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class NrrSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.NRR_CPBtn);
        }
        NrrSpaceButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Browser label of the news article screen.
     */
    static class NrrBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        NrrBrowserButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class NrrHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("NewsReadHelp:"));
        }
        NrrHelpButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * An inner class calling the enclosing frame's handler, fired when the user picks a face in
     * PS_FaceSel.
     */
    class PsFaceSelItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            PS_FaceSel_itemStateChanged();
        }
    }

    /**
     * Swaps the image icon while pressed and opens the register-or-delete choice on release.
     */
    static class PsImageButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.PS_ImgBtn.setIcon(frame.PS_ImgON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.PS_ImgBtn_mouseReleased();
            frame.PS_ImgBtn.setIcon(frame.PS_ImgOFF);
        }
        PsImageButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Swaps the update icon while pressed and sends the card on release.
     */
    static class PsUpdateButtonListener extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.PS_UpdBtn.setIcon(frame.PS_UpdON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.PS_UpdBtn_mouseReleased();
            frame.PS_UpdBtn.setIcon(frame.PS_UpdOFF);
        }
        PsUpdateButtonListener(final IMainFrame frame) { this.frame = frame; }
    }

    static class PsClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PS_ClerBtn.setIcon(frame.PS_ClerON);
        }

        /**
         * Clears the card text locally only; nothing reaches the server until the update button is
         * used.
         */
        public void mouseReleased(MouseEvent event) {
            frame.PS_Text.setText("");
            frame.PS_ClerBtn.setIcon(frame.PS_ClerOFF);
        }

        PsClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * 3D space buttons keep no ON/OFF icons here. exec3D receives both the event and the label,
     * and every screen's 3D space button uses this same form.
     */
    static class PsSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.PS_CPBtn);
        }

        PsSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the personal card screen.
     */
    static class PsBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        PsBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PsHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("PersonalHelp:"));
        }

        PsHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Double click on the address list opens a new mail.
    static class AlTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            if (event.getClickCount() >= 2) {
                frame.AL_WritBtn_mouseReleased();
            }
        }

        AlTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Swaps the add icon while pressed and opens the add-address screen on release.
     */
    static class AlAddButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_AddBtn.setIcon(frame.AL_AddON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_AddBtn_mouseReleased();
            frame.AL_AddBtn.setIcon(frame.AL_AddOFF);
        }

        AlAddButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Starts a mail to the selected address on release.
     */
    static class AlWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_WritBtn.setIcon(frame.AL_WritON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_WritBtn_mouseReleased();
            frame.AL_WritBtn.setIcon(frame.AL_WritOFF);
        }

        AlWriteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Opens the mail history of the selected address on release.
     */
    static class AlHistoryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_HistBtn.setIcon(frame.AL_HistON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_HistBtn_mouseReleased();
            frame.AL_HistBtn.setIcon(frame.AL_HistOFF);
        }

        AlHistoryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes the selected address and reloads the full list on release.
     */
    static class AlDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_DeleBtn.setIcon(frame.AL_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_DeleBtn_mouseReleased();
            frame.AL_DeleBtn.setIcon(frame.AL_DeleOFF);
        }

        AlDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.AL_CPBtn);
        }

        AlSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the address list screen.
     */
    static class AlBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        AlBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("AddressListHelp:"));
        }

        AlHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * JTextField fires actionPerformed when Enter is pressed, so typing a handle and pressing
     * Enter searches at once.
     */
    class AaHandleActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            IMainFrame.this.AA_EntyBtn_mouseReleased();
        }
    }

    /**
     * Swaps the entry icon while pressed and searches on release.
     */
    static class AaEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AA_EntyBtn.setIcon(frame.AA_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AA_EntyBtn_mouseReleased();
            frame.AA_EntyBtn.setIcon(frame.AA_EntyOFF);
        }

        AaEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AA_ClerBtn.setIcon(frame.AA_ClerON);
        }

        public void mouseReleased(MouseEvent event) {
            // Clears only the handle field, without changing the screen.
            frame.AA_Handle.setText("");
            frame.AA_ClerBtn.setIcon(frame.AA_ClerOFF);
        }

        AaClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the address list.
    static class AaBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        AaBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.AA_CPBtn);
        }

        AaSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the add-address screen.
     */
    static class AaBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        AaBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("AdrAddHelp:"));
        }

        AaHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * An inner class that reloads the history whenever the filter choice changes.
     */
    class HiPostSelItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            IMainFrame.this.HI_PostSel_itemStateChanged();
        }
    }

    // Double click on the history list opens the selected entry.
    static class HiTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            if (event.getClickCount() >= 2) {
                frame.HI_ReadBtn_mouseReleased();
            }
        }

        HiTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Swaps the read icon while pressed and opens the selected history mail on release.
     */
    static class HiReadButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_ReadBtn.setIcon(frame.HI_ReadON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HI_ReadBtn_mouseReleased();
            frame.HI_ReadBtn.setIcon(frame.HI_ReadOFF);
        }

        HiReadButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes the selected history mail and reloads the list on release.
     */
    static class HiDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_DeleBtn.setIcon(frame.HI_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HI_DeleBtn_mouseReleased();
            frame.HI_DeleBtn.setIcon(frame.HI_DeleOFF);
        }

        HiDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes every mail of the current filter for this address and reloads on release.
     */
    static class HiDeleteAllButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_DelABtn.setIcon(frame.HI_DelAON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HI_DelABtn_mouseReleased();
            frame.HI_DelABtn.setIcon(frame.HI_DelAOFF);
        }

        HiDeleteAllButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the address list.
    static class HiBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        HiBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.HI_CPBtn);
        }

        HiSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the history list screen.
     */
    static class HiBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        HiBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("HistHelp:"));
        }

        HiHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes the mail being shown and returns to its history list on release.
     */
    static class HrDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HR_DeleBtn.setIcon(frame.HR_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HR_DeleBtn_mouseReleased();
            frame.HR_DeleBtn.setIcon(frame.HR_DeleOFF);
        }

        HrDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Reloads the history list with the post code and address row saved when the mail was opened.
     */
    static class HrBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.HR_BackBtn_mouseReleased();
        }

        HrBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.HR_CPBtn);
        }

        HrSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the history mail screen.
     */
    static class HrBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        HrBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("HistReadHelp:"));
        }

        HrHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Double click on the post table opens the selected mail.
    static class PoTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            if (event.getClickCount() >= 2) {
                frame.PO_ReadBtn_mouseReleased();
            }
        }

        PoTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Swaps the read icon while pressed and opens the selected mail on release.
     */
    static class PoReadButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_ReadBtn.setIcon(frame.PO_ReadON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.PO_ReadBtn_mouseReleased();
            frame.PO_ReadBtn.setIcon(frame.PO_ReadOFF);
        }

        PoReadButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Without a selected row the address list is shown,
    // otherwise a mail to the selected handle is started.
    static class PoEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_EntyBtn.setIcon(frame.PO_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            if (frame.mailPost.tableView.getSelectedRow() < 0) {
                frame.Ctl_ListSel.select("\u3059\u3079\u3066");
                frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
            } else {
                frame.sv_idx = frame.mailPost.tableView.getSelectedRow();
                // create_sendmailWithRef reads the selected row again on its own and quotes that
                // mail's text into the new mail.
                frame.create_sendmailWithRef((String) frame.mailPost.list.getHandle(frame.sv_idx));
            }
            frame.PO_EntyBtn.setIcon(frame.PO_EntyOFF);
        }

        PoEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes the selected mail and reloads the list with すべて on release.
     */
    static class PoDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_DeleBtn.setIcon(frame.PO_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.PO_DeleBtn_mouseReleased();
            frame.PO_DeleBtn.setIcon(frame.PO_DeleOFF);
        }

        PoDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.PO_CPBtn);
        }

        PoSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the post screen.
     */
    static class PoBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        PoBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("PostHelp:"));
        }

        PoHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Starts a reply that quotes the shown mail, on release.
     */
    static class RmWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_WritBtn.setIcon(frame.RM_WritON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_WritBtn_mouseReleased();
            frame.RM_WritBtn.setIcon(frame.RM_WritOFF);
        }

        RmWriteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Adds the sender of the shown mail to the address book, on release.
     */
    static class RmEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_EntyBtn.setIcon(frame.RM_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_EntyBtn_mouseReleased();
            frame.RM_EntyBtn.setIcon(frame.RM_EntyOFF);
        }

        RmEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Deletes the shown mail and returns to the full mail list, on release.
     */
    static class RmDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_DeleBtn.setIcon(frame.RM_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_DeleBtn_mouseReleased();
            frame.RM_DeleBtn.setIcon(frame.RM_DeleOFF);
        }

        RmDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the post list.
    static class RmBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_PostBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        RmBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.RM_CPBtn);
        }

        RmSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the read-mail screen.
     */
    static class RmBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        RmBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("ReadMailHelp:"));
        }

        RmHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Swaps the send icon while pressed and sends the mail on release.
     */
    static class SmSendButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.SM_SendBtn.setIcon(frame.SM_SendON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.SM_SendBtn_mouseReleased();
            frame.SM_SendBtn.setIcon(frame.SM_SendOFF);
        }

        SmSendButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Clears the mail body on release.
     */
    static class SmClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.SM_ClerBtn.setIcon(frame.SM_ClerON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.SM_ClerBtn_mouseReleased();
            frame.SM_ClerBtn.setIcon(frame.SM_ClerOFF);
        }

        SmClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Returns to the screen the mail was started from.
    static class SmBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.proc_changer(frame.return_proc);
        }

        SmBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class SmSpaceButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.SM_CPBtn);
        }

        SmSpaceButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Browser label of the send-mail screen.
     */
    static class SmBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        SmBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

  /** SendMailHelp ヘルプ アダプター */
  static class SendMailHelpAdapter extends java.awt.event.MouseAdapter {
    final IMainFrame adaptee;

    public void mouseReleased(MouseEvent e) {
      adaptee.help_show(adaptee.cfg.getField("SendMailHelp:"));
    }

    SendMailHelpAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** 追加ボタンダブルクリック */
  static class AddBtnClickAdapter extends MouseAdapter {
    /**
     * Attached to the search results table, not the add button: a double click adds the clicked
     * row.
     */
    final IMainFrame adaptee;
    public void mousePressed(MouseEvent e) {
      if (e.getClickCount() >= 2) adaptee.AO_AddBtn_mouseReleased();
    }
    AddBtnClickAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** 追加ボタンクリック アイコン変更 */
  static class AddBtnIconAdapter extends MouseAdapter {
    /**
     * Swaps the add icon while pressed and adds the selected search row on release.
     */
    final IMainFrame adaptee;

    public void mousePressed(MouseEvent e) {
      adaptee.AO_AddBtn.setIcon(adaptee.AO_AddON);
    }

    public void mouseReleased(MouseEvent e) {
      adaptee.AO_AddBtn_mouseReleased();
      adaptee.AO_AddBtn.setIcon(adaptee.AO_AddOFF);
    }

    AddBtnIconAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** 戻るボタン　アダプター */
  static class ReturnProcAdapter extends MouseAdapter {
    /**
     * Back button of the search results screen; it returns to the screen in return_proc, which is
     * the add-address screen after a search.
     */
    final IMainFrame adaptee;

    public void mouseReleased(MouseEvent e) {
      adaptee.proc_changer(adaptee.return_proc);
    }

    ReturnProcAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** ３Ｄボタン　アダプター */
  static class CPBtnAdapter extends MouseAdapter {
    final IMainFrame adaptee;

    public void mouseReleased(MouseEvent e) {
      adaptee.exec3D(e, adaptee.AO_CPBtn);
    }

    CPBtnAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** ブラウザボタン　アダプター */
  static class BrowserAdapter extends MouseAdapter {
    /**
     * Browser label of the search results screen.
     */
    final IMainFrame adaptee;

    public void mouseReleased(MouseEvent e) {
      adaptee.execBrowser();
    }

    BrowserAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /** AOHelpボタン　アダプター */
  static class AOHelpAdapter extends MouseAdapter {
    final IMainFrame adaptee;

    public void mouseReleased(MouseEvent e) {
      adaptee.help_show(adaptee.cfg.getField("AOHelp:"));
    }

    AOHelpAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }

  }

  /** 戻るボタン　アダプター */
  static class ReturnProcReleaseAdapter extends MouseAdapter {
    /**
     * Used on the no-result screen's back button and has the same effect as ReturnProcAdapter.
     */
    final IMainFrame adaptee;
    public void mouseReleased(MouseEvent e) {
      adaptee.proc_changer(adaptee.return_proc);
    }
    ReturnProcReleaseAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  /**
   * An inner class passing each option menu choice to Option_pop_mouseClicked.
   */
  class OptionPopListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Option_pop_mouseClicked(e);
    }
  }

  /**
   * An inner class passing each space menu choice to Space_pop_mouseClicked.
   */
  class SpacePopListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Space_pop_mouseClicked(e);
    }
  }

  protected void Option_pop_mouseClicked(ActionEvent e) {
    // The action command of a JMenuItem built from a string is that string, so the comparisons
    // below match the labels given in jbInit.
    String command = e.getActionCommand();
    if (command.equals("Voice Chat")) {
      cfg.getExec().execVoiceChat(userid);
    } else if (command.equals("mimio")) {
      cfg.getExec().execMimio(userid);
    } else if (command.equals("Multilingual")) {
      // setComPlaceState runs first. The chat program then gets -jar, a jar path formed by joining
      // the configured folder and a file name with a backslash, then user id, password, chat
      // server, port and the current space number as text.
      cfg.getExec().setComPlaceState();
      String _path = cfg.getExec().getMultilingualPath();
      System.out.println("_path=" + _path);
      cfg.getExec().execMultiChat(new String[] { "-jar", _path + "\\" + "IChatClientFrame.jar", userid, passwd,
                                  mchatserver, mchatport, String.valueOf(cfg.getExecPlace()) });
    }
  }

  protected void Space_pop_mouseClicked(ActionEvent e) {
    String command = e.getActionCommand();
    // Linear search of space_tbl for the chosen text. The first match wins and the loop stops, so
    // duplicate space names always resolve to the lower index.
    for (int i = 0; i < space_tbl.size(); i++) {
      String s = (String) space_tbl.elementAt(i);
      if (command.equals(s)) {
        // space_cmd has the same order as space_tbl, so index i yields that space's command.
        if (cfg.getExec().execComPlace(userid, (String)space_cmd.elementAt(i)) == IConfig.NORMAL) {
          // Space numbers are one-based, matching the AUTH space number at login; index 0 becomes
          // 1, while 0 is kept for no space program running.
          cfg.setExecPlace(i + 1);
          ISingleLineMessage msg = new ISingleLineMessage(cfg.getSocket());
          IQuoter quoter = new IQuoter();
          // The server is told of the move with SET3D and the same one-based number; the result of
          // this send is not examined.
          quoter.addWord("SET3D");
          quoter.addWord(Integer.toString(i + 1));
          messenger.go(msg, quoter.getMessage(), null);
          // When existsMulti reports a running chat program, a new one is started with the new
          // space number and the jar name alone, without the configured folder.
          if(cfg.getExec().existsMulti()){
            cfg.getExec().execMultiChat(new String[] { "-jar", "IChatClientFrame.jar", userid, passwd,
            		mchatserver, mchatport, String.valueOf(cfg.getExecPlace()) });
          }
        } else {
          // A failed start records 0, so later chat and exit calls see no running space.
          cfg.setExecPlace(0);
          simpleError("CPBrowser起動", "ＣＰブラウザを起動できませんでした。", "設定を確認してください。");
        }
        break;
      }
    }
  }

//======================================================================
/**
 * 画面のサイズが変化したときの処理を実装します．
 * 現在のパネルペインの各コンポーネントは、画面のサイズが変更されるたびに位置／サイズ補正されます。
 * （パネルペイン単位では補正されません。）
 * 画面の幅はデフォルトの幅に戻されます。
 */
//======================================================================
    protected void this_componentResized()
    {
      // Works on the screen last chosen by proc_changer; it is called both on each frame resize
      // and at the end of every screen switch.
      Dimension	sz;
	  int smc_width, smc_height, swidth, sheight;			// アプリケーションの画面サイズ
	  int sheight_adj = 0;
      int[]	iary;

	  // 画面のサイズを取得
	  sz = getSize();

	  // The measured size is copied twice: smc_ keeps the actual values for comparison, while
	  // swidth and sheight become the size applied at the end.
	  swidth  = smc_width  = sz.width;
	  sheight = smc_height = sz.height;

	  // アプリケーションのデフォルトのサイズを取得
	  //	（cfg.getField()で取得した設定値を、cfg.parseNum()で整数値群に変換する）
	  iary = cfg.parseNum( cfg.getField( "WindowSize:" ), 2 );
	  if( smc_width != iary[0] ) {		// 幅はデフォルトのアプリケーション・ウィンドウ幅に固定
		swidth  = iary[0];
	  }

	  // Example: a default height of 480 with the window dragged to 600 keeps sheight at 600 and
	  // sets sheight_adj to 120, so each list or text area grows by 120 and its bottom buttons
	  // move down 120. A window shrunk to 400 gives sheight 480 and an adjustment of 0, so the
	  // window is set back to 480.
	  if( smc_height <= iary[1] ) {
	    sheight  = iary[1];
	  }
	  else {				// デフォルトのアプリケーション・ウィンドウの高さを越えた場合
		sheight_adj = smc_height - iary[1];
	  }

	  // ************************************
	  // 各パネルペインでとに配置・サイズの補正
	  // ************************************
	  switch( before_proc )
	  {
		///////////// パーソナルデータの編集 //////////////
	  	case CARD_P:
		// PS_Text の補正
		iary = cfg.parseNum( cfg.getField( "PersonalDataGeometry:" ), 4 );
		// Only the case for before_proc runs; other screens keep their last geometry until they
		// are shown again, and proc_changer calls this method after every switch. Each component
		// is hidden, resized or moved, removed and added again with new XYConstraints, then shown,
		// because the constraints decide where XYLayout places it.
		PS_Text.setVisible(false);
		PS_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		PS_WritePanel.remove( PS_Text );
		PS_WritePanel.add( PS_Text,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		PS_Text.setVisible(true);

		// PS_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "PersonalCPBtnGeometry:" ), 4 );
		PS_CPBtn.setVisible(false);
		PS_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PS_WritePanel.remove( PS_CPBtn );
		// Width and height -1 let the button keep its preferred size at the new place.
		PS_WritePanel.add(  PS_CPBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PS_CPBtn.setVisible(true);


		// PS_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "PersonalBrowseBtnGeometry:" ), 4 );
		PS_BrowseBtn.setVisible(false);
		PS_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PS_WritePanel.remove( PS_BrowseBtn );
		PS_WritePanel.add( PS_BrowseBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PS_BrowseBtn.setVisible(true);

		// PS_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "PersonalHelpBtnGeometry:" ), 4 );
		PS_HelpBtn.setVisible(false);
		PS_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PS_WritePanel.remove( PS_HelpBtn );
		PS_WritePanel.add(  PS_HelpBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PS_HelpBtn.setVisible(true);
		break;

		///////////// ユーザーリスト //////////////
	  	case LIST_P:
		// userInfo.tableView の補正
		iary = cfg.parseNum( cfg.getField( "UserListListGeometry:" ), 4 );
		// For list screens the table inside is hidden and resized, but it is the scroll pane scr
		// that is removed and re-added with the taller constraints.
		userInfo.tableView.setVisible(false);
		userInfo.tableView.setSize(iary[2],iary[3] + sheight_adj);
		UListPanel.remove( userInfo.scr );
		UListPanel.add(userInfo.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		userInfo.tableView.setVisible(true);

		// UL_CPBtn の補正
		iary = cfg.parseNum( cfg.getField( "UserListCPBtnGeometry:" ), 4 );
		UL_CPBtn.setVisible(false);
		UL_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		UListPanel.remove( UL_CPBtn );
		UListPanel.add( UL_CPBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		UL_CPBtn.setVisible(true);

		// UL_Browse の補正
		iary = cfg.parseNum( cfg.getField( "UserListBrowseBtnGeometry:" ), 4 );
		UL_BrowseBtn.setVisible(false);
		UL_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		UListPanel.remove( UL_BrowseBtn );
		UListPanel.add( UL_BrowseBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		UL_BrowseBtn.setVisible(true);

		// UL_Help の補正
		iary = cfg.parseNum( cfg.getField( "UserListHelpBtnGeometry:" ), 4 );
		UL_HelpBtn.setVisible(false);
		UL_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		UListPanel.remove( UL_HelpBtn );
		UListPanel.add( UL_HelpBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		UL_HelpBtn.setVisible(true);

		break;

		///////////// メールアドレスリスト //////////////
	  	case ADDR_P:
		// mailAddr.tableView の補正
		iary = cfg.parseNum( cfg.getField( "AddressListListGeometry:" ), 4 );
		mailAddr.tableView.setVisible(false);
		mailAddr.tableView.setSize(iary[2],iary[3] + sheight_adj);
		AListPanel.remove( mailAddr.scr );
		AListPanel.add(mailAddr.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		mailAddr.tableView.setVisible(true);

		// AL_CPBtn の補正
		iary = cfg.parseNum( cfg.getField( "AddressListCPBtnGeometry:" ), 4 );
		AL_CPBtn.setVisible(false);
		AL_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AListPanel.remove( AL_CPBtn );
		AListPanel.add( AL_CPBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AL_CPBtn.setVisible(true);

		// AL_Browse の補正
		iary = cfg.parseNum( cfg.getField( "AddressListBrowseBtnGeometry:" ), 4 );
		AL_BrowseBtn.setVisible(false);
		AL_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AListPanel.remove( AL_BrowseBtn );
		AListPanel.add( AL_BrowseBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AL_BrowseBtn.setVisible(true);

		// AL_Help の補正
		iary = cfg.parseNum( cfg.getField( "AddressListHelpBtnGeometry:" ), 4 );
		AL_HelpBtn.setVisible(false);
		AL_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AListPanel.remove( AL_HelpBtn );
		AListPanel.add( AL_HelpBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AL_HelpBtn.setVisible(true);

		break;

		///////////// 投稿者リスト //////////////
	  	case POST_P:
		// mailPost.tableView の補正
		iary = cfg.parseNum( cfg.getField( "PostListGeometry:" ), 4 );
		mailPost.tableView.setVisible(false);
		mailPost.tableView.setSize(iary[2],iary[3] + sheight_adj);
		PostPanel.remove( mailPost.scr );
		PostPanel.add(mailPost.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		mailPost.tableView.setVisible(true);

		// PO_CPBtn の補正
		iary = cfg.parseNum( cfg.getField( "PostCPBtnGeometry:" ), 4 );
		PO_CPBtn.setVisible(false);
		PO_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PostPanel.remove( PO_CPBtn );
		PostPanel.add( PO_CPBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PO_CPBtn.setVisible(true);

		// PO_Browse の補正
		iary = cfg.parseNum( cfg.getField( "PostBrowseBtnGeometry:" ), 4 );
		PO_BrowseBtn.setVisible(false);
		PO_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PostPanel.remove( PO_BrowseBtn );
		PostPanel.add( PO_BrowseBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PO_BrowseBtn.setVisible(true);

		// PO_Help の補正
		iary = cfg.parseNum( cfg.getField( "PostHelpBtnGeometry:" ), 4 );
		PO_HelpBtn.setVisible(false);
		PO_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PostPanel.remove( PO_HelpBtn );
		PostPanel.add( PO_HelpBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		PO_HelpBtn.setVisible(true);

		break;

		///////////// ファイル一覧 //////////////
	  	case FILE_P:
		// fileAddress.tableView の補正
		iary = cfg.parseNum( cfg.getField( "FileListGeometry:" ), 4 );
		fileAddress.tableView.setVisible(false);
		fileAddress.tableView.setSize(iary[2],iary[3] + sheight_adj);
		FilePanel.remove( fileAddress.scr );
		FilePanel.add( fileAddress.scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		fileAddress.tableView.setVisible(true);

		//FL_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "FileCPBtnGeometry:" ), 4 );
		FL_CPBtn.setVisible(false);
		FL_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FilePanel.remove( FL_CPBtn );
		FilePanel.add( FL_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FL_CPBtn.setVisible(true);

		//FL_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "FileBrowseBtnGeometry:" ), 4 );
		FL_BrowseBtn.setVisible(false);
		FL_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FilePanel.remove( FL_BrowseBtn );
		FilePanel.add( FL_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FL_BrowseBtn.setVisible(true);

		//FL_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "FileHelpBtnGeometry:" ), 4 );
		FL_HelpBtn.setVisible(false);
		FL_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FilePanel.remove( FL_HelpBtn );
		FilePanel.add( FL_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FL_HelpBtn.setVisible(true);

		break;

		///////////// ニュースグループ表示 //////////////
	  	case NEWS_P:
		// newsList.tableView の補正
		iary = cfg.parseNum( cfg.getField( "NewsListGeometry:" ), 4 );
		newsList.tableView.setVisible(false);
		newsList.tableView.setSize(iary[2],iary[3] + sheight_adj);
		NewsPanel.remove( newsList.scr );
		NewsPanel.add(newsList.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		newsList.tableView.setVisible(true);

		// NWS_CPBtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsCPBtnGeometry:" ), 4 );
		Nws_CPBtn.setVisible(false);
		Nws_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NewsPanel.remove( Nws_CPBtn );
		NewsPanel.add( Nws_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		Nws_CPBtn.setVisible(true);

		// NWS_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsBrowseBtnGeometry:" ), 4 );
		Nws_BrowseBtn.setVisible(false);
		Nws_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NewsPanel.remove( Nws_BrowseBtn );
		NewsPanel.add( Nws_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		Nws_BrowseBtn.setVisible(true);

		// NWS_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsHelpBtnGeometry:" ), 4 );
		Nws_HelpBtn.setVisible(false);
		Nws_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NewsPanel.remove( Nws_HelpBtn );
		NewsPanel.add( Nws_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		Nws_HelpBtn.setVisible(true);

		break;

		///////////// その他のテキストの編集 //////////////
	  	case OTHR_P:
		// OT_Text の補正
		iary = cfg.parseNum( cfg.getField( "OtherDataGeometry:" ), 4 );
		OT_Text.setVisible(false);
		OT_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		// The text area is resized, but the enclosing OT_scr is what receives the new constraints
		// in the panel.
		OT_WritePanel.remove( OT_scr );
		OT_WritePanel.add( OT_scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		OT_Text.setVisible(true);

		// OT_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "OtherBackBtnGeometry:" ), 4 );
		OT_BackBtn.setVisible(false);
		OT_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		OT_WritePanel.remove( OT_BackBtn );
		OT_WritePanel.add( OT_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		OT_BackBtn.setVisible(true);

		// OT_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "OtherCPBtnGeometry:" ), 4 );
		OT_CPBtn.setVisible(false);
		OT_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		OT_WritePanel.remove( OT_CPBtn );
		OT_WritePanel.add( OT_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		OT_CPBtn.setVisible(true);

		// OT_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "OtherBrowseBtnGeometry:" ), 4 );
		OT_BrowseBtn.setVisible(false);
		OT_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		OT_WritePanel.remove( OT_BrowseBtn );
		OT_WritePanel.add( OT_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		OT_BrowseBtn.setVisible(true);

		// OT_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "OtherHelpBtnGeometry:" ), 4 );
		OT_HelpBtn.setVisible(false);
		OT_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		OT_WritePanel.remove( OT_HelpBtn );
		OT_WritePanel.add( OT_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		OT_HelpBtn.setVisible(true);

		break;

		///////////// ニュースグループ記事 表示 //////////////
	  	case NWSR_P:
		// NRR_List の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadListGeometry:" ), 4 );
		NRR_List.setVisible(false);
		NRR_List.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		NR_ReadPanel.remove( NRR_scr );
		NR_ReadPanel.add( NRR_scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		NRR_List.setVisible(true);

		// NRR_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadBackBtnGeometry:" ), 4 );
		NRR_BackBtn.setVisible(false);
		NRR_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NR_ReadPanel.remove( NRR_BackBtn );
		NR_ReadPanel.add( NRR_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		NRR_BackBtn.setVisible(true);

		// NRR_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadCPBtnGeometry:" ), 4 );
		NRR_CPBtn.setVisible(false);
		NRR_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NR_ReadPanel.remove( NRR_CPBtn );
		NR_ReadPanel.add( NRR_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		NRR_CPBtn.setVisible(true);

		// NRR_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadBrowseBtnGeometry:" ), 4 );
		NRR_BrowseBtn.setVisible(false);
		NRR_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NR_ReadPanel.remove( NRR_BrowseBtn );
		NR_ReadPanel.add( NRR_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		NRR_BrowseBtn.setVisible(true);

		// NRR_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadHelpBtnGeometry:" ), 4 );
		NRR_HelpBtn.setVisible(false);
		NRR_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		NR_ReadPanel.remove( NRR_HelpBtn );
		NR_ReadPanel.add( NRR_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		NRR_HelpBtn.setVisible(true);

		break;

		///////////// 送信メールの編集 //////////////
	  	case SEND_P:
		// SM_Text の補正
		iary = cfg.parseNum( cfg.getField( "SendMailDataGeometry:" ), 4 );
		// SM_Text is an AWT TextArea added to the panel directly, so it is moved itself rather
		// than through a scroll pane.
		SM_Text.setVisible(false);
		SM_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		SM_WritePanel.remove( SM_Text );
		SM_WritePanel.add( SM_Text,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		SM_Text.setVisible(true);

		// SM の各ボタンはニュースグループ記事表示と同じ配置を使う

		// SM_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadBackBtnGeometry:" ), 4 );
		SM_BackBtn.setVisible(false);
		SM_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		SM_WritePanel.remove( SM_BackBtn );
		SM_WritePanel.add( SM_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		SM_BackBtn.setVisible(true);

		// SM_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadCPBtnGeometry:" ), 4 );
		SM_CPBtn.setVisible(false);
		SM_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		SM_WritePanel.remove( SM_CPBtn );
		SM_WritePanel.add( SM_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		SM_CPBtn.setVisible(true);

		// SM_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadBrowseBtnGeometry:" ), 4 );
		SM_BrowseBtn.setVisible(false);
		SM_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		SM_WritePanel.remove( SM_BrowseBtn );
		SM_WritePanel.add( SM_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		SM_BrowseBtn.setVisible(true);

		// SM_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadHelpBtnGeometry:" ), 4 );
		SM_HelpBtn.setVisible(false);
		SM_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		SM_WritePanel.remove( SM_HelpBtn );
		SM_WritePanel.add( SM_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		SM_HelpBtn.setVisible(true);

		break;

		///////////// リプライメールの編集 //////////////
	  	case READ_P:
		// RM_Text の補正
		iary = cfg.parseNum( cfg.getField( "ReadMailDataGeometry:" ), 4 );
		RM_Text.setVisible(false);
		RM_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		RM_WritePanel.remove( RM_scr );
		RM_WritePanel.add( RM_scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		RM_Text.setVisible(true);

		// RM_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "ReadMailBackBtnGeometry:" ), 4 );
		RM_BackBtn.setVisible(false);
		RM_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		RM_WritePanel.remove( RM_BackBtn );
		RM_WritePanel.add( RM_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		RM_BackBtn.setVisible(true);

		// RM_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "ReadMailCPBtnGeometry:" ), 4 );
		RM_CPBtn.setVisible(false);
		RM_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		RM_WritePanel.remove( RM_CPBtn );
		RM_WritePanel.add( RM_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		RM_CPBtn.setVisible(true);

		// RM_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "ReadMailBrowseBtnGeometry:" ), 4 );
		RM_BrowseBtn.setVisible(false);
		RM_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		RM_WritePanel.remove( RM_BrowseBtn );
		RM_WritePanel.add( RM_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		RM_BrowseBtn.setVisible(true);

		// RM_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "ReadMailHelpBtnGeometry:" ), 4 );
		RM_HelpBtn.setVisible(false);
		RM_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		RM_WritePanel.remove( RM_HelpBtn );
		RM_WritePanel.add( RM_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		RM_HelpBtn.setVisible(true);

		break;

		///////////// 履歴データ //////////////
	  	case HIST_P:
		// histInfo.tableView の補正
		iary = cfg.parseNum( cfg.getField( "HistDataGeometry:" ), 4 );
		histInfo.tableView.setVisible(false);
		histInfo.tableView.setSize(iary[2],iary[3] + sheight_adj);
		HI_ReadPanel.remove( histInfo.scr );
		HI_ReadPanel.add(histInfo.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		histInfo.tableView.setVisible(true);

		// HI_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistBackBtnGeometry:" ), 4 );
		HI_BackBtn.setVisible(false);
		HI_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HI_ReadPanel.remove( HI_BackBtn );
		HI_ReadPanel.add( HI_BackBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HI_BackBtn.setVisible(true);

		// HI_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistCPBtnGeometry:" ), 4 );
		HI_CPBtn.setVisible(false);
		HI_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HI_ReadPanel.remove( HI_CPBtn );
		HI_ReadPanel.add( HI_CPBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HI_CPBtn.setVisible(true);

		// HI_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "HistBrowseBtnGeometry:" ), 4 );
		HI_BrowseBtn.setVisible(false);
		HI_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HI_ReadPanel.remove( HI_BrowseBtn );
		HI_ReadPanel.add( HI_BrowseBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HI_BrowseBtn.setVisible(true);

		// HI_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistHelpBtnGeometry:" ), 4 );
		HI_HelpBtn.setVisible(false);
		HI_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HI_ReadPanel.remove( HI_HelpBtn );
		HI_ReadPanel.add(HI_HelpBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HI_HelpBtn.setVisible(true);

		break;

		///////////// 送信データ表示 //////////////
	  	case HIRD_P:
		// HR_Text の補正
		iary = cfg.parseNum( cfg.getField( "HistReadDataGeometry:" ), 4 );
		HR_Text.setVisible(false);
		HR_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		HR_WritePanel.remove( HR_scr );
		HR_WritePanel.add( HR_scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		HR_Text.setVisible(true);

		// HR_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistReadBackBtnGeometry:" ), 4 );
		HR_BackBtn.setVisible(false);
		HR_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HR_WritePanel.remove( HR_BackBtn );
		HR_WritePanel.add( HR_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HR_BackBtn.setVisible(true);

		// HR_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistReadCPBtnGeometry:" ), 4 );
		HR_CPBtn.setVisible(false);
		HR_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HR_WritePanel.remove( HR_CPBtn );
		HR_WritePanel.add( HR_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HR_CPBtn.setVisible(true);

		// HR_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "HistReadBrowseBtnGeometry:" ), 4 );
		HR_BrowseBtn.setVisible(false);
		HR_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HR_WritePanel.remove( HR_BrowseBtn );
		HR_WritePanel.add( HR_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HR_BrowseBtn.setVisible(true);

		// HR_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "HistReadHelpBtnGeometry:" ), 4 );
		HR_HelpBtn.setVisible(false);
		HR_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		HR_WritePanel.remove( HR_HelpBtn );
		HR_WritePanel.add( HR_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		HR_HelpBtn.setVisible(true);

		break;

		///////////// 個別アドレス追加編集 //////////////
	  	case ADAD_P:
		// AA_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "AdrAddBackBtnGeometry:" ), 4 );
		// On the add-address screen only the four bottom labels move; the header and the entry and
		// clear buttons stay in place.
		AA_BackBtn.setVisible(false);
		AA_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AdrAddPanel.remove( AA_BackBtn );
		AdrAddPanel.add( AA_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AA_BackBtn.setVisible(true);

		// AA_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "AdrAddCPBtnGeometry:" ), 4 );
		AA_CPBtn.setVisible(false);
		AA_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AdrAddPanel.remove( AA_CPBtn );
		AdrAddPanel.add( AA_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AA_CPBtn.setVisible(true);

		// AA_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "AdrAddBrowseBtnGeometry:" ), 4 );
		AA_BrowseBtn.setVisible(false);
		AA_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AdrAddPanel.remove( AA_BrowseBtn );
		AdrAddPanel.add( AA_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AA_BrowseBtn.setVisible(true);
	
		// AA_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "AdrAddHelpBtnGeometry:" ), 4 );
		AA_HelpBtn.setVisible(false);
		AA_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AdrAddPanel.remove( AA_HelpBtn );
		AdrAddPanel.add( AA_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AA_HelpBtn.setVisible(true);

		break;

		///////////// ファイル機能投稿記事一覧 //////////////
	  	case RECV_P:
		// filePost.tableView の補正
		iary = cfg.parseNum( cfg.getField( "FPosListGeometry:" ), 4 );
		filePost.tableView.setVisible(false);
		filePost.tableView.setSize(iary[2],iary[3] + sheight_adj);
		FPosPanel.remove( filePost.scr );
		FPosPanel.add( filePost.scr,  new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		filePost.tableView.setVisible(true);

		//FP_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "FPosBackBtnGeometry:" ), 4 );
		FP_BackBtn.setVisible(false);
		FP_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FPosPanel.remove( FP_BackBtn );
		FPosPanel.add( FP_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FP_BackBtn.setVisible(true);

		//FP_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "FPosCPBtnGeometry:" ), 4 );
		FP_CPBtn.setVisible(false);
		FP_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FPosPanel.remove( FP_CPBtn );
		FPosPanel.add( FP_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FP_CPBtn.setVisible(true);

		//FP_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "FPosBrowseBtnGeometry:" ), 4 );
		FP_BrowseBtn.setVisible(false);
		FP_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FPosPanel.remove( FP_BrowseBtn );
		FPosPanel.add( FP_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FP_BrowseBtn.setVisible(true);

		//FP_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "FPosHelpBtnGeometry:" ), 4 );
		FP_HelpBtn.setVisible(false);
		FP_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		FPosPanel.remove( FP_HelpBtn );
		FPosPanel.add( FP_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		FP_HelpBtn.setVisible(true);

		break;

		///////////// 個別アドレス入力選択 //////////////
	  	case ADOK_P:
		// addrSearch.tableView の補正
		iary = cfg.parseNum( cfg.getField( "AOListGeometry:" ), 4 );
		addrSearch.tableView.setVisible(false);
		addrSearch.tableView.setSize(iary[2],iary[3] + sheight_adj);
		AOListPanel.remove( addrSearch.scr );
		AOListPanel.add(addrSearch.scr, new XYConstraints(iary[0],iary[1],iary[2],iary[3] + sheight_adj) );
		addrSearch.tableView.setVisible(true);

		// AO_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "AOBackBtnGeometry:" ), 4 );
		AO_BackBtn.setVisible(false);
		AO_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AOListPanel.remove( AO_BackBtn );
		AOListPanel.add( AO_BackBtn, new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AO_BackBtn.setVisible(true);

		// AO_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "AOCPBtnGeometry:" ), 4 );
		AO_CPBtn.setVisible(false);
		AO_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AOListPanel.remove( AO_CPBtn );
		AOListPanel.add( AO_CPBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AO_CPBtn.setVisible(true);

		// AO_Browsebtn の補正
		iary = cfg.parseNum( cfg.getField( "AOBrowseBtnGeometry:" ), 4 );
		AO_BrowseBtn.setVisible(false);
		AO_BrowseBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AOListPanel.remove( AO_BrowseBtn );
		AOListPanel.add( AO_BrowseBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AO_BrowseBtn.setVisible(true);
	
		// AO_Helpbtn の補正
		iary = cfg.parseNum( cfg.getField( "AOHelpBtnGeometry:" ), 4 );
		AO_HelpBtn.setVisible(false);
		AO_HelpBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		AOListPanel.remove( AO_HelpBtn );
		AOListPanel.add( AO_HelpBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AO_HelpBtn.setVisible(true);

		break;

		///////////// 個別アドレスの入力 //////////////
	  	case ADNG_P:
		// AN_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "ANBackBtnGeometry:" ), 4 );
		// The no-result screen has only its back button to move.
		AN_BackBtn.setVisible(false);
		AN_BackBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		ANListPanel.remove( AN_BackBtn );
		ANListPanel.add( AN_BackBtn,  new XYConstraints(iary[0], iary[1]+sheight_adj, -1, -1) );
		AN_BackBtn.setVisible(true);

		break;

		////////////////////////////////////////////////////
		/// パネルのない場合
		////////////////////////////////////////////////////
		default:
		break;
	  }

	  // The frame is always set to the computed size, which puts the width back to the configured
	  // value and raises a too-small height to the default height.
	  this.setSize( swidth, sheight );
   }

    //ウインドウを消すと終了
    //-----------------------------------------------------------------
    protected void processWindowEvent(WindowEvent e) {
	// super runs first so the normal window handling still takes place.
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    try  {
		// QUIT is sent only after a successful login. Any exception from the quit or the socket
		// close is ignored, so exitProgram is still reached with the current space number.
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
	// Only a left-button release opens the menu. It is placed relative to the frame at the voice
	// button's configured x and y plus the click offset inside the button. Example: a button at
	// 400,10 clicked at 5,6 shows the menu at 405,16.
	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)	{
	    int ScrnPos[] = cfg.parseNum(cfg.getField("VoiceBtnGeometry:"), 4);
	    Option_pop.show(this, ScrnPos[0]+e.getX(), ScrnPos[1]+e.getY());
	}
    }

    //--------------------------------------------
    //3DC拠点移動
    //--------------------------------------------
    protected void exec3D(MouseEvent e, Component comp)	{
	// The pressed label is the anchor, so the space menu opens 2 pixels right of and below that
	// label's top-left corner, whichever screen it is on.
	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)	{
	    //ポップアップ
	    Space_pop.show(comp, 2, 2);
	}
    }

    //--------------------------------------------
    //Webブラウザ起動
    //--------------------------------------------
    protected void execBrowser()	{
	// Opens the StartPage entry; any result other than NORMAL shows a warning dialog.
	if(cfg.getExec().execBrowser(cfg.getField("StartPage:")) != IConfig.NORMAL) {
	    simpleError("WebBrowser起動", "Ｗｅｂブラウザを起動できませんでした。", "設定を確認してください。");
	}
    }

    //-------------------------------------------------------------------
    //ラベル生成
    //-------------------------------------------------------------------
    protected void create_lb(JLabel lb, String key)	{
	// Example: the key LoginUserLabel first looks for LoginUserLabelImage:; when that entry is
	// missing, the label's text becomes the value of LoginUserLabel:.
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
	// Same lookup as create_lb, but for a checkbox: an image entry wins, otherwise the text entry
	// is used.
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
	// Hides the title image and shows the selector in its place for list screens.
	Ctl_Proc.setVisible(false);
	try {
	    if(mail) {
		// The selected position is saved before removeAll clears the list and selected again after
		// the rebuild, so the same index stays chosen.
		int selpos = Ctl_ListSel.getSelectedIndex();
		Ctl_ListSel.removeAll();
		// Order matters: group names, then すべて at index group_id.size(), then mail-group names,
		// and for the user list the space names after them. Example: 2 groups and 3 mail groups
		// put すべて at 2, mail groups at 3 to 5 and spaces from 6. The index handlers depend on this
		// layout.
		for(int i = 0 ; i < group_id.size(); i++)
		    Ctl_ListSel.addItem((String)group_tbl.get(group_id.elementAt(i)));
		Ctl_ListSel.addItem("すべて");
		for(int i = 0 ; i < mailgroup_id.size(); i++)
		    Ctl_ListSel.addItem((String)mailgroup_tbl.get(mailgroup_id.elementAt(i)));
		for(int i = 0; i < space_tbl.size(); i++) {
		  Ctl_ListSel.addItem((String)space_tbl.elementAt(i));
		}
		// If the saved index is now past the end, select throws and the catch ends the rebuild
		// silently; the selector is still made visible afterwards.
		Ctl_ListSel.select(selpos);
	    } else {
		// Address, post and file screens get the same list without the space names.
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

    /**
     * Removes the space names added by the user-list form of listsel_on and hides the selector.
     * When those names are absent, Choice.remove throws on the first one and the catch stops the
     * loop quietly.
     */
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
	// A garbage collection is requested on every screen change.
	System.gc();
	// For SEND_P, off_proc gets the screen before the last switch and on_proc the screen being
	// left, so the control-bar button of the screen the mail starts from stays lit while the mail
	// is written.
	if(proc != SEND_P) {
	    off_proc(before_proc);
	    on_proc(proc);
	} else {
	    off_proc(return_proc);
	    on_proc(before_proc);
	}
	try {
	    // Each case hides or shows the selector, sets the window title from cfg and shows one
	    // FuncPanel card by name.
	    switch (proc)
	    {
	    case CARD_P:	//カード
	        listsel_off();
	        Ctl_Proc.setIcon(TitleCard);
	        Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("CardT:"));
		cardLayout2.show(FuncPanel, "PersonalPanel");
		break;
	    case LIST_P:	//ユーザーリスト
		listsel_on(true);
		setTitle(cfg.getField("UserListT:"));
		cardLayout2.show(FuncPanel, "UListPanel");
		break;
	    case ADDR_P:	//アドレス帳
		listsel_on(false);
		setTitle(cfg.getField("AddressT:"));
		cardLayout2.show(FuncPanel, "AListPanel");
		break;
	    case POST_P:	//ポスト
		listsel_on(false);
		setTitle(cfg.getField("PostT:"));
		cardLayout2.show(FuncPanel, "PostPanel");
		break;
	    case FILE_P:	//ファイル
		listsel_on(false);
		setTitle(cfg.getField("FileT:"));
		cardLayout2.show(FuncPanel, "FilePanel");
		break;
	    case NEWS_P:	//ニュース
		listsel_off();
		Ctl_Proc.setIcon(TitleNews);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("NewsT:"));
		cardLayout2.show(FuncPanel, "NewsPanel");
		break;
	    case OTHR_P:	//その他
		listsel_off();
		Ctl_Proc.setIcon(TitleOther);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "OtherPanel");
		setTitle(cfg.getField("OtherT:"));
		break;
	    // Neither listsel_on nor listsel_off is called here; the news list screen opened before it
	    // has already hidden the selector.
	    case NWSR_P:	//ニュースリード
		Ctl_Proc.setIcon(TitleNews);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("NewsReadT:"));
		cardLayout2.show(FuncPanel, "NewsReadPanel");
		break;
	    case SEND_P:	//レポート送付
		listsel_off();
		Ctl_Proc.setIcon(TitleMailWrite);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("SendMailT:"));
		cardLayout2.show(FuncPanel, "SendMailPanel");
		break;
	    case READ_P:	//レポート参照
		listsel_off();
		Ctl_Proc.setIcon(TitleMailRead);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "ReadMailPanel");
		setTitle(cfg.getField("ReadMailT:"));
		break;
	    case HIST_P:	//送受信履歴
		listsel_off();
		Ctl_Proc.setIcon(TitleHistory);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("HistoryT:"));
		cardLayout2.show(FuncPanel, "HistPanel");
		break;
	    case HIRD_P:	//送受信詳細
		listsel_off();
		Ctl_Proc.setIcon(TitleHistory);
		Ctl_Proc.setVisible(true);
		cardLayout2.show(FuncPanel, "HistReadPanel");
		setTitle(cfg.getField("HistReadT:"));
		break;
	    case ADAD_P:	//アドレス帳登録
		listsel_off();
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrAddT:"));
		cardLayout2.show(FuncPanel, "AdrAddPanel");
		break;
	    case RECV_P:	//ファイル取得リスト
		listsel_on(false);
		setTitle(cfg.getField("FPosT:"));
		cardLayout2.show(FuncPanel, "FPosPanel");
		break;
	    // Reached only from the add-address search, whose screen switch has already hidden the
	    // selector through off_proc.
	    case ADOK_P:	//アドレス帳確認
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrOKT:"));
		cardLayout2.show(FuncPanel, "AOListPanel");
		break;
	    case ADNG_P:	//アドレス帳新着
		Ctl_Proc.setIcon(TitleRegistraion);
		Ctl_Proc.setVisible(true);
		setTitle(cfg.getField("AdrOKT:"));
		cardLayout2.show(FuncPanel, "ANListPanel");
		break;
	    }
	} catch(Exception e) {
			// Any exception while switching is reported through configError with CONFIG_ERR.
			cfg.configError(CONFIG_ERR, true);
	}
	// return_proc takes the screen being left even when the switch failed; back buttons and the
	// SEND_P bookkeeping read it.
	return_proc = before_proc;
	before_proc = proc;
	// The new screen is fitted to the current window height at once.
	this_componentResized();
    }

    //-------------------------------------------------------------------
    //動作コントローラ
    //-------------------------------------------------------------------
    private void on_proc(int proc) {
	// Lights the control-bar button that owns the screen. Several screens share one button, for
	// example every address-book screen lights the address button; codes with no case, such as
	// SEND_P, change nothing.
	try	{
	    switch(proc)	{
	    case CARD_P:
		Ctl_CardBtn.setIcon(Ctl_Card_ON);
		break;
	    case LIST_P:
	    case OTHR_P:
		Ctl_ListBtn.setIcon(Ctl_List_ON);
		break;
	    case ADDR_P:
	    case HIST_P:
	    case HIRD_P:
	    case ADAD_P:
	    case ADOK_P:
	    case ADNG_P:
		Ctl_AddrBtn.setIcon(Ctl_Addr_ON);
		break;
	    case POST_P:
	    case READ_P:
		Ctl_PostBtn.setIcon(Ctl_Post_ON);
		break;
	    case FILE_P:
	    case RECV_P:
		Ctl_FileBtn.setIcon(Ctl_File_ON);
		break;
	    case NEWS_P:
	    case NWSR_P:
		Ctl_NewsBtn.setIcon(Ctl_News_ON);
		break;
	    }
	} catch(Exception e) {
	    cfg.configError(CONFIG_ERR, true);
	}
    }

    /**
     * Leaving an address, post or file screen also hides the selector, and leaving the card screen
     * puts TitleCard back into Ctl_Proc.
     */
    private void off_proc(int proc) {
	try {
	    switch(proc)	{
	    case CARD_P:
		Ctl_CardBtn.setIcon(Ctl_Card_OFF);
		Ctl_Proc.setIcon(TitleCard);
		break;
	    case LIST_P:
	    case OTHR_P:
		Ctl_ListBtn.setIcon(Ctl_List_OFF);
		break;
	    case ADDR_P:
	    case HIST_P:
	    case HIRD_P:
	    case ADAD_P:
	    case ADOK_P:
	    case ADNG_P:
		listsel_off();
		Ctl_AddrBtn.setIcon(Ctl_Addr_OFF);
		break;
	    case POST_P:
	    case READ_P:
		listsel_off();
		Ctl_PostBtn.setIcon(Ctl_Post_OFF);
		break;
	    case FILE_P:
	    case RECV_P:
		listsel_off();
		Ctl_FileBtn.setIcon(Ctl_File_OFF);
		break;
	    case NEWS_P:
	    case NWSR_P:
		Ctl_NewsBtn.setIcon(Ctl_News_OFF);
		break;
	    case SEND_P:
		// Leaving the send screen turns off the button of the screen the mail was started from.
		// The check stops off_proc from calling itself without end when return_proc is SEND_P too.
		if (return_proc != SEND_P) {
		    off_proc(return_proc);
		}
		break;
	    }
	} catch(Exception e) {
	    cfg.configError(CONFIG_ERR, true);
	}
    }

    //-------------------------------------------------------------------
    //顔テーブルのセット
    //-------------------------------------------------------------------
    private void set_facetbl() throws Exception	{
	// Reads Face0, Face1 and so on until the first missing FaceN, so a gap in the numbering ends
	// the scan. FaceStringN is the id, FaceN the 2D image and Face3dN the 3D image.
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

	    // A repeated id overwrites the earlier table entries, but face_id keeps both, so a list
	    // position still equals N.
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
	// Reads Space0, Space1 and so on until the first missing entry.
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
	    // The command is stored at the same index as its space even when SpaceExecN is missing,
	    // since a Vector accepts null.
	    space_cmd.addElement(space_str);
	    i++;
	}
    }

    //-------------------------------------------------------------------
    //パスワード読み込み
    //-------------------------------------------------------------------
    private void read_passwd() {
	// When the reader cannot be created, pwd stays null and the login screen starts empty.
	// Otherwise the whole file is parsed into pwd and the reader is closed.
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
	// Once a login has succeeded, pressing the button again does nothing.
	if(cfg.getLogin()) return;

	startProgressMessage("ログイン処理中....", "接続中です。しばらくお待ちください。");

	   // The socket is opened before the input is checked, so an empty user id is reported only
	   // after a connection has succeeded.
	   int result = cfg.createSocket();
	   if(result != IConfig.NORMAL) {
	       //ログイン失敗
	       stopProgressMessage();
	       simpleError("ログイン", "ホストに接続出来ません。", "システムを終了して、再度ログインして下さい。");
	       return;
	   }


	   //ユーザＩＤ、パスワード
	   userid = Lgn_UserID.getText();
	   passwd = new String(Lgn_Password.getPassword());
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
	   // chkuid and chkpwd come from the parsed password file; when pwd is null, getField throws
	   // and both become empty.
	   String chkuid = null, chkpwd = null;
	   try {
              chkuid = pwd.getField("User:");
	      chkpwd = pwd.getField("Pwd:");
	   } catch(Exception e) {
	       chkuid = "";
	       chkpwd = "";
	   }
	   try {
	       // Same user and same text as the saved password means the field still holds the saved
	       // value, which is sent unchanged. Any other case sends the text from
	       // IPasswdMaker.getMD5. Example: a prefilled field left untouched for the saved user is
	       // sent as read from the file.
	       if(userid.compareTo(chkuid) == 0) {
	          if(passwd.compareTo(chkpwd) != 0) {
		    passwd = new IPasswdMaker(passwd).getMD5();
	          }
	       } else {
	           passwd = new IPasswdMaker(passwd).getMD5();
	       }
	   } catch (NullPointerException npe) {
	       // compareTo throws when a saved value is null, and that case also converts the typed
	       // password.
	       passwd = new IPasswdMaker(passwd).getMD5();
	   }


	   //ＡＵＴＨ
	   ISingleLineMessage proc = new ISingleLineMessage(cfg.getSocket());
	   // The AUTH words are the command, user id, password and a space number: 0 when only the
	   // control screen is wanted, otherwise the one-based index of Space_sel. With no space
	   // configured the index is -1 and the number becomes 0 too.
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
	   // A single-line command; success is IConfig.NORMAL.
	   result = messenger.go(proc, q.getMessage(), null);
	   if(result != IConfig.NORMAL) {
	       //ログイン情報来ない
	       stopProgressMessage();
	       String msg[] = cfg.getMessage(result);
	       simpleError("ログイン", msg[0], msg[1]);
	       return;
	   }
	   //パスワードセーブ
	   if((cfg.getField("LoginSavePwdLabel:") != null)) {
	       // What is written is the password as sent, so on the next start the prefilled field
	       // goes through the unchanged branch above.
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
	   // GGROUP fills group_tbl and group_id through the writer. This multi-line command succeeds
	   // with CONT_NORMAL, unlike single-line commands, which return NORMAL.
	   result = messenger.go(proc2, "GGROUP", w);
	   if(result != CONT_NORMAL) {
	       //新聞データ来ない
	       stopProgressMessage();
	       String msg[] = cfg.getMessage(result);
	       simpleError("ログイン", msg[0], msg[1]);
	       return;
	   }
	   // The ids are sorted before the names are added, so selector positions follow the sorted
	   // group_id.
	   w.sort();
	   for(int i = 0; i < group_id.size(); i++)
	       Ctl_ListSel.addItem((String)group_tbl.get(group_id.elementAt(i)));
	   // すべて goes right after the groups, at index group_id.size().
	   Ctl_ListSel.addItem("すべて");

	   // The current user and password are stored in pwd; when pwd is null the call throws and is
	   // ignored.
	   try {
	      pwd.setField("User:", userid);
	      pwd.setField("Pwd:", passwd);
	   } catch (Exception e) { }
	   // From here on, failures no longer stop the login: the system id, address list and mail
	   // groups are fetched, and the control bar is shown whatever their results.
	   cfg.setLogin();
	   stopProgressMessage();

	   //システムユーザＩＤ
	   IMultiLineMessage proc3 = new IMultiLineMessage(cfg.getSocket());
	   Vector uid_data = new Vector();
           IVectorWriter vw = new IVectorWriter(uid_data);
	   result = messenger.go(proc3, "GUID", vw);
	   if(result == CONT_NORMAL) {
	       systemUID = (String)uid_data.elementAt(0);
	   }

	   //アドレス帳取得
	   get_addrlist();

	   //メール関係
	   IMultiLineMessage proc4 = new IMultiLineMessage(cfg.getSocket());
	   IMailGroupWriter mw = new IMailGroupWriter(mailgroup_tbl, mailgroup_id);
	   result = messenger.go(proc4, "GMAILGROUP", mw);
	   // Mail-group names are appended only when the fetch succeeded, after すべて.
	   if(result == CONT_NORMAL) {
               mw.sort();
	       for(int i = 0; i < mailgroup_id.size(); i++)
		   Ctl_ListSel.addItem((String)mailgroup_tbl.get(mailgroup_id.elementAt(i)));
	   }
	   // The selector stays hidden until a list screen calls listsel_on.
	   Ctl_ListSel.setVisible(false);

	   cardLayout1.show(BasePanel, "ControlBar");

	   //ニュースリストの作成
	   create_newslist();

	   //Cyber Positionブラウザの起動
	   if (!Lgn_CtlPOnly.isSelected())	{
	        // With no space configured there is nothing to start; that is reported like a failed start.
	        int execRes = (Space_sel.getSelectedIndex() < 0) ? COMPLACE_ERR : cfg.getExec().execComPlace(userid, (String)space_cmd.elementAt(Space_sel.getSelectedIndex()));
	        if (execRes == IConfig.NORMAL)	{
		    cfg.setExecPlace (Space_sel.getSelectedIndex()+1);
	        } else {
		    cfg.setExecPlace (0);
		    simpleError("CPBrowser起動", "ＣＰブラウザを起動できませんでした。", "設定を確認してください。");
	        }
	    }

	    //メールのキュー
	    IPostLook pl = new IPostLook(cfg, this);
	    // IPostLook receives cfg and this frame and runs on its own thread, started last, after
	    // the screens are ready.
	    new Thread(pl).start();
    }

	/* リストを作る:リスト情報がないときは空文字をリターン*/
	private String create_ListString(String key){
		// Returns the value of key, or an empty string when cfg has no such entry.
		String res = cfg.getField(key);
		if(res == null) return "";

		return res;
	}

	//get All address
	private void get_addrlist(){
		// Fetches every address with GADDRLIST * straight into mailAddr.list, the list addr_add
		// searches for duplicates.
		IGetAddress ga = new IGetAddress(cfg.getSocket());
		messenger.go(ga, "GADDRLIST *" , mailAddr.list);
	}

	private void create_newslist(){
		startProgressMessage("ニュース取得中....", "受信中です。しばらくお待ちください。");
		// The screen switches before the fetch, so the news table is shown, hidden, during the
		// request.
		proc_changer(NEWS_P);
		newsList.tableView.setVisible(false);

		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		int res = messenger.go(ms, "GNEWSLIST", vw);

		// NOT_FOUND counts as success and passes an empty vector on to the table.
		if(res != CONT_NORMAL && res != NOT_FOUND){
			String s[] = cfg.getMessage(res);
			simpleError("ニュースリスト", s[0], s[1]);
		}else{
			newsList.setObject(v, group_tbl);
		}

		newsList.tableView.setVisible(true);
		stopProgressMessage();
	}

	/* メール本文作成画面作成用 */
	private void create_sendmail(String toname)
	{
		// SM_Text is left as it is, so callers clear or prefill it before calling. The switch to
		// SEND_P records the calling screen in return_proc.
		SM_From.setText(userid);
		SM_To.setText(toname);
		SM_File.setText("");
		SM_Text.setCaretPosition(0);
		proc_changer(SEND_P);
	}

	//選択メールを引用して返信する場合

	private void create_sendmailWithRef(String toname)
	{
		SM_From.setText(userid);
		SM_To.setText(toname);
		// Unlike create_sendmail, this clears the text itself before quoting.
		SM_Text.setText("");
		SM_Text.setCaretPosition(0);

		//選択行のメールからID取得
		int i = mailPost.getSelectedRow();
		// With no selected row the header fields are already set but the screen does not change.
		if(i < 0) return;

		//mail post 更新
		if(mailPost.getRowCount() == 1){
			// When the chosen mail is the only row, replying to it clears the post status and
			// stops the flashing.
			cfg.setPostStatus(false);
			this.buttonFlashStop();
		}

		//GMAIL
		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		IGetMail gm = new IGetMail(cfg.getSocket());
		// GMAIL with type 1, the user's own id and the row's mail id. Each returned line is
		// prefixed: lines Hi and Bye become > Hi and > Bye.
		messenger.go(gm, "GMAIL 1 "+this.userid+" "+mailPost.list.getMailID(i), vw);
		for(i = 0; i < v.size(); i++){
			SM_Text.append("> "+v.elementAt(i)+"\n");
		}
		proc_changer(SEND_P);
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
			// The list entry for the row must be a decimal number; anything else is reported as a
			// configuration error.
			id = Integer.parseInt((String)newsList.list.elementAt(i));
		}catch(Exception e){
			String[] s = cfg.getMessage(CONFIG_ERR);
			simpleError("ニュース", s[0], s[1]);
			return;
		}

		NRR_List.setText("");

		IGetNews gn = new IGetNews(cfg.getSocket());
		ITextAreaWriter tw = new ITextAreaWriter(NRR_List);
		int res;
		// Only CONT_NORMAL counts as success for GNEWS.
		res = messenger.go(gn, "GNEWS "+id, tw);

		if(res != CONT_NORMAL){
			//error
			String[] s = cfg.getMessage(res);
			simpleError("ニュース", s[0], s[1]);
			return;
		}
		NRH_NameT.setText(gn.getName());
		NRH_DateT.setText(gn.getDate());
		// The organisation name is looked up in group_tbl by the article's group id.
		NRH_OrgT.setText((String)group_tbl.get(gn.getGroupID()));
		NRR_List.setCaretPosition(0);
		proc_changer(NWSR_P);
	}

/* センタ　*/
	//示された人のイメージを表示
	void getMyImage(LabelViewer label, String imgid)
	{
		// A default image is shown first, so the label still shows it if the fetch below fails.
		label.setIcon(new ImageIcon(cfg.getField("DefaultPersonal:")));

		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		Vector v= new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		int res = messenger.go(ms, "GIMAGE "+imgid, vw);

		// NOT_FOUND and both success codes are accepted silently; only other codes show a dialog.
		if(res != CONT_NORMAL && res != NOT_FOUND && res != IConfig.NORMAL){
			String[] s = cfg.getMessage(res);
			simpleError("イメージ取得", s[0], s[1]);
		}
		if(v.size() >= 1){
			try {
				// The personal-screen geometry is used as the size limit even when the image is
				// for the user detail screen.
				int geometry[] = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
				String startpage = cfg.getField("StartPage:");
				// indexOf from index 7 passes over the slashes after the scheme, so the cut falls
				// at the slash that ends the host part, and a fixed path plus the returned file
				// name are appended.
				startpage = startpage.substring(0, startpage.indexOf("/", 7))+"/3d-ies/userImage/"+v.elementAt(0);
				ImageIcon i = new ImageIcon(new URL(startpage));
				label.setText("");
				// An image that fits the box is shown as is. A larger one is scaled along its
				// longer side to the box width or height, with -1 keeping the ratio: a 200 by 100
				// image in a 60 by 60 box becomes 60 by 30, and a 100 by 200 one becomes 30 by 60.
				if(i.getIconWidth() <= geometry[2] && i.getIconHeight() <= geometry[3]){
					label.setIcon(i);
				}else{
					boolean smoothflag = false;
					// Smooth scaling is chosen only for names ending in .jpg, in any letter case;
					// other names use the default algorithm.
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
				// Any failure here, such as a missing StartPage or a bad URL, is only printed, and
				// the default image stays.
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
		// The image label is replaced instead of reused: the old one is removed and a new one
		// added at PersonalImageGeometry before the user's own image is fetched.
		PS_WritePanel.remove(PS_Imagelb);
		PS_Imagelb = new LabelViewer(null);
		int[] geometry = cfg.parseNum(cfg.getField("PersonalImageGeometry:"), 4);
		PS_WritePanel.add(PS_Imagelb, new XYConstraints(geometry[0], geometry[1], geometry[2], geometry[3]));
		getMyImage(PS_Imagelb, this.userid);
		PS_Text.setText("");

		IGetCard gc = new IGetCard(cfg.getSocket());
		ITextAreaWriter tw = new ITextAreaWriter(PS_Text);
		// GCARD for the logged-in user; the card body streams into PS_Text.
		int res = messenger.go(gc, "GCARD "+userid, tw);
		PS_Text.setCaretPosition(0);

		// Only CONT_NORMAL counts as success here.
		if(res != CONT_NORMAL){
			stopProgressMessage();
			String[] s = cfg.getMessage(res);
			simpleError("個人情報", s[0], s[1]);
			return;
		}

		PS_Handle.setText(userid);
		PS_Name.setText(gc.getName());

		//顔の表示
		int i = gc.getFace();
		// A negative face index from the card is reported as an internal error and the screen does
		// not change.
		if(i < 0) {
			stopProgressMessage();
			String[] s = cfg.getMessage(INTERNAL_ERR);
			simpleError("個人情報", s[0], s[1]);
			return;
		}
		PS_FaceSel.select((String)face_id.elementAt(i));
		try{
			// The icon is the 2D image of the face id at that index.
			PS_Face.setIcon(new ImageIcon((String)face_tbl.get(face_id.elementAt(i))));
		}catch(Exception ee){
		stopProgressMessage();
		String[] s = cfg.getMessage(INTERNAL_ERR);
		simpleError("個人情報", s[0], s[1]);
		return;
		}

		PS_Org.setText((String)group_tbl.get(gc.getGroupID()));

		// The screen switches only after every field has been filled.
		proc_changer(CARD_P);
		stopProgressMessage();
	}

 	//個人情報表示::顔を変更する
	void PS_FaceSel_itemStateChanged()
	{
		try{
			// The preview follows the selection at once; the server learns of it only through the
			// update button.
			PS_Face.setIcon(new ImageIcon((String)face_tbl.get(PS_FaceSel.getSelectedItem())));
		}catch(Exception ee){
			String[] s = cfg.getMessage(INTERNAL_ERR);
			simpleError("個人情報", s[0], s[1]); return;
		}
	}

 	// 個人情報更新
	void PS_UpdBtn_mouseReleased()
	{
		startProgressMessage("個人情報更新中....", "更新中です。しばらくお待ちください。");

		try{
			// The reader gets the face index and the whole card text. SCARD succeeds with NORMAL,
			// not CONT_NORMAL.
			ISetCardReader sr = new ISetCardReader(PS_FaceSel.getSelectedIndex(), PS_Text.getText());
			ISendMessage sm = new ISendMessage(cfg.getSocket(), sr);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SCARD", bw);

			if(res != IConfig.NORMAL){
				String[] s = cfg.getMessage(res);
				simpleError("個人情報", s[0], s[1]);
			}
		}catch(Exception e){
			String[] s = cfg.getMessage(INTERNAL_ERR);
			simpleError("個人情報", s[0], s[1]);
		}

		stopProgressMessage();
	}

	void PS_ImgBtn_mouseReleased(){
		// Offers two choices, register or delete; getVal returns 0 for the first.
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
		// getFlag false after the dialog means no choice was made, and nothing changes.
		if(!act.getFlag()) return;
		int res = act.getVal();

		// The label is replaced before either action, so it is fresh when the new image or the
		// default is set.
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
		// Starts in the last image folder, or in user.dir the first time.
		if(imageOpenDir == null)
			defdir = System.getProperty("user.dir");
		else
			defdir = this.imageOpenDir;
		// The filter lists only jpg and gif files.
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
		// A negative result from the chooser means the user cancelled.
		if (FileSelector.showDialog(this) < 0)
			return;

		File fi = FileSelector.getSelectedFile();
		imageOpenDir=FileSelector.getCurrentDir().getAbsolutePath();

		try{
			if (fi.isDirectory()) {
				simpleError("イメージ送信", "ディレクトリは送信できません。", "");
				return;
			}
		}catch(Exception ue){
			return;
		}
		// Empty files and files larger than limit_image_size are refused. With the default 40960
		// the message states 40 KB, from integer division by 1024.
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
			// Sender and recipient are both the user's own id; the other arguments are the same as
			// for a single HTML file sent by html_file_transfer.
			reader =  new ISetFileReader(userid, userid, fi.getAbsolutePath(), null, false, act, false, systemUID, false);
		}catch(Exception ie){ 
			simpleError("イメージ送信", "ファイルが見つかりません。", "");
			return; // ファイルが見つからない
		}
		try{
			ISendFile sm = new ISendFile(cfg.getSocket(), reader, false);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SIMAGE", bw);
			if(res != IConfig.NORMAL){
				// ILL_HANDLE gets its own message; every other failure gets a general one.
				if(res == ILL_HANDLE){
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
		// Reached after success or after the catch above, so the reader is closed in both cases.
		reader.close();
		return;
	}

	void removeMyImage(){
		// Deletion reuses SIMAGE with a header block naming the user as sender and recipient,
		// File-Name REMOVE and Content-Length 0, built as lines by IQuoter and read back through
		// IVectorReader.
		IQuoter q = new IQuoter();
		q.addWord("From: "+userid);
		q.addWord("To: "+userid);
		q.addWord("File-Name: REMOVE");
		q.addWord("Content-Length: 0");
		Vector v = q.parseMessage();
		try{
			IVectorReader reader = new IVectorReader(v);
			ISendSimple sm = new ISendSimple(cfg.getSocket(), reader);
			ISockWriter bw = new ISockWriter(cfg.getSocket(),"SJIS");
			int res = messenger.go(sm, "SIMAGE", bw);
			if(res != IConfig.NORMAL){
				if(res == ILL_HANDLE){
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
		// Maps the selector index to a server id: below group_id.size() a group id, equal to it *
		// for all, inside the following mail groups G plus that mail-group id, anything else *.
		// Example: with 2 groups and 3 mail groups, index 4 sends GUSERLIST G followed by the
		// mail-group id at position 1.
		startProgressMessage("空間ユーザリスト受信中....", "受信中です。しばらくお待ちください。");
		proc_changer(LIST_P);
		String objectid = "*";
		try{
			if(objectID < group_id.size()){
				objectid = (String)group_id.elementAt(objectID);
			}else if(objectID == group_id.size()){
				objectid = "*";
			}else if(objectID > group_id.size() && objectID < (group_id.size()+mailgroup_id.size()+1)){
				objectid = "G"+mailgroup_id.elementAt(objectID-group_id.size()-1);
			}else{
				objectid = "*";
			}
		}catch(Exception ex){
			// An index that makes elementAt throw also falls back to *.
			objectid = "*";
		}
		userInfo.tableView.setVisible(false);

		Vector v = new Vector();
		IVectorWriter vw = new IVectorWriter(v);
		IMultiLineMessage ms = new IMultiLineMessage(cfg.getSocket());
		int res = messenger.go(ms, "GUSERLIST "+objectid, vw);

		// Any of the three accepted codes fills the table, NOT_FOUND giving an empty list.
		if(res != CONT_NORMAL && res != NOT_FOUND && res != IConfig.NORMAL){
			String s[] = cfg.getMessage(res);
			simpleError("空間ユーザリスト", s[0], s[1]);
		}else{
			// The last argument is the one-based space position for indexes past the mail groups,
			// otherwise -1. With 2 groups and 3 mail groups, index 6 gives 6-2-3 = 1.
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
		// sel_idx is set after create_other returns, even on error, so the write and register
		// buttons of the detail screen act on this row.
		if(i  < 0) return;

		create_other(i);
		sel_idx = i;
	}

    /***********************************
          [周りの人たち 詳細]
          ユーザ詳細表示
    ************************************/

    private void create_other(int idx) {
        // Follows the card-screen steps for the selected user's handle, but here IConfig.NORMAL is
        // also accepted as success.
        startProgressMessage("ユーザ情報受信中....","受信中です。しばらくお待ちください。");
        OT_WritePanel.remove(OT_Imagelb);
        OT_Imagelb = new LabelViewer(null);
        int[] g = cfg.parseNum(cfg.getField("OtherImageGeometry:"), 4);
        OT_WritePanel.add(OT_Imagelb, new XYConstraints(g[0], g[1], g[2], g[3]));
        getMyImage(OT_Imagelb, (String)userInfo.list.getHandle(idx));
        OT_Text.setText("");

        IGetCard gcard = new IGetCard(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(OT_Text);
        int status = messenger.go(gcard,"GCARD "+userInfo.list.getHandle(idx), wr_text);
        OT_Text.setCaretPosition(0);
        if (status != CONT_NORMAL && status != IConfig.NORMAL) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(status);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        OT_Handle.setText((String)userInfo.list.getHandle(idx));
        OT_Name.setText(gcard.getName());
        int face_index = gcard.getFace();
        if(face_index < 0) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(INTERNAL_ERR);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        try {
            // A Char3D of 0 shows the 2D face; any other value shows the 3D image.
            if (((String)userInfo.list.getChar3D(idx)).equals("0")) {
                OT_Face.setIcon(new ImageIcon((String)face_tbl.get(face_id.elementAt(face_index))));
            } else {
                OT_Face.setIcon(new ImageIcon((String)face_3d_tbl.get(face_id.elementAt(face_index))));
            }
        }catch (Exception ex) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(INTERNAL_ERR);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        OT_Org.setText((String)group_tbl.get(gcard.getGroupID()));

        /* [周りの人たち 詳細] */
        proc_changer(OTHR_P);
        stopProgressMessage();
    }

    /***********************************
          [周りの人たち 詳細]
           ボタン処理
    ************************************/

    /* [書く] ボタン */
    void UL_WritBtn_mouseReleased() {
        int idx = userInfo.getSelectedRow();
        if (idx < 0) return;
        // The row is kept in sel_idx so SM_EntyBtn can add the recipient after a successful send.
        sel_idx = idx;
        SM_Text.setText("");
        create_sendmail((String)userInfo.list.getHandle(idx));
    }

    /* [登録] ボタン */
    void UL_EntyBtn_mouseReleased() {
        int idx = userInfo.getSelectedRow();
        if (idx < 0) return;
        // The registration itself is done by the detail-screen handler, which reads sel_idx.
        sel_idx = idx;
        OT_EntyBtn_mouseReleased();
    }

    /* [書く]ボタン */
    void OT_WritBtn_mouseReleased() {
        if (sel_idx < 0) return;
        SM_Text.setText("");
        create_sendmail((String)userInfo.list.getHandle(sel_idx));
    }

    /* [登録] ボタン */
    void OT_EntyBtn_mouseReleased() {
        if (sel_idx < 0) return;
        // addr_add returns -1 only when the handle is already in mailAddr.list; a failed server
        // add returns 0 after showing its own error.
        int status = addr_add((String)userInfo.list.getHandle(sel_idx), (String)userInfo.list.getGroupID(sel_idx), (String)userInfo.list.getEMail(sel_idx), (String)userInfo.list.getName(sel_idx));
        if (status != 0)
            simpleError("アドレス追加", "このユーザーは既に登録されています。", "");
    }

    /***********************************
           [アドレス帳]
          アドレス帳リスト表示
    ************************************/

    void Ctl_AddrBtn_mouseReleased(int idx) {
        String command;
        // Same index mapping as the user list. Example: AL_DeleBtn passes -1, for which elementAt
        // throws and the catch sends GADDRLIST *.
        startProgressMessage("アドレス帳受信中....","受信中です。しばらくお待ちください。");
        proc_changer(ADDR_P);
        mailAddr.tableView.setVisible(false);
        try {
            if (idx < group_id.size()) {
                command = "GADDRLIST "+group_id.elementAt(idx);
            } else if (idx == group_id.size()) {
                command = "GADDRLIST *";  //ユーザー登録 のアドレス
            } else if (idx > group_id.size() &&
                       idx < (group_id.size() + mailgroup_id.size() + 1)) {
                command = "GADDRLIST G"+mailgroup_id.elementAt(idx - group_id.size() - 1);
            } else {
                command = "GADDRLIST *";  // (全アドレス) のアドレス
            }
        } catch (Exception ex) {
            command = "GADDRLIST *";  // (全アドレス) のアドレスの場合のため
        }
        Vector mail_data = new Vector();
        IVectorWriter wr_mail = new IVectorWriter(mail_data);
        IGetAddress get_addr = new IGetAddress(cfg.getSocket());
        int status = messenger.go(get_addr, command, wr_mail);

        /* サーバとeofでエラーが終了したときの処理 */
        if (status == CONT_NORMAL || status == NOT_FOUND || status == IConfig.NORMAL) {
            // NOT_FOUND and both success codes fill the table, an empty list for NOT_FOUND.
            mailAddr.setObject(mail_data, group_tbl, face_tbl, face_id);
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("アドレス帳", msg[0], msg[1]);
        }
        mailAddr.tableView.setVisible(true);
        stopProgressMessage();
    }

    /* [追加] ボタン */
    void AL_AddBtn_mouseReleased() {
        // The handle field is cleared before the add screen opens.
        AA_Handle.setText("");
        proc_changer(ADAD_P);
    }

    /* [登録] ボタン */
    void AA_EntyBtn_mouseReleased() {
        // Blank or whitespace-only input does nothing. The search card is shown directly so the
        // progress dialog covers it, and before_proc stays ADAD_P until proc_changer picks the
        // result or no-result screen, so both back buttons return to the add screen.
        if (AA_Handle.getText().trim().equals("")) return;
        startProgressMessage("アドレス検索中....","検索中です。しばらくお待ちください。");
        cardLayout2.show(FuncPanel, "AOListPanel");
        addrSearch.tableView.setVisible(false);

        // サーバとの通信
        Vector mail_data = new Vector();
        IVectorWriter wr_mail = new IVectorWriter(mail_data);
        IGetAddress get_addr = new IGetAddress(cfg.getSocket());
        messenger.go(get_addr, "GADDR "+ AA_Handle.getText().trim(), wr_mail);
        // The reply code is not examined; an empty vector leads to the no-result screen.
        addrSearch.setObject(mail_data, group_tbl);

        addrSearch.tableView.setVisible(true);
        if (addrSearch.getRowCount() == 0) {
            proc_changer(ADNG_P);
        } else {
            proc_changer(ADOK_P);
        }
        stopProgressMessage();
    }

    /* [書く] ボタン */
    void AL_WritBtn_mouseReleased() {
        int idx = mailAddr.getSelectedRow();
        if (idx < 0) return;
        SM_Text.setText("");
        create_sendmail((String)mailAddr.list.getHandle(idx));
    }

    /* [メール履歴] ボタン */
    void AL_HistBtn_mouseReleased() {
        int idx = mailAddr.getSelectedRow();
        if (idx < 0) return;
        // Rows whose group id is G are mail-group addresses, which have no history.
        if (((String)mailAddr.list.getGroupID(idx)).equals("G")) {
            simpleMessage("履歴リスト", "グループアドレスは履歴を表示できません。");
            return;
        }
        // sv_idx keeps the address row so the filter, read and delete handlers of the history
        // screen can send its handle.
        sv_idx = idx;
        // Post code 5 makes the history open on the third filter entry, index 2.
        create_hist(5, idx);
    }

    /***********************************
           [アドレス帳]
            履歴リスト表示
    ************************************/

    void create_hist(int post, int idx) {
        // post is 3, 4 or 5 and idx a row of mailAddr. The header fields are filled from that row
        // even when the fetch failed, and the filter is set to post minus 3.
        startProgressMessage("履歴リスト受信中....","受信中です。しばらくお待ちください。");
        // 送信メール履歴表示に画面遷移
        proc_changer(HIST_P);
        histInfo.tableView.setVisible(false);
        Vector mail_data_data = new Vector();
        IVectorWriter wr_mail_data = new IVectorWriter(mail_data_data);
        IMultiLineMessage read_mail = new IMultiLineMessage(cfg.getSocket());

        // サーバとの通信
        int status = messenger.go(read_mail,"GMAILHIST "+ post +" "+ mailAddr.list.getHandle(idx), wr_mail_data);

        // サーバとeofでエラーが終了したときの処理
        if (status == CONT_NORMAL || status == NOT_FOUND || status == IConfig.NORMAL) {
            histInfo.setObject(mail_data_data, group_tbl, face_tbl, face_id, (String)mailAddr.list.getHandle(idx));
        } else if (status == NO_USER || status == PARAM_ERR) {  //ハンドルミス
            simpleError("履歴リスト", "ハンドル名が不正です。", "履歴を取得できません。");
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("履歴リスト", msg[0], msg[1]);
        }
        HI_Handle.setText((String)mailAddr.list.getHandle(idx));
        HI_Org.setText((String)group_tbl.get(mailAddr.list.getGroupID(idx)));
        HI_Name.setText((String)mailAddr.list.getName(idx));
        HI_PostSel.select(post-3);
        histInfo.tableView.setVisible(true);
        stopProgressMessage();
    }

    /* [削除] ボタン */
    void AL_DeleBtn_mouseReleased() {
        int idx = mailAddr.getSelectedRow();
        if (idx < 0) return;

        // DADDR with the row's handle; success is NORMAL.
        ISingleLineMessage erase_addr = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DADDR");
        cmd_message.addWord((String)mailAddr.list.getHandle(idx));

        if (messenger.go(erase_addr,cmd_message.getMessage(), null) != IConfig.NORMAL)
            simpleError("アドレス削除", "アドレス削除に失敗しました。", "");
        else {
            simpleMessage("アドレス削除", mailAddr.list.getHandle(idx)+" さんをアドレス帳から削除しました。");
        }
        // -1 makes the address handler fall back to the full list.
        Ctl_AddrBtn_mouseReleased(-1);
    }

    /***********************************
           [アドレス帳]
            配信リスト表示
    ************************************/
    void HI_PostSel_itemStateChanged() {
        // The address row is the one kept in sv_idx when the history was opened.
        create_hist(HI_PostSel.getSelectedIndex()+3, sv_idx);
    }

    /* [読む]ボタン */
    void HI_ReadBtn_mouseReleased() {
        int idx = histInfo.getSelectedRow();
        if (idx < 0) return;
        // Here sel_idx holds the post code, 3 to 5, which HR_DeleBtn and HR_BackBtn read back.
        sel_idx = HI_PostSel.getSelectedIndex()+3;

        HR_Text.setText("");

        IGetMail read_mail = new IGetMail(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(HR_Text);
        // GMAIL with the post code, the address handle and the row's mail id.
        int status = messenger.go(read_mail, "GMAIL "+sel_idx+" "+ mailAddr.list.getHandle(sv_idx) +" "+histInfo.list.getMailID(idx), wr_text);
        HR_Text.setCaretPosition(0);
        if (status != CONT_NORMAL && status != IConfig.NORMAL) {
            String[] msg = cfg.getMessage(status);
            simpleError("履歴リスト", msg[0], msg[1]);
            return;
        }
        HR_From.setText(read_mail.getFrom());
        HR_To.setText(read_mail.getTo());
        HR_Date.setText(read_mail.getDate());
        HR_File.setText(read_mail.getAttachFile());
        // The history row is kept so the delete on the mail screen can name the same mail.
        sv_idx2 = idx;
        proc_changer(HIRD_P);
    }

    /* [削除] ボタン */
    void HI_DeleBtn_mouseReleased() {
        int idx = histInfo.getSelectedRow();
        if (idx < 0) return;

        int post = HI_PostSel.getSelectedIndex();

        ISingleLineMessage erase_mail = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DMAIL");
        // DMAIL with the post code, the address handle and the row's mail id; the list is then
        // reloaded for the same code without checking the reply.
        cmd_message.addWord(Integer.toString(post+3));
        cmd_message.addWord((String)mailAddr.list.getHandle(sv_idx));
        cmd_message.addWord((String)histInfo.list.getMailID(idx));
        messenger.go(erase_mail, cmd_message.getMessage(), null);
        create_hist(post+3, sv_idx);
    }

    /* [全て削除] ボタン */
    void HI_DelABtn_mouseReleased() {
        int num = histInfo.getRowCount();
        if (num == 0) return;

        int post = HI_PostSel.getSelectedIndex();

        ISingleLineMessage erase_mail = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DMAIL");
        cmd_message.addWord(Integer.toString(post+3));
        cmd_message.addWord((String)mailAddr.list.getHandle(sv_idx));
        // * in place of a mail id deletes every mail of this post code for the address.
        cmd_message.addWord("*");
        messenger.go(erase_mail, cmd_message.getMessage(), null);
        create_hist(post+3, sv_idx);
    }

    /***********************************
           [アドレス帳]
            配信リスト表示ボタン処理
    ************************************/

    /* [削除] ボタン */
    void HR_DeleBtn_mouseReleased() {
        ISingleLineMessage erase_mail = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DMAIL");
        cmd_message.addWord(Integer.toString(sel_idx));
        cmd_message.addWord((String)mailAddr.list.getHandle(sv_idx));
        // Uses the post code, address row and history row saved when the mail was opened.
        cmd_message.addWord((String)histInfo.list.getMailID(sv_idx2));

        messenger.go(erase_mail, cmd_message.getMessage(), null);
        create_hist(sel_idx, sv_idx);
    }

    /* [戻る] ボタン */
    void HR_BackBtn_mouseReleased() {
        create_hist(sel_idx, sv_idx);
    }

    /* [受信メール]ボタン  */
    public void Ctl_PostBtn_mouseReleased() {
        // No-argument form: picks すべて, fetches, and then puts the post table back at its
        // configured size, undoing any height added by an earlier resize.
        Ctl_ListSel.select("すべて");
        Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
        int[] g = cfg.parseNum(cfg.getField("PostListGeometry:"), 4);
        mailPost.tableView.setVisible(false);
        mailPost.tableView.setSize(g[2], g[3]);
        PostPanel.remove(mailPost.scr);
        PostPanel.add(mailPost.scr, new XYConstraints(g[0], g[1], g[2], g[3]));
        mailPost.tableView.setVisible(true);
    }

    /***********************************
          [受信メール]
            メール一覧表示
    ************************************/

    public void Ctl_PostBtn_mouseReleased(int idx) {
        // Same index mapping as the user list, applied to GMAILPOST.
        String g_id;
        startProgressMessage("メール一覧受信中....","受信中です。しばらくお待ちください。");
        proc_changer(POST_P);
        try {
            if (idx < group_id.size()) {
                g_id = (String)group_id.elementAt(idx);
            } else if (idx == group_id.size()) {
                g_id = "*";
            } else if (idx > group_id.size() &&
                       idx < (group_id.size() + mailgroup_id.size() + 1)) {
                g_id = "G"+mailgroup_id.elementAt(idx - group_id.size() - 1);
            } else {
                g_id = "*";
            }
        } catch (Exception ex) {
            g_id = "*";
        }
        mailPost.tableView.setVisible(false);

        // サーバとの通信
        Vector mail_data = new Vector();
        IVectorWriter wr_mail = new IVectorWriter(mail_data);
        IMultiLineMessage read_mail = new IMultiLineMessage(cfg.getSocket());
        int status = messenger.go(read_mail, "GMAILPOST "+ g_id, wr_mail);

        // サーバとeofでエラーが終了したときの処理
        if (status == CONT_NORMAL || status == NOT_FOUND || status == IConfig.NORMAL) {
            mailPost.setObject(mail_data, group_tbl, face_tbl, face_id);
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("メール", msg[0], msg[1]);
        }
        // Both branches first clear the post status and stop flashing. The status is set again
        // when any row has read flag 0, so it ends true only when an unread mail is listed.
        if (mailPost.getRowCount() == 0) {
            cfg.setPostStatus(false);
            buttonFlashStop();
        } else {
            cfg.setPostStatus(false);
            buttonFlashStop();
            // 未読メールがあれば着信状態にする
            for (int i = 0; i < mailPost.getRowCount(); i++) {
                if (((String)mailPost.list.getReadFlag(i)).equals("0"))
                    cfg.setPostStatus(true);
            }
        }
        mailPost.tableView.setVisible(true);
        stopProgressMessage();
    }

    /***********************************
          [受信メール]
           ボタン処理
    ************************************/

    /* [読む]ボタン */
    void PO_ReadBtn_mouseReleased() {
        int idx = mailPost.getSelectedRow();
        if (idx < 0) return;

        // Reading the only mail in the list clears the post status and stops the flashing.
        if (mailPost.getRowCount() == 1) {
            cfg.setPostStatus(false);
            buttonFlashStop();
        }

        RM_Text.setText("");

        IGetMail read_mail = new IGetMail(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(RM_Text);
        // GMAIL with type 1, the user's own id and the row's mail id; NORMAL and CONT_NORMAL both
        // count as success.
        int status = messenger.go(read_mail, "GMAIL 1 "+ userid +" "+ mailPost.list.getMailID(idx), wr_text);
        RM_Text.setCaretPosition(0);
        if (status != CONT_NORMAL && status != IConfig.NORMAL) {
            String[] msg = cfg.getMessage(status);
            simpleError("メール", msg[0], msg[1]);
            return;
        }
        RM_From.setText(read_mail.getFrom());
        RM_To.setText(read_mail.getTo());
        RM_Date.setText(read_mail.getDate());
        RM_File.setText(read_mail.getAttachFile());
        // The screen switches, then sv_idx is saved and the sender is added to the address book.
        // An existing entry is skipped without a message because the result is not examined.
        proc_changer(READ_P);
        sv_idx = idx;
        RM_EntyBtn_mouseReleased();
    }

	//★ 受信メール削除ボタン
	void PO_DeleBtn_mouseReleased() {
		int sel_row = mailPost.getSelectedRow();
		if (sel_row < 0) return;

		ISingleLineMessage message = new ISingleLineMessage(cfg.getSocket());
		IQuoter quoter = new IQuoter();
		quoter.addWord("DMAIL");
		quoter.addWord("1");
		// DMAIL 1 with the row's sender handle and mail id, after which the full list is fetched
		// again.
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
		// StringTokenizer skips empty tokens, so blank lines are not quoted: a body a, blank, b
		// becomes > a and > b.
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
		// Adds the sender of the mail at sv_idx; a duplicate returns -1 without a message.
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
		// DMAIL 1 with the sender and mail id of the mail on screen; the reply is not examined.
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
		// A body of only whitespace is refused with a message.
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
			// The reader gets sender, recipient, attachment id, attachment name and body; SMAIL
			// succeeds with NORMAL.
			ISetMailReader reader = new ISetMailReader(	SM_From.getText(), SM_To.getText(), file_id, SM_File.getText(), SM_Text.getText());
			ISendMessage message = new ISendMessage(cfg.getSocket(), reader);
			ISockWriter writer = new ISockWriter(cfg.getSocket(),"SJIS");
			ret = messenger.go(message,"SMAIL",writer);
			if (ret != IConfig.NORMAL){
				if (ret == ILL_HANDLE)
					simpleError("メール送信","ハンドル名が不正です。","送信できませんでした。");
				else {
					String[] err = cfg.getMessage(ret);
					simpleError("メール送信",err[0],err[1]);
				}
				return;
			}
		}catch(Exception e){
			String[] err = cfg.getMessage(INTERNAL_ERR);
			simpleError("メール送信",err[0],err[1]);
			return;
		}

		// After a successful send the recipient is registered when the mail was started from the
		// user list.
		SM_EntyBtn_mouseReleased();

		// Mails started from a read mail return to the full mail list, fetched again; any other
		// start returns to the screen kept in return_proc without a new fetch.
		if (return_proc == READ_P){
			Ctl_ListSel.select("すべて");
			Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
		}
		else	proc_changer(return_proc);
	}

	//★ 送信メール画面−アドレス登録ボタン
	void SM_EntyBtn_mouseReleased(){
		// Only the user-list case registers an address; every other return_proc does nothing.
		switch (return_proc){
			case LIST_P: // ユーザー情報が選択されてた場合
				if (sel_idx < 0) return;
				addr_add((String)userInfo.list.getHandle(sel_idx), (String)userInfo.list.getGroupID(sel_idx), (String)userInfo.list.getEMail(sel_idx), (String)userInfo.list.getName(sel_idx)	);
				break;
		}
	}

	//★ アドレス検索結果画面−追加ボタン
	void AO_AddBtn_mouseReleased(){
		int sel_row = addrSearch.getSelectedRow();
		if (sel_row < 0) return;

		// The search row's handle, group, address and name go to addr_add.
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
		// Linear duplicate check by handle against mailAddr.list; on a match it returns -1 without
		// contacting the server.
		for (int i=0; i<mailAddr.list.size(); i++){
			if (handle.equals((String)mailAddr.list.getHandle(i)))
				return -1;
		}
		ISingleLineMessage message = new ISingleLineMessage(cfg.getSocket());
		IQuoter quoter = new IQuoter();
		quoter.addWord("SADDR");
		quoter.addWord(handle);
		quoter.addWord(name);
		quoter.addWord(groupid);
		quoter.addWord(email);
		// SADDR words: handle, name, group id, e-mail and a final 0.
		quoter.addWord("0");
		int ret = messenger.go(message,quoter.getMessage(),null);
		if (ret != IConfig.NORMAL)
			simpleError("アドレス追加", "アドレス追加に失敗しました。", "");
		else{
			// The list is fetched again so later duplicate checks see the new handle.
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
		// No-argument form: picks すべて and lists recipients for everyone.
		Ctl_ListSel.select("すべて");
		Ctl_FileBtn_mouseReleased(Ctl_ListSel.getSelectedIndex());
	}

	public void Ctl_FileBtn_mouseReleased(int ctlIndex){
		// Same index mapping as the other list handlers, applied to both recipient fetches.
		startProgressMessage("送信リスト受信中....", "受信中です。しばらくお待ちください。");
		proc_changer(FILE_P);

		String listno = null;
		try {
			if (ctlIndex < group_id.size())
				listno = (String)group_id.elementAt(ctlIndex);
			else if (ctlIndex == group_id.size() )
				listno = "*";
			else if (ctlIndex > group_id.size() && ctlIndex < group_id.size() + mailgroup_id.size()+1 )
				listno = "G" + mailgroup_id.elementAt(ctlIndex - group_id.size() -1); // 一斉送信グループリスト
			else
				listno = "*";
		}catch(Exception e){listno ="*";}

		fileAddress.tableView.setVisible(false);
		Vector v = new Vector();
		IVectorWriter writer = new IVectorWriter(v);

		// 管理者リスト
		IMultiLineMessage message = new IMultiLineMessage(cfg.getSocket());
		// GADMIN and then GADDRLIST write into the same vector, so admin rows come first and
		// address rows follow them.
		int ret = messenger.go(message,"GADMIN "+listno,writer);
		switch (ret) {
			case CONT_NORMAL:
			case NOT_FOUND:
			case IConfig.NORMAL:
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
			case CONT_NORMAL:
			case NOT_FOUND:
			case IConfig.NORMAL:
				// The table is filled only when the second fetch succeeds, so admin rows alone are
				// never shown.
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
		// No-argument form: picks すべて and lists all posted files.
		Ctl_ListSel.select("すべて");
		FL_ReadBtn_mouseReleased( Ctl_ListSel.getSelectedIndex());
	}

	void FL_ReadBtn_mouseReleased(int ctlIndex){
		startProgressMessage("ファイル一覧受信中....","受信中です。しばらくお待ちください。");
		// Same index mapping, applied to GFILEPOST.
		proc_changer(RECV_P);

		filePost.tableView.setVisible(false);

		IMultiLineMessage message = new IMultiLineMessage(cfg.getSocket());
		String listno = null;
		try {
			if (ctlIndex < group_id.size())
				listno = (String)group_id.elementAt(ctlIndex);
			else if (ctlIndex == group_id.size() )
				listno = "*";
			else if (ctlIndex > group_id.size() && ctlIndex < group_id.size() + mailgroup_id.size()+1 )
				listno = "G" + mailgroup_id.elementAt(ctlIndex - group_id.size() -1); // 一斉送信グループリスト
			else
				listno = "*";
		}catch(Exception e){listno ="*";}

		Vector v = new Vector();
		IVectorWriter writer = new IVectorWriter(v);
		int ret = messenger.go(message,"GFILEPOST "+listno,writer);
		switch (ret) {
			case CONT_NORMAL:
			case NOT_FOUND:
			case IConfig.NORMAL:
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
			// Only an empty list clears the file status; a non-empty one leaves the status as it
			// was.
			cfg.setFileStatus(false);
			buttonFlashStop();
		}

		stopProgressMessage();
	}

	//★ テキストファイル送信
	void FL_TextBtn_mouseReleased(){

		// 宛先選択
		int sel_row = fileAddress.getSelectedRow();
		// The recipient is the selected row of fileAddress; without a selection no dialog opens.
		if (sel_row < 0) return;

		File[] files = null;

		// ファイル名選択
		// 起動ディレクトリを取得
		String userDir = null;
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
		// Several files may be chosen and are sent one after another.
		FileSelector.getFolderPane().setMultiSelectionEnabled(true);

		if (FileSelector.showDialog(this) < 0) {
			return ;
		}
		
		files = FileSelector.getSelectedFiles();

		if (files.length <= 0 ) {
			simpleError("ファイル送信", "ファイルが選択されていません。", "");
			return;
		}
		// The folder is remembered only after a selection has been made.
		sendOpenDir = FileSelector.getCurrentDir().getAbsolutePath();
		boolean sent = false;
		// Folders and empty files are skipped with a message and the loop goes on, but a failed
		// send stops the batch and leaves later files unsent.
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
			act = new IProgressActions();
			Point pos = this.getLocation();
			Dimension dim = this.getSize();
			act.setPos(pos.x+dim.width/2 , pos.y+dim.height/2);
			ISetFileReader reader = null;
			try {
				// The last argument is true when the row index is at most getAdminCount.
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
				if (ret != IConfig.NORMAL){
					if (ret == ILL_HANDLE)	simpleError("ファイル送信","ハンドル名が不正です。","送信できませんでした。");
					else								simpleError("ファイル送信","送信に失敗しました。","");
					reader.close();
					return;
				}
				reader.close();
				sent = true;
			}catch(Exception e){
				// send_flag is cleared when a send throws.
				send_flag = false;
				simpleError("ファイル送信","送信に失敗しました。","");
				reader.close();
				return;
			}
		}
		// The completion message appears only when at least one file went out.
		if(sent) {
			simpleMessage("ファイル送信", "ファイルの送信が完了しました。");
		}
	}

	//★ HTMLファイル送信
	void FL_HtmlBtn_mouseReleased(){
		// The chooser lists images, text and HTML files; only one entry can be chosen, but it may
		// be a folder.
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
		FileSelector.getFolderPane().setMultiSelectionEnabled(false);

		if (FileSelector.showDialog(this) < 0) {
			return ;
		}
		files = FileSelector.getSelectedFiles();

		if (files.length <= 0) {
			simpleError("HTML送信", "ファイルが選択されていません。", "");
			return;
		}
		htmlOpenDir = FileSelector.getCurrentDir().getAbsolutePath();
		boolean result;
		try {
				//ディレクトリの場合はディレクトリごと転送
				if (files[0].isDirectory()) {
					// A folder is sent with its contents through html_directory_transfer, a single
					// file through html_file_transfer.
					result = html_directory_transfer(files[0]);
				} else {
					result = html_file_transfer(files[0], null, false);
				}

				// The completion message appears only for a true result.
				if (result)simpleMessage("HTML送信", "HTMLのアップロードが完了しました。");
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * flag true means the call is part of a folder transfer: the act created there is reused for
	 * progress and dirName carries the remote folder path. With flag false a fresh act is made for
	 * this one file.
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
			// Sender and recipient are both the user's own id, so the upload goes to the user's
			// own area.
			reader = new ISetFileReader(userid, userid, file.getAbsolutePath(), dirName, false, act, flag, systemUID, false);
		} catch (Exception e) {
			simpleError("HTML送信", "ファイルが見つかりません。", "");
			return false;
		}
		
		try {
			ISendFile sendfile = new ISendFile(cfg.getSocket(), reader, flag);
			ISockWriter writer = new ISockWriter(cfg.getSocket(), "SJIS");
			int ret = messenger.go(sendfile, "SFILE", writer);
			if (ret != IConfig.NORMAL) {
				if (ret == ILL_HANDLE)
					simpleError("HTML送信", "ハンドル名が不正です。", "送信できませんでした。");
				else {
					simpleError("HTML送信", "送信に失敗しました。", "");
				}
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

  // *********************************************************************************
  // HTMLファイルをディレクトリに関係なく転送する
  // *********************************************************************************
  boolean html_directory_transfer(File targ){

    // Asks whether to create a folder named after the chosen one; choice 0 sends the files under
    // that name, any other choice sends them without a base folder.
    int respath;

    act = new IProgressActions();
    act.setTitle("HTMLディレクトリ送信");
    act.setMessage(targ.getName() + " ディレクトリ下のファイルを転送します。");
    act.setMessage2(targ.getName() + " ディレクトリを作成し、そこに転送");
    act.setMessage3("ディレクトリは作成せずに転送");
    Point pos = this.getLocation();
    Dimension sz = this.getSize();
    act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));



    IDirMessageDialog msgd = new IDirMessageDialog(act);
    msgd.show(); msgd.setVisible(false);

	if(!act.getFlag()) return false;
    respath = act.getVal();

	// 転送途中の窓を出す
    act = new IProgressActions();
    // A second act replaces the first for the transfer progress.
    act.setTitle("ファイル送信中....");
    act.setMessage("送信中です。しばらくお待ちください。");
    pos = this.getLocation();
    sz = this.getSize();
    act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));

    // 転送するファイルの数を調べる
    recurse_count = 0;
    // Files are counted first so the progress maximum is known; recurse_count is reset just before
    // because the counter only adds.
    recurse_transfer_count(targ, targ.getName());
    act.setMax(recurse_count);

    IFileSendDialog sdlg = new IFileSendDialog(act);
    // The send dialog runs on its own thread while the transfer below runs on the calling one.
    new Thread(sdlg).start();

    // Example: a folder docs with choice 0 sends docs/a.html with path docs and docs/img/b.gif
    // with path docs/img. With the other choice, a.html goes with null and b.gif with path img.
    recurse_transfer_directories(targ, (respath == 0? targ.getName(): null));

    // Clearing the flag ends the send dialog. Errors on single files are reported by
    // html_file_transfer and do not stop the walk, and true is returned in every case.
    act.setFlag(false);

   return true;

  }

  void recurse_transfer_count(File targ, String path){

    // Counts only plain files, at any depth below targ.
    String[] list = targ.list();
    File sub;
    for(int i = 0; i < list.length; i++){
      sub = new File(targ, list[i]);
      if(!sub.isDirectory())
        recurse_count++;
      else
        recurse_transfer_count(sub, path + "/" + sub.getName());
    }

  }

  void recurse_transfer_directories(File targ, String path){

    String[] list = targ.list();
    File sub;

    for(int i = 0; i < list.length; i++){
      sub = new File(targ, list[i]);
      // Files get the current path; each subfolder extends it with a slash, or starts it when the
      // path is null.
      if(!sub.isDirectory()){  // ファイル
        html_file_transfer(sub, path, true);
        // Progress moves on by one per file, whether or not that file was sent.
        act.addVal(1);
      }
      else{  // ディレクトリ
        recurse_transfer_directories(sub, (path == null ? "" : path + "/") + sub.getName());
      }
    }
  }

  // ****************************************************************************
  // ファイル受信
  // ****************************************************************************
  void FP_SaveBtn_mouseReleased() {
    // Nothing happens with no row selected.
    int[] sele = filePost.getSelectedRows();
    if(sele.length <= 0){
      return;  // 何も選択されていない
    }

    int i;
    IGetFile com;

    boolean ret_flg = false;
    int resp;
    int ret;

    // 保存先フォルダの初期位置
    String recv;
    if(recvOpenDir == null)
      recv = System.getProperty("user.dir");
    else
      recv = recvOpenDir;

    // With one selected file the chooser is prefilled with that file's plain name inside
    // recvOpenDir. When recvOpenDir is null the name resolves against the working directory.
    if(sele.length == 1){
      File f = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[0]));
      FileSelector.initialize(this, cfg.getField("FPosSaveTitle:"), f.getAbsolutePath(), 1);
    }
    else{
  	  FileSelector.initialize(this, cfg.getField("FPosSaveTitle:"), null, 1);
    }

    FileSelector.setCurrentDir(recv);

    FileSelector.getFolderPane().setMultiSelectionEnabled(false);


    // A negative result means the user cancelled, and nothing is received.
    ret = FileSelector.showDialog(this);
    if(ret < 0){
      return;
    }
    recvOpenDir = FileSelector.getCurrentDir().getAbsolutePath();

    for(i = 0; i < sele.length; i++){
      File save;
      // A typed name is used only for a single file; a null or empty name falls back to the
      // server's name.
      if(sele.length == 1){
        String fn = FileSelector.getFileName();
        if(fn == null){
          save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
        }
        else if(fn.equals("")){
          save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
        }
        else save = new File(recvOpenDir, fn);
      }
      else{
        save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
      }

      com = new IGetFile(cfg.getSocket());
      act = new IProgressActions();
      Point pos = this.getLocation();
      Dimension sz = this.getSize();
      act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));
      IRecvFileWriter wr = null;
      try{
        // If the target file cannot be created, the remaining files are not received.
        wr = new IRecvFileWriter(save.getAbsolutePath(), act);
      }
      catch(Exception ex){
        simpleError("ファイル受信", "ファイルを作成できませんでした。", "");
        return;
      }


      // GFILE with the row's file id; a failed reply closes the writer and stops the remaining
      // files.
      resp = messenger.go(com, "GFILE " + filePost.list.getFileID(sele[i]), wr);
      if(resp != CONT_NORMAL && resp != IConfig.NORMAL){
        String[] msg = cfg.getMessage(resp);
        simpleError("ファイル受信", msg[0], msg[1]);
        wr.close();
        return;
      }
      wr.close();
      ret_flg = true;
    }
    if(ret_flg){
      simpleMessage("ファイル受信", "ファイルの受信が完了しました。");
    }

    // The file list is fetched again with すべて afterwards.
    FL_ReadBtn_mouseReleased();

  }

  // サーバーから受け取ったファイル名を保存先フォルダ直下のファイルにする
  private File receiveFile(String dir, String name){
    // new File(name).getName() drops any folder part of the server's name, so sub/x.txt is saved
    // as x.txt directly in dir.
    return new File(dir, new File(name).getName());
  }

  // ***********************************************************************
  // 選択されたファイルの削除
  // ***********************************************************************
  void FP_DeleBtn_mouseReleased() {
    IQuoter quo;

    int[] sele = filePost.getSelectedRows();
    if(sele.length <= 0)            // 何も選択されていない
      return;

    // One message object is reused for every DMAIL 2 request.
    ISingleLineMessage com = new ISingleLineMessage(cfg.getSocket());

    int i;
    int count = sele.length;
    for(i = 0; i < count; i++){
      quo = new IQuoter();
      quo.addWord("DMAIL");
      quo.addWord("2");
      quo.addWord((String)filePost.list.getHandle(sele[i]));
      quo.addWord((String)filePost.list.getFileID(sele[i]));
      // Each request names the row's sender handle and file id; replies are not examined, and the
      // list is fetched again after all rows.
      messenger.go(com, quo.getMessage(), null);
    }

    FL_ReadBtn_mouseReleased();
  }

  // ******************************************************
  // ヘルプパネルの表示
  // ******************************************************
  private void help_show(String image){

    // The previous help dialog is disposed first; while hlog is still null the call throws and the
    // exception is ignored.
    try{ hlog.dispose(); }catch(Exception temp){}

    hlog = new IHelpDialog(cfg, image);
    hlog.show();

  }

  // ******************************************************
  // 双方向性処理を行ったボタンを点滅させる
  // ******************************************************
  public void buttonFlash(){
    // Each call shows one step of the blink. With flash_flg 0 the flashing icons appear, with 1
    // the plain ones, and the flag then flips, so repeated calls alternate. The selected variants
    // are used while the matching screen is open.
    try{
      if(cfg.getPostStatus()){
      	if(flash_flg == 0){
      	  if(before_proc == POST_P || before_proc == READ_P)
      	    Ctl_PostBtn.setIcon(Ctl_Post_SEL_ON);
      	  else
      	    Ctl_PostBtn.setIcon(Ctl_Post_SEL_OFF);
      	}
		else{
      	  if(before_proc == POST_P || before_proc == READ_P)
      	    Ctl_PostBtn.setIcon(Ctl_Post_ON);
      	  else
      	    Ctl_PostBtn.setIcon(Ctl_Post_OFF);
		}
	  }

	  // The file button blinks by the same rule, driven by the file status.
	  if(cfg.getFileStatus()){
      	if(flash_flg == 0){
      	  if(before_proc == FILE_P || before_proc == RECV_P)
      	    Ctl_FileBtn.setIcon(Ctl_File_SEL_ON);
      	  else
      	    Ctl_FileBtn.setIcon(Ctl_File_SEL_OFF);
      	}
		else{
      	  if(before_proc == FILE_P || before_proc == RECV_P)
      	    Ctl_FileBtn.setIcon(Ctl_File_ON);
      	  else
      	    Ctl_FileBtn.setIcon(Ctl_File_OFF);
		}
	  }

	}
	catch(Exception ex){ System.err.println("IMainFrame :"); ex.printStackTrace(); }
    // 1 - flash_flg flips between 0 and 1 even when an exception was caught above.
    flash_flg = 1 - flash_flg;
  }

  // ******************************************************
  // ボタン点滅停止
  // ******************************************************
  public void buttonFlashStop(){
    // Puts back the plain icons: the selected form on the matching screen, the unselected form
    // elsewhere.
    if(before_proc == POST_P || before_proc == READ_P)
      Ctl_PostBtn.setIcon(Ctl_Post_ON);
    else
      Ctl_PostBtn.setIcon(Ctl_Post_OFF);

    if(before_proc == FILE_P || before_proc == RECV_P)
      Ctl_FileBtn.setIcon(Ctl_File_ON);
    else
      Ctl_FileBtn.setIcon(Ctl_File_OFF);
  }

  /**
   * Returns send_flag, which only the failed-send branch of the text-file upload changes.
   */
  public boolean getSendStatus(){
    return send_flag;
  }

  // ******************************************************
  // 単純なメッセージを出す
  // ******************************************************
  void simpleMessage(String titl, String mess){
    // JOptionPane dialogs are modal, so the calling handler resumes only after the user closes the
    // message.
    JOptionPane.showMessageDialog(this, mess, titl, JOptionPane.INFORMATION_MESSAGE);
  }

  // ******************************************************
  // エラーメッセージを出す
  // ******************************************************
  void simpleError(String titl, String mess, String detail){
    // Message and detail are joined with a line break; an empty detail leaves a trailing empty
    // line.
    JOptionPane.showMessageDialog(this, mess + "\n" + detail, titl, JOptionPane.WARNING_MESSAGE);
  }

  // ******************************************************
  //　メッセージ出力
  // ******************************************************
  void startProgressMessage(String titl, String msg){
	String[] anime;
	int i;

	// Copies the ProgressN image names into a plain array for act; with no such entries the array
	// is empty.
	anime = new String[progress_anime.size()];
	for(i = 0; i < anime.length; i++)
	  anime[i] = (String)progress_anime.elementAt(i);

    act = new IProgressActions();
    act.setTitle(titl);
    act.setMessage(msg);
	act.setAnime(anime);
	Point pos = this.getLocation();
	Dimension sz = this.getSize();
	act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));

    // A new dialog and act are made each time, replacing any earlier ones in the fields.
    dlg = new IProgressDialog(act);

    // The dialog runs on its own thread, so it can be shown while the calling code goes on with
    // its server requests.
    prg_t = new Thread(dlg);
	prg_t.start();

  }

  // ******************************************************
  //　メッセージを消す
  // ******************************************************
  void stopProgressMessage(){
    // Needs a preceding startProgressMessage, since dlg is set to null here and a second call
    // without a start would fail.
    dlg.setVisible(false);
	dlg = null;
	// Clearing the flag on act tells the dialog thread to finish.
	act.setFlag(false);
	prg_t = null;
  }

  // ******************************************************
  //　プログレスを表示するために必要な文字列を確保する
  // ******************************************************
  private void set_progress_anime() throws Exception{
	int cnt = 0;
	String tmp;

	// Reads Progress0, Progress1 and so on until the first missing entry.
	while(true){
      tmp = cfg.getField("Progress" + String.valueOf(cnt) + ":");
      if(tmp == null) break;
      progress_anime.addElement(tmp);
      cnt++;
	}
  }

  // ******************************************************
  // ファイル選択した時にサムネイルを表示する
  // ******************************************************
  static class FilePreviewer extends JComponent
  					implements PropertyChangeListener {

    /**
     * A thumbnail preview for a file chooser. The two-argument constructor registers itself for
     * the chooser's property changes; the one-argument form is fed through propertyChange(File).
     */
    final IMainFrame owner;
    ImageIcon thumbnail;
    File f;

	public FilePreviewer(IMainFrame owner, JFileChooser chooser) {
	  this.owner = owner;
      thumbnail = null;
      f = null;
      setPreferredSize(new Dimension(100, 50));
      // Registers for the chooser's property changes, so a new selection updates the preview.
      chooser.addPropertyChangeListener(this);
    }

	public FilePreviewer(IMainFrame owner) {
	  this.owner = owner;
      thumbnail = null;
      f = null;
      setPreferredSize(new Dimension(100, 50));
    }

    public void loadImage() {

      if(f != null) {
        ImageIcon tmpIcon = new ImageIcon(f.getPath());
        // Images wider than 90 pixels are scaled to width 90 with the height following the ratio,
        // so 180 by 60 becomes 90 by 30; narrower images are shown as loaded.
        if(tmpIcon.getIconWidth() > 90) {
          thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90,
                                                                         -1,
                                                                         Image.SCALE_DEFAULT));
        } else {
          thumbnail = tmpIcon;
        }
      }

    }

    /**
     * Lets a caller set the file directly; the image loads at once only while the component is
     * showing, otherwise at the next paint.
     */
    public void propertyChange(File f){
      this.f = f;
      if(isShowing()) {
        loadImage();
        repaint();
      }
    }

	public void propertyChange(PropertyChangeEvent e) {
      String prop = e.getPropertyName();

      // Only selection changes update the thumbnail.
      if(prop == JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) {
        f = (File) e.getNewValue();
        if(isShowing()) {
          loadImage();
          repaint();
        }
      }
    }

    public void paint(Graphics g) {
      // Loads lazily when no thumbnail exists yet, covering a file set while the component was
      // hidden.
      if(thumbnail == null) {
        loadImage();
      }
      if(thumbnail != null) {
        // Same centring and clamping as LabelViewer.paint: centred, top edge at least 0 and left
        // edge at least 5.
        int x = getWidth()/2 - thumbnail.getIconWidth()/2;
        int y = getHeight()/2 - thumbnail.getIconHeight()/2;
        if(y < 0) {
          y = 0;
        }
        if(x < 5) {
          x = 5;
        }
        thumbnail.paintIcon(this, g, x, y);
      }
    }


  }
// IMainFrame
}
