package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.TextArea;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//=======================================================================
/**
 * iNRI Ture System
 * <P>
 * このクラスは、メイン画面（全体画面）を実装します。
 */
//=======================================================================
public class IMainFrame extends JFrame implements IConfig
{
//	////////////////////////////////////////////////////////
//	メイン画面 内部変数
//	////////////////////////////////////////////////////////
	//////////////////////////////////////
	// 全体共通
	//////////////////////////////////////
	private	IClient		cfg;						// アプリケーション設定値オブジェクト

	/**
	 * Only the values 1 to 16 match a panel case in this_componentResized. The initial -1 matches
	 * none of them, so no component is adjusted until this value changes.
	 */
	private	int			before_proc = -1;			// 一つ前の処理コード

	// ニュースグループ表示
	Panel			NewsPanel = new Panel();
	/**
	 * In the resize handler, newsList.tableView is sized but newsList.scr is what gets added to
	 * NewsPanel.
	 */
	INewsList		newsList;

	/**
	 * The resize handler places these from the NewsCPBtnGeometry, NewsBrowseBtnGeometry and
	 * NewsHelpBtnGeometry settings. No back button is adjusted for this panel.
	 */
	JLabel			Nws_HelpBtn, Nws_CPBtn, Nws_BrowseBtn;

	// ニュースグループ記事 表示
	Panel			NR_ReadPanel = new Panel();
	/**
	 * NRR_List is sized on resize, while NRR_scr gets the layout constraint in NR_ReadPanel.
	 */
	JTextArea		NRR_List;
	JScrollPane		NRR_scr;
	JLabel			NRR_BackBtn, NRR_HelpBtn, NRR_CPBtn, NRR_BrowseBtn;

	// パーソナルデータの編集
	Panel			PS_WritePanel = new Panel();

	JLabel			PS_HelpBtn, PS_CPBtn, PS_BrowseBtn;
	/**
	 * PS_Text is an AWT TextArea. It is re-added to PS_WritePanel itself rather than through a
	 * scroll pane.
	 */
	TextArea		PS_Text;

	// ユーザーリスト
	Panel			UListPanel = new Panel();
	IUserInfo		userInfo;
	JLabel			UL_CPBtn, UL_BrowseBtn, UL_HelpBtn;

	// その他のテキストの編集
	Panel			OT_WritePanel = new Panel();
	JLabel			OT_BackBtn, OT_CPBtn, OT_BrowseBtn, OT_HelpBtn;
	/**
	 * OT_Text is sized on resize, but OT_scr is the component re-added to OT_WritePanel.
	 */
	JTextArea		OT_Text = new JTextArea();
	JScrollPane		OT_scr;

	// 投稿者リスト
	Panel			PostPanel = new Panel();
	IMailPost		mailPost;
	JLabel			PO_CPBtn, PO_BrowseBtn, PO_HelpBtn;

	// リプライメールの編集
	Panel			RM_WritePanel = new Panel();
	JLabel			RM_BackBtn, RM_CPBtn, RM_BrowseBtn, RM_HelpBtn;
	JTextArea		RM_Text = new JTextArea();
	JScrollPane		RM_scr;

	// アドレス一時ファイル リスト
	Panel			AListPanel = new Panel();
	IMailAddress	mailAddr;
	JLabel			AL_CPBtn, AL_BrowseBtn, AL_HelpBtn;

	// 送信メールの編集
	Panel			SM_WritePanel = new Panel();
	JLabel			SM_BackBtn, SM_CPBtn, SM_BrowseBtn, SM_HelpBtn;
	/**
	 * SM_Text is an AWT TextArea, added directly to SM_WritePanel. The buttons on this panel take
	 * their positions from the NewsRead button settings.
	 */
	TextArea		SM_Text = new TextArea();

	// メール，ファイルの送信履歴
	Panel			HI_ReadPanel = new Panel();
	IHistoryInfo		histInfo;
	JLabel			HI_BackBtn, HI_CPBtn, HI_BrowseBtn, HI_HelpBtn;

	// 履歴データの表示
	Panel			HR_WritePanel = new Panel();
	JLabel			HR_BackBtn, HR_CPBtn, HR_BrowseBtn, HR_HelpBtn;
	JTextArea		HR_Text = new JTextArea();
	JScrollPane		HR_scr;

