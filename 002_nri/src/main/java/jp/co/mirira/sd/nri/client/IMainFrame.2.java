package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Vector;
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

/**
 * Main application window. Every colour, image, label and position is read from cfg by key, so one
 * code path serves any layout the config describes. BasePanel is a CardLayout holding the login
 * screen and the control bar. FuncPanel, inside the control bar, is a second CardLayout with one
 * card per function screen.
 */
public class IMainFrame extends JFrame implements IConfig {

	private IClient cfg;
	private IParser pwd = null;
	private Vector face_id = new Vector();
	private Vector space_tbl = new Vector();

	private String post_flash_on, post_flash_off, sel_post_flash_on,
			sel_post_flash_off;
	private String file_flash_on, file_flash_off, sel_file_flash_on,
			sel_file_flash_off;

	/**
	 * Kept in 0..2 by jbInit. A FileListShow value outside that range, or no entry at all, leaves
	 * it at 0.
	 */
	private int filepost_flag = 0;
	/**
	 * Default used only when the config has no LimitImage entry. Otherwise the first number of
	 * that entry replaces it.
	 */
	private int limit_image_size = 40960;
	private String HelpTips, CPTips, BrowseTips;

	/**
	 * Both stay null unless the multilingual option is enabled when jbInit runs.
	 */
	private String mchatserver = null;
	private String mchatport = null;

	Font font10, font11, font12, normal_font;

	Panel BasePanel = new Panel();
	CardLayout cardLayout1 = new CardLayout();
	Panel LoginPanel = new Panel();
	ImageIcon HelpImg;
	ImageIcon CPImg;
	ImageIcon BrowseImg;
	JLabel Lgn_Logo;
	JLabel Lgn_lba = new JLabel();
	JLabel Lgn_lbb = new JLabel();
	TextField Lgn_UserID = new TextField();
	JPasswordField Lgn_Password = new JPasswordField();
	JCheckBox Lgn_SavePwd = new JCheckBox();
	JLabel Lgs_Line;
	JCheckBox Lgn_CtlPOnly = new JCheckBox();
	JLabel Space_lab = new JLabel();
	java.awt.Choice Space_sel = new java.awt.Choice();
	ImageIcon Lgn_LoginON;
	ImageIcon Lgn_LoginOFF;
	JLabel Lgn_LoginBtn;
	JPopupMenu Space_pop = new JPopupMenu();
	/**
	 * Ten slots, filled in the same order as the entries of Space_sel.
	 */
	JMenuItem Space_items[] = new JMenuItem[10];
	Panel ControlBar = new Panel();
	JLabel Ctl_Menu;
	JLabel Ctl_Logo;
	JLabel Ctl_BasePanel;
	JLabel Ctl_CardBtn;
	ImageIcon Ctl_Card_ON;
	ImageIcon Ctl_Card_OFF;
	JLabel Ctl_ListBtn;
	ImageIcon Ctl_List_ON;
	ImageIcon Ctl_List_OFF;
	JLabel Ctl_AddrBtn;
	ImageIcon Ctl_Addr_ON;
	ImageIcon Ctl_Addr_OFF;
	JLabel Ctl_PostBtn;
	ImageIcon Ctl_Post_ON;
	ImageIcon Ctl_Post_OFF;
	ImageIcon Ctl_Post_SEL_ON;
	ImageIcon Ctl_Post_SEL_OFF;
	JLabel Ctl_FileBtn;
	ImageIcon Ctl_File_ON;
	ImageIcon Ctl_File_OFF;
	ImageIcon Ctl_File_SEL_ON;
	ImageIcon Ctl_File_SEL_OFF;
	JLabel Ctl_NewsBtn;
	ImageIcon Ctl_News_ON;
	ImageIcon Ctl_News_OFF;
	java.awt.Choice Ctl_ListSel;
	JLabel Ctl_Proc;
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
	Panel FuncPanel = new Panel();
	CardLayout cardLayout2 = new CardLayout();
	Panel NewsPanel = new Panel();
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
	Panel NewsReadPanel = new Panel();
	Panel NR_HeadPanel = new Panel();
	Panel NR_ReadPanel = new Panel();
	JLabel NRH_Orglb = new JLabel();
	JLabel NRH_Namelb = new JLabel();
	JLabel NRH_Datelb = new JLabel();
	JTextArea NRR_List;
	JScrollPane NRR_scr;
	JLabel NRR_BackBtn;
	JLabel NRR_HelpBtn;
	JLabel NRR_CPBtn;
	JLabel NRR_BrowseBtn;
	JTextField NRH_OrgT = new JTextField();
	JTextField NRH_NameT = new JTextField();
	JTextField NRH_DateT = new JTextField();
	Panel PersonalPanel = new Panel();
	Panel PS_HeadPanel = new Panel();
	Panel PS_WritePanel = new Panel();
	JLabel PS_Handlelb = new JLabel();
	JLabel PS_Orglb = new JLabel();
	JLabel PS_Namelb = new JLabel();
	JLabel PS_Facelb = new JLabel();