	// 個別アドレス追加編集
	Panel			AdrAddPanel = new Panel();
	JLabel			AA_BackBtn, AA_CPBtn, AA_BrowseBtn, AA_HelpBtn;

	// アドレスリストの編集
	Panel			AOListPanel = new Panel();
	IAddrSearch		addrSearch;
	JLabel			AO_BackBtn, AO_CPBtn, AO_BrowseBtn, AO_HelpBtn;

	// アドレスリストの編集
	Panel			ANListPanel = new Panel();
	/**
	 * AN_BackBtn is the only component that the resize handler moves on ANListPanel.
	 */
	JLabel			AN_BackBtn;

	// ファイル一覧
	Panel		FilePanel = new Panel();
	IFileAddress	fileAddress;
	JLabel		FL_CPBtn, FL_BrowseBtn, FL_HelpBtn;

	// ファイル機能投稿記事一覧
	Panel		FPosPanel = new Panel();
	IFilePost	filePost;
	/**
	 * FP_BackBtn is placed from FPosBackBtnGeometry, like the other buttons on this panel.
	 */
	JLabel		FP_CPBtn, FP_BrowseBtn, FP_HelpBtn, FP_BackBtn;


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
      // Every geometry setting read by this method is indexed up to iary[3]. "WindowSize:" is
      // indexed up to iary[1]. parseNum must therefore return at least that many values for each
      // key used here.
      Dimension	sz;
	  // The smc_ values hold the size actually reported. The s values are the size the window is
	  // set to at the end.
	  int smc_width, smc_height, swidth, sheight;			// アプリケーションの画面サイズ
	  // This stays 0 unless the window is taller than the configured default height.
	  int sheight_adj = 0;
      int[]	iary;

	  // 画面のサイズを取得
	  sz = getSize();

	  // Both start as the reported size. The checks below overwrite swidth and sheight only where
	  // the default must win.
	  swidth  = smc_width  = sz.width;
	  sheight = smc_height = sz.height;

	  // アプリケーションのデフォルトのサイズを取得
	  //	（cfg.getField()で取得した設定値を、cfg.parseNum()で整数値群に変換する）
	  iary = cfg.parseNum( cfg.getField( "WindowSize:" ), 2 );
	  // When the width already matches, swidth already holds it. So swidth always ends up equal to
	  // iary[0], and the user can never change the window width.
	  if( smc_width != iary[0] ) {		// 幅はデフォルトのアプリケーション・ウィンドウ幅に固定
		swidth  = iary[0];
	  }

	  // The window cannot end up shorter than the default. A window dragged to 700x400 is set back
	  // to 640x480, with sheight_adj left at 0, so all components return to their configured
	  // geometry.
	  if( smc_height <= iary[1] ) {
	    sheight  = iary[1];
	  }
	  else {				// デフォルトのアプリケーション・ウィンドウの高さを越えた場合
		// Only the height beyond the default is passed on. For a default of 640x480 and a window
		// dragged to 700x600, swidth is 640, sheight stays 600 and sheight_adj is 120. Every panel
		// position below is the configured value plus 120, so repeated resizes never add up.
		sheight_adj = smc_height - iary[1];
	  }