	/**
	 * Builds the whole window from cfg, so cfg must be set before this runs. Each "...Geometry:"
	 * entry is read as four numbers (x, y, width, height) and each
	 * "...Background:"/"...Foreground:" entry as three (red, green, blue). java.awt.Color rejects
	 * components outside 0..255 with IllegalArgumentException, so one bad colour entry aborts the
	 * build from that point on.
	 */
	private void jbInit() {
		int i, j;
		int[] datas = null;

		// All three font sizes share one family. A built-in family name is used only when BaseFont
		// is absent.
		String basefont = cfg.getField("BaseFont:");
		if (basefont == null)
			basefont = "\uff2d\uff33 \u30b4\u30b7\u30c3\u30af";
		font10 = new Font(basefont, Font.PLAIN, 10);
		font11 = new Font(basefont, Font.PLAIN, 11);
		font12 = new Font(basefont, Font.PLAIN, 12);
		// Only 10 and 11 are honoured. Any other number gives 12, and so does a missing or
		// non-numeric entry, because Integer.parseInt throws and the catch falls back. For
		// example, "NormalFont: 11" gives the 11-point font and "NormalFont: 14" gives 12.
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
		// Any exception here is swallowed so the frame still builds. The face choice filled later
		// then holds only what face_id contains at that point.
		try {
			set_facetbl();
			set_progress_anime();
		} catch (Exception pe) {
		}

		// Only the first number of the entry is used.
		if (cfg.getField("LimitImage:") != null) {
			datas = cfg.parseNum(cfg.getField("LimitImage:"), 1);
			limit_image_size = datas[0];
		}

		// Help, CP and Browse images and tips are built once and shared by every screen's button
		// of that kind. A tip falls back to a fixed string only when its key is absent.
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

		this.getContentPane().setLayout(new XYLayout());
		this.setIconImage(new ImageIcon(cfg.getField("Icon:")).getImage());
		// The WindowSize entry needs two numbers: width, then height.
		datas = cfg.parseNum(cfg.getField("WindowSize:"), 2);
		this.setSize(new Dimension(datas[0], datas[1]));
		this.setTitle(cfg.getField("Title:"));
		BasePanel.setLayout(cardLayout1);

		datas = cfg.parseNum(cfg.getField("LoginBackground:"), 3);
		BasePanel.setBackground(new Color(datas[0], datas[1], datas[2]));
		// The base panel's height is fixed at 1280 here rather than taken from config.
		this.getContentPane().add(BasePanel,
				new XYConstraints(0, 0, -1, 1280));
		ControlBar.setLayout(new XYLayout());
		datas = cfg.parseNum(cfg.getField("ControlBackground:"), 3);
		ControlBar.setBackground(new Color(datas[0], datas[1], datas[2]));
		NewsPanel.setLayout(new XYLayout());
		FuncPanel.setLayout(cardLayout2);

		// Each section of this method advances the progress dialog by 5. There are fifteen such
		// calls, so jbInit adds 75 in total.
		cfg.getProgressDialog().addVal(5);

		// The saved-password data must be read before the SavePwd block below, which fills the
		// login fields from pwd.
		read_passwd();
		LoginPanel.setLayout(new XYLayout());
		Lgn_Logo = new JLabel(new ImageIcon(cfg.getField("LoginLogo:")));
		Lgn_lba.setFont(normal_font);
		Lgn_lbb.setFont(normal_font);
		Lgn_UserID.setFont(normal_font);
		Lgn_Password.setFont(normal_font);
		Lgn_Password.setEchoChar('*');
		// Without a LoginSavePwdLabel entry the checkbox is neither configured nor placed, and no
		// saved user or password is loaded into the fields.
		if (cfg.getField("LoginSavePwdLabel:") != null) {
			Lgn_SavePwd.setFont(normal_font);
			create_cb(Lgn_SavePwd, "LoginSavePwdLabel");
			// The presence of "Checked:" alone ticks the box; its value is not read. Any failure
			// while reading pwd is swallowed, leaving the fields as they are.
			try {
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

		// The button starts with the "LoginBtn" image. The "LoginON" image is only kept for later
		// use.
		Lgn_LoginON = new ImageIcon(cfg.getField("LoginON:"));
		Lgn_LoginOFF = new ImageIcon(cfg.getField("LoginBtn:"));
		Lgn_LoginBtn = new JLabel(Lgn_LoginOFF);

		// One colour is shared by the "only" checkbox and the space label so both match the login
		// line.
		datas = cfg.parseNum(cfg.getField("LoginLineBackground:"), 3);
		Color lc = new Color(datas[0], datas[1], datas[2]);
		Lgn_CtlPOnly.setBackground(lc);
		Lgn_CtlPOnly.setFont(normal_font);
		// The presence of OnlyNCP alone pre-ticks the box; its value is not read.
		if (cfg.getField("OnlyNCP:") != null)
			Lgn_CtlPOnly.setSelected(true);
		Space_lab.setBackground(lc);
		Space_sel.setFont(normal_font);
		// A failure while building the space table is swallowed. The lists below then get whatever
		// space_tbl holds, possibly nothing.
		try {
			set_spacetbl();
		} catch (Exception se) {
		}
		// Space_sel and Space_pop receive the names in the same order, so an index into one names
		// the same space in the other. Space_items has room for ten entries.
		for (i = 0; i < space_tbl.size(); i++) {
			Space_sel.addItem((String) space_tbl.elementAt(i));
			Space_items[i] = new JMenuItem((String) space_tbl.elementAt(i));
			Space_pop.add(Space_items[i]);
		}
		// i now counts the option menu items added so far, so each enabled option takes the next
		// free index.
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
			// The multilingual chat server and port are fetched only with this option; otherwise
			// both stay null.
			mchatserver = cfg.getExec().getMChatServer();
			mchatport = cfg.getExec().getMChatPort();
		}

		datas = cfg.parseNum(cfg.getField("LoginLineForeground:"), 3);
		Color lcc = new Color(datas[0], datas[1], datas[2]);
		Space_lab.setForeground(lcc);
		Lgn_CtlPOnly.setForeground(lcc);

		// LoginPanel is the first card added to BasePanel, so CardLayout shows it until another
		// card is selected.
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
		// Label and checkbox text come from keys given here without the trailing colon that
		// getField lookups use.
		create_lb(Lgn_lba, "LoginUserLabel");
		create_lb(Lgn_lbb, "LoginPasswdLabel");
		create_cb(Lgn_CtlPOnly, "LoginOnlyLabel");
		create_lb(Space_lab, "LoginSpaceLabel");

		cfg.getProgressDialog().addVal(5);

		// Every control-bar button keeps two images. The plain key is the initial image and the
		// "Select..." key is the alternate one. The post and file buttons also keep "...Flash"
		// variants.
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
		// The control bar is given an explicit size before it is added as the second BasePanel
		// card.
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

		// NewsPanel is the first card added to FuncPanel, so it is the function screen shown
		// first.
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
		// newsList must exist before its scroll pane is placed and before a listener is attached
		// to its tableView further down.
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
		// FuncPanel takes x, y and width from NewsListPanelGeometry, but its height is fixed at
		// 1280; the entry's fourth number is ignored.
		ControlBar.add(FuncPanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));

		cfg.getProgressDialog().addVal(5);

		FuncPanel.add(NewsReadPanel, "NewsReadPanel");
		datas = cfg.parseNum(cfg.getField("NewsReadHeaderForeground:"), 3);
		Color sbmchmfc = new Color(datas[0], datas[1], datas[2]);
		NRH_Orglb.setForeground(sbmchmfc);
		NRH_Namelb.setForeground(sbmchmfc);
		NRH_Datelb.setForeground(sbmchmfc);
		datas = cfg.parseNum(cfg.getField("NewsReadBackground:"), 3);
		Color sbmchmtbc = new Color(datas[0], datas[1], datas[2]);
		NRH_OrgT.setBackground(sbmchmtbc);
		NRH_NameT.setBackground(sbmchmtbc);
		NRH_DateT.setBackground(sbmchmtbc);
		// Both scroll bars are always shown, whatever the text length.
		NRR_List = new JTextArea();
		NRR_List.setBackground(sbmchmtbc);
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
		// The news-read body reuses the news list background rather than a key of its own.
		datas = cfg.parseNum(cfg.getField("NewsBackground:"), 3);
		NR_ReadPanel.setBackground(new Color(datas[0], datas[1], datas[2]));

		datas = cfg.parseNum(cfg.getField("NewsReadHeaderGeometry:"), 4);
		NewsReadPanel.add(NR_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("NewsReadPanelGeometry:"), 4);
		// As with the other lower panels, the configured height is replaced by 1280.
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
		// Face names appear in face_id order. If set_facetbl failed above, this list may be empty.
		PS_FaceSel.setFont(normal_font);
		for (i = 0; i < face_id.size(); i++)
			PS_FaceSel.addItem((String) face_id.elementAt(i));
		FuncPanel.add(PersonalPanel, "PersonalPanel");
		datas = cfg.parseNum(cfg.getField("PersonalHeaderGeometry:"), 4);
		PersonalPanel.add(PS_HeadPanel, new XYConstraints(datas[0], datas[1], datas[2], datas[3]));
		datas = cfg.parseNum(cfg.getField("PersonalPanelGeometry:"), 4);
		// Height fixed at 1280; only x, y and width come from PersonalPanelGeometry.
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
		// This overrides the background set on PS_Text earlier. The text area ends up one shade
		// darker than the name field. Color.darker scales each component by 0.7, so (200, 200,
		// 200) becomes (140, 140, 140).
		Color np = PS_Name.getBackground();
		PS_Text.setBackground(np.darker());

		cfg.getProgressDialog().addVal(5);

		UListPanel.setLayout(new XYLayout());
		FuncPanel.add(UListPanel, "UListPanel");
		datas = cfg.parseNum(cfg.getField("UserListPanelBackground:"), 3);
		UListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));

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
		// A missing UserListTips entry gives an empty tooltip rather than null.
		String tips = null;
		if (cfg.getField("UserListTips:") != null)
			tips = cfg.getField("UserListTips:");
		else
			tips = "";
		datas = cfg.parseNum(cfg.getField("UserListNumForeground:"), 3);
		Color ttsc = new Color(datas[0], datas[1], datas[2]);
		// The user count label starts at zero.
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

		// Post list screen. mailPost must be built before its scroll pane is added here and its
		// tableView listener is attached below.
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
		// Height fixed at 1280 for the lower panel.
		ReadMailPanel.add(RM_WritePanel, new XYConstraints(datas[0], datas[1], datas[2], 1280));
		// The header entry is read a second time so its width and height also become the header
		// panel's own size.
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

		// Address list screen. mailAddr must exist before mailAddr.scr is placed.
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
		// Unlike the read screens, the send text area is left editable.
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
		// Same double read as the read-mail header: the width and height set the header panel's
		// own size.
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
		// The send text area is one shade darker than the From field, the same way as the personal
		// text area. This overrides the background set just above.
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
		histInfo = new IHistoryInfo(cfg);
		datas = cfg.parseNum(cfg.getField("HistHeaderForeground:"), 3);
		Color hbfc = new Color(datas[0], datas[1], datas[2]);
		HI_Handlelb.setForeground(hbfc);
		HI_Orglb.setForeground(hbfc);
		HI_Namelb.setForeground(hbfc);
		HI_Postlb.setForeground(hbfc);
		datas = cfg.parseNum(cfg.getField("HistTextForeground:"), 3);
		Color htlb = new Color(datas[0], datas[1], datas[2]);
		HI_Handle.setForeground(htlb);
		HI_Org.setForeground(htlb);
		HI_Name.setForeground(htlb);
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
		// The three fixed entries are added in this order, so their indices are 0, 1 and 2.
		HI_PostSel.setFont(font12);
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
		// Height fixed at 1280; only x, y and width come from HistPanelGeometry.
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
		// The header geometry is read again to size the header panel itself.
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
		// These two keys end in "2"; the plain-named geometry keys are not read here.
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

		// Search results list. addrSearch must be built before addrSearch.scr is placed.
		AOListPanel.setLayout(new XYLayout());
		FuncPanel.add(AOListPanel, "AOListPanel");
		datas = cfg.parseNum(cfg.getField("AOPanelBackground:"), 3);
		AOListPanel.setBackground(new Color(datas[0], datas[1], datas[2]));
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

		// This screen has only a label and a back button.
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
		// Only 0, 1 and 2 are accepted. For example, "FileListShow: 2" keeps 2, while
		// "FileListShow: 5" or no entry gives 0.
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

		// fileAddress must exist before its scroll pane is placed and before its tableView
		// listener is attached below.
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

		// The image file names for the post and file buttons are kept as strings for later icon
		// swaps. Each "on" name is the Flash image and each "off" name is the plain one. The
		// selected pair comes from the "Select..." keys.
		post_flash_on = cfg.getField("PostBtnFlash:");
		post_flash_off = cfg.getField("PostBtn:");
		sel_post_flash_on = cfg.getField("SelectPostBtnFlash:");
		sel_post_flash_off = cfg.getField("SelectPostBtn:");
		file_flash_on = cfg.getField("FileBtnFlash:");
		file_flash_off = cfg.getField("FileBtn:");
		sel_file_flash_on = cfg.getField("SelectFileBtnFlash:");
		sel_file_flash_off = cfg.getField("SelectFileBtn:");

		// Listeners are attached only after every panel and list object above exists. Several of
		// them hang off tableView fields of objects created earlier in this method, which are null
		// before then.
		this.addComponentListener(new _1(this));

		Lgn_LoginBtn.addMouseListener(new _2(this));
		Ctl_ListSel.addMouseListener(new _3(this));
		Ctl_ListSel.addFocusListener(new _4(this));
		// _5, _50, _65, _72, _113 and _114 are built without a frame reference; the others receive
		// this.
		Ctl_ListSel.addItemListener(new _5());
		Ctl_CardBtn.addMouseListener(new _6(this));
		Ctl_ListBtn.addMouseListener(new _7(this));
		Ctl_FileBtn.addMouseListener(new _8(this));
		FL_ReadBtn.addMouseListener(new _9(this));
		fileAddress.tableView.addMouseListener(new _10(this));
		FL_TextBtn.addMouseListener(new _11(this));
		FL_HtmlBtn.addMouseListener(new _12(this));

		FL_CPBtn.addMouseListener(new _13(this));
		FL_BrowseBtn.addMouseListener(new _14(this));
		FL_HelpBtn.addMouseListener(new _15(this));

		FP_SaveBtn.addMouseListener(new _16(this));
		FP_DeleBtn.addMouseListener(new _17(this));
		FP_BackBtn.addMouseListener(new _18(this));
		FP_CPBtn.addMouseListener(new _19(this));
		FP_BrowseBtn.addMouseListener(new _20(this));
		FP_HelpBtn.addMouseListener(new _21(this));

		userInfo.tableView.addMouseListener(new _22(this));
		UL_ReadBtn.addMouseListener(new _23(this));
		UL_EntyBtn.addMouseListener(new _24(this));
		UL_UpdtBtn.addMouseListener(new _25(this));
		UL_WritBtn.addMouseListener(new _26(this));

		UL_CPBtn.addMouseListener(new _27(this));
		UL_BrowseBtn.addMouseListener(new _28(this));
		UL_HelpBtn.addMouseListener(new _29(this));

		OT_WritBtn.addMouseListener(new _30(this));
		OT_EntyBtn.addMouseListener(new _31(this));
		OT_BackBtn.addMouseListener(new _32(this));

		OT_CPBtn.addMouseListener(new _33(this));
		OT_BrowseBtn.addMouseListener(new _34(this));
		OT_HelpBtn.addMouseListener(new _35(this));

		Ctl_AddrBtn.addMouseListener(new _36(this));
		Ctl_PostBtn.addMouseListener(new _37(this));
		Ctl_NewsBtn.addMouseListener(new _38(this));
		Ctl_VoiceBtn.addMouseListener(new _39(this));

		newsList.tableView.addMouseListener(new _40(this));
		Nws_ReadBtn.addMouseListener(new _41(this));
		Nws_UpdtBtn.addMouseListener(new _42(this));
		Nws_CPBtn.addMouseListener(new _43(this));
		Nws_BrowseBtn.addMouseListener(new _44(this));
		Nws_HelpBtn.addMouseListener(new _45(this));

		NRR_BackBtn.addMouseListener(new _46(this));

		NRR_CPBtn.addMouseListener(new _47(this));
		NRR_BrowseBtn.addMouseListener(new _48(this));
		NRR_HelpBtn.addMouseListener(new _49(this));

		PS_FaceSel.addItemListener(new _50());
		PS_ImgBtn.addMouseListener(new _51(this));
		PS_UpdBtn.addMouseListener(new _52(this));
		PS_ClerBtn.addMouseListener(new _53(this));

		PS_CPBtn.addMouseListener(new _54(this));
		PS_BrowseBtn.addMouseListener(new _55(this));
		PS_HelpBtn.addMouseListener(new _56(this));

		mailAddr.tableView.addMouseListener(new _57(this));
		AL_AddBtn.addMouseListener(new _58(this));
		AL_WritBtn.addMouseListener(new _59(this));
		AL_HistBtn.addMouseListener(new _60(this));
		AL_DeleBtn.addMouseListener(new _61(this));

		AL_CPBtn.addMouseListener(new _62(this));
		AL_BrowseBtn.addMouseListener(new _63(this));
		AL_HelpBtn.addMouseListener(new _64(this));

		AA_Handle.addActionListener(new _65());
		AA_EntyBtn.addMouseListener(new _66(this));
		AA_ClerBtn.addMouseListener(new _67(this));
		AA_BackBtn.addMouseListener(new _68(this));

		AA_CPBtn.addMouseListener(new _69(this));
		AA_BrowseBtn.addMouseListener(new _70(this));
		AA_HelpBtn.addMouseListener(new _71(this));

		HI_PostSel.addItemListener(new _72());
		histInfo.tableView.addMouseListener(new _73(this));
		HI_ReadBtn.addMouseListener(new _74(this));
		HI_DeleBtn.addMouseListener(new _75(this));
		HI_DelABtn.addMouseListener(new _76(this));
		HI_BackBtn.addMouseListener(new _77(this));
		HI_CPBtn.addMouseListener(new _78(this));
		HI_BrowseBtn.addMouseListener(new _79(this));
		HI_HelpBtn.addMouseListener(new _80(this));

		HR_DeleBtn.addMouseListener(new _81(this));
		HR_BackBtn.addMouseListener(new _82(this));
		HR_CPBtn.addMouseListener(new _83(this));
		HR_BrowseBtn.addMouseListener(new _84(this));
		HR_HelpBtn.addMouseListener(new _85(this));

		mailPost.tableView.addMouseListener(new _86(this));
		PO_ReadBtn.addMouseListener(new _87(this));
		PO_EntyBtn.addMouseListener(new _88(this));
		PO_DeleBtn.addMouseListener(new _89(this));

		PO_CPBtn.addMouseListener(new _90(this));
		PO_BrowseBtn.addMouseListener(new _91(this));
		PO_HelpBtn.addMouseListener(new _92(this));

		RM_WritBtn.addMouseListener(new _93(this));
		RM_EntyBtn.addMouseListener(new _94(this));
		RM_DeleBtn.addMouseListener(new _95(this));
		RM_BackBtn.addMouseListener(new _96(this));

		RM_CPBtn.addMouseListener(new _97(this));
		RM_BrowseBtn.addMouseListener(new _98(this));
		RM_HelpBtn.addMouseListener(new _99(this));

		SM_SendBtn.addMouseListener(new _100(this));
		SM_ClerBtn.addMouseListener(new _101(this));
		SM_BackBtn.addMouseListener(new _102(this));

		SM_CPBtn.addMouseListener(new _103(this));
		SM_BrowseBtn.addMouseListener(new _104(this));
		SM_HelpBtn.addMouseListener(new _105(this));

		addrSearch.tableView.addMouseListener(new _106(this));
		AO_AddBtn.addMouseListener(new _107(this));
		AO_BackBtn.addMouseListener(new _108(this));

		AO_CPBtn.addMouseListener(new _109(this));
		AO_BrowseBtn.addMouseListener(new _110(this));
		AO_HelpBtn.addMouseListener(new _111(this));

		AN_BackBtn.addMouseListener(new _112(this));

		for (j = 0; j < i; j++)
			Option_items[j].addActionListener(new _113());
		// One action listener per space menu item, matching the entries created from space_tbl
		// above.
		for (j = 0; j < space_tbl.size(); j++)
			Space_items[j].addActionListener(new _114());
	}
}