	  // ************************************
	  // 各パネルペインでとに配置・サイズの補正
	  // ************************************
	  switch( before_proc )
	  {
		///////////// パーソナルデータの編集 //////////////
	  	case 1:
		// PS_Text の補正
		iary = cfg.parseNum( cfg.getField( "PersonalDataGeometry:" ), 4 );
		// The component is hidden while it is moved and added back, and shown again afterwards.
		// The same hide, move, re-add and show order is used for every component below.
		PS_Text.setVisible(false);
		PS_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		// The layout places each child by the XYConstraints given when it was added. Removing the
		// child and adding it back is what replaces those constraints. Without this, the next
		// layout pass would put the component back where it was, whatever setLocation or setSize
		// did.
		PS_WritePanel.remove( PS_Text );
		// Only the height changes. x, y and width always come from the setting, so the area grows
		// downward and never widens.
		PS_WritePanel.add( PS_Text,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		PS_Text.setVisible(true);

		// PS_CPbtn の補正
		iary = cfg.parseNum( cfg.getField( "PersonalCPBtnGeometry:" ), 4 );
		PS_CPBtn.setVisible(false);
		// The button moves down by the same sheight_adj that the text area grows by. With a
		// configured text area at y 40 and height 300, and a button at y 350, an offset of 120
		// gives a text bottom of 460 and a button at 470. The 10-pixel gap stays the same.
		PS_CPBtn.setLocation( iary[0], iary[1]+sheight_adj );				// x-byte/y-byte の配置
		PS_WritePanel.remove( PS_CPBtn );
		// Width and height are passed as -1, so a button's size never comes from the setting. Only
		// iary[0] and iary[1] are used, although four values are still parsed.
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
	  	case 2:
		// userInfo.tableView の補正
		iary = cfg.parseNum( cfg.getField( "UserListListGeometry:" ), 4 );
		userInfo.tableView.setVisible(false);
		// The table is sized, but the constraint goes to userInfo.scr, and scr is what is removed
		// and added back. The visibility toggle is on tableView, not on scr.
		userInfo.tableView.setSize(iary[2],iary[3] + sheight_adj);
		UListPanel.remove( userInfo.scr );
		// Each list case depends on the list object's scr being the child held by this panel. The
		// same applies to mailAddr, mailPost, fileAddress, newsList, histInfo, filePost and
		// addrSearch below.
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
	  	case 3:
		// mailAddr.tableView の補正
		iary = cfg.parseNum( cfg.getField( "AddressListListGeometry:" ), 4 );
		// Same pattern as the user list: AddressListListGeometry sizes mailAddr.tableView, while
		// mailAddr.scr carries the constraint.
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
	  	case 4:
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
	  	case 5:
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
	  	case 6:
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
	  	case 7:
		// OT_Text の補正
		iary = cfg.parseNum( cfg.getField( "OtherDataGeometry:" ), 4 );
		OT_Text.setVisible(false);
		OT_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		// OT_Text is sized, but OT_scr is the child that gets the new constraint. The same pairing
		// holds for NRR_List with NRR_scr, RM_Text with RM_scr, and HR_Text with HR_scr.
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
	  	case 8:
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
	  	case 9:
		// SM_Text の補正
		iary = cfg.parseNum( cfg.getField( "SendMailDataGeometry:" ), 4 );
		SM_Text.setVisible(false);
		SM_Text.setSize( iary[2], iary[3]+sheight_adj );		// x-byte/y-byte の配置
		// SM_Text is an AWT TextArea, added to the panel directly. It is not placed through a
		// scroll pane, unlike OT_Text.
		SM_WritePanel.remove( SM_Text );
		SM_WritePanel.add( SM_Text,  new XYConstraints(iary[0],iary[1],iary[2],iary[3]+sheight_adj) );
		SM_Text.setVisible(true);

		// SM の各ボタンはニュースグループ記事表示と同じ配置を使う

		// SM_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "NewsReadBackBtnGeometry:" ), 4 );
		// Because these keys are shared, editing any NewsRead*BtnGeometry setting moves the
		// buttons both here and on the news-article panel.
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
	  	case 10:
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
	  	case 11:
		// histInfo.tableView の補正
		iary = cfg.parseNum( cfg.getField( "HistDataGeometry:" ), 4 );
		// histInfo.tableView grows with the window, and histInfo.scr is re-added to HI_ReadPanel
		// with the taller constraint.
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
	  	case 12:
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
	  	case 13:
		// AA_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "AdrAddBackBtnGeometry:" ), 4 );
		// This panel has no list or text area to stretch. Only its buttons shift down by
		// sheight_adj.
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
	  	case 14:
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
	  	case 15:
		// addrSearch.tableView の補正
		iary = cfg.parseNum( cfg.getField( "AOListGeometry:" ), 4 );
		// addrSearch.tableView is sized from AOListGeometry, and addrSearch.scr is the child
		// re-added to AOListPanel.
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
	  	case 16:
		// AN_Backbtn の補正
		iary = cfg.parseNum( cfg.getField( "ANBackBtnGeometry:" ), 4 );
		// The back button is the only component this panel adjusts.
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
		// This covers the initial -1 and any code outside 1 to 16. No component moves, but the
		// window size is still clamped below.
		break;
	  }

	  // This size is recomputed from the default on every call, not from the previous one. When
	  // the handler runs again with the size it set, it gets the same width, height and offset
	  // back, so resizing settles after one more pass instead of looping.
	  this.setSize( swidth, sheight );
   }
}
