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

/**
 * Main window of the client. The widgets of every screen are package-private fields, so other
 * classes in this package can reach them directly.
 */
public class IMainFrame extends JFrame implements IConfig{

	Font font10;
	Font font11;
	Font font12;
	Font normal_font;
	/**
	 * Created when the frame is constructed, so the field is never null, even before jbInit fills
	 * in its items.
	 */
	JPopupMenu Option_pop=new JPopupMenu();

	private IClient cfg;
	private IParser pwd=null;
	private IClientMessage messenger;
	/**
	 * Hashtable throws NullPointerException on a null key or value, so every entry put into these
	 * tables needs both a non-null key and a non-null value.
	 */
	private Hashtable face_tbl=new Hashtable();
	private Hashtable face_3d_tbl=new Hashtable();
	private Vector face_id=new Vector();
	private Vector space_tbl=new Vector();
	private Vector space_cmd=new Vector();
	private Vector progress_anime=new Vector();
	private Hashtable group_tbl=new Hashtable();
	private Vector group_id=new Vector();
	private Hashtable mailgroup_tbl=new Hashtable();
	private Vector mailgroup_id=new Vector();
	private String systemUID=null;
	/**
	 * These indexes start at -1, which lies outside every Vector and array index. Using one to
	 * index before it is set throws an index-out-of-bounds exception.
	 */
	private int before_proc=-1;
	private int return_proc=-1;
	private int sv_idx=-1;
	private int sel_idx=-1;
	private int sv_idx2=-1;
	private int file_id=-1;
	private boolean attach_file=false;
	private int recurse_count=0;
	private String post_flash_on;
	private String post_flash_off;
	private String sel_post_flash_on;
	private String sel_post_flash_off;
	private String file_flash_on;
	private String file_flash_off;
	private String sel_file_flash_on;
	private String sel_file_flash_off;
	private int flash_flg=0;
	private boolean send_flag=false;
	private int filepost_flag=0;
	/**
	 * 40960 is 40 × 1024.
	 */
	private int limit_image_size=40960;
	private String userid;
	private String passwd;
	private String HelpTips;
	private String CPTips;
	private String BrowseTips;

	private String sendOpenDir=null;
	private String recvOpenDir=null;
	private String htmlOpenDir=null;
	private String imageOpenDir=null;

	private IProgressActions act;
	private IProgressDialog dlg;
	private Thread prg_t;

	private String mchatserver=null;
	private String mchatport=null;
	
	Panel BasePanel=new Panel();
	CardLayout cardLayout1=new CardLayout();
	Panel LoginPanel=new Panel();
	JLabel Lgn_Logo;
	JLabel Lgn_lba=new JLabel();
	JLabel Lgn_lbb=new JLabel();
	TextField Lgn_UserID=new TextField();
	JPasswordField Lgn_Password=new JPasswordField();
	JCheckBox Lgn_SavePwd=new JCheckBox();
	JLabel Lgs_Line;
	JCheckBox Lgn_CtlPOnly=new JCheckBox();
	JLabel Space_lab=new JLabel();
	Choice Space_sel=new Choice();

	ImageIcon HelpImg;
	ImageIcon CPImg;
	ImageIcon BrowseImg;
	IHelpDialog hlog=null;

	JLabel Lgn_LoginBtn;
	ImageIcon Lgn_LoginON;
	ImageIcon Lgn_LoginOFF;
	JPopupMenu Space_pop=new JPopupMenu();
	/**
	 * Both arrays hold ten slots, indexes 0 to 9, and every slot is null until an item is stored
	 * in it.
	 */
	JMenuItem[] Space_items=new JMenuItem[10];
	JMenuItem[] Option_items=new JMenuItem[10];

	Panel ControlBar=new Panel();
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

	JLabel Ctl_Menu;
	JLabel Ctl_VoiceBtn;
	ImageIcon Ctl_Voice_ON;
	ImageIcon Ctl_Voice_OFF;
	
	Choice Ctl_ListSel;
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

	Panel FuncPanel=new Panel();
	CardLayout cardLayout2=new CardLayout();
	Panel NewsPanel=new Panel();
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
	Panel NewsReadPanel=new Panel();
	Panel NR_HeadPanel=new Panel();
	Panel NR_ReadPanel=new Panel();
	JLabel NRH_Orglb=new JLabel();
	JLabel NRH_Namelb=new JLabel();
	JLabel NRH_Datelb=new JLabel();
	JTextArea NRR_List;
	JScrollPane NRR_scr;
	JLabel NRR_BackBtn;
	JLabel NRR_HelpBtn;
	JLabel NRR_CPBtn;
	JLabel NRR_BrowseBtn;
	JTextField NRH_OrgT=new JTextField();
	JTextField NRH_NameT=new JTextField();
	JTextField NRH_DateT=new JTextField();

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
	Choice PS_FaceSel=new Choice();
	JLabel PS_Face;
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
	TextArea PS_Text;

	Panel UListPanel=new Panel();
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
	JLabel UL_Numbers;
	JLabel UL_CPBtn;
	JLabel UL_BrowseBtn;
	JLabel UL_HelpBtn;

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
	JTextArea OT_Text=new JTextArea();
	JScrollPane OT_scr;
	LabelViewer OT_Imagelb=new LabelViewer(null);

	Panel PostPanel=new Panel();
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

	Panel ReadMailPanel=new Panel();
	Panel RM_HeadPanel=new Panel();
	Panel RM_WritePanel=new Panel();
	JLabel RM_Fromlb=new JLabel();
	JLabel RM_Tolb=new JLabel();
	JLabel RM_Datelb=new JLabel();
	JLabel RM_Filelb=new JLabel();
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
	JTextArea RM_Text=new JTextArea();
	JScrollPane RM_scr;

	Panel AListPanel=new Panel();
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

	Panel SendMailPanel=new Panel();
	Panel SM_HeadPanel=new Panel();
	Panel SM_WritePanel=new Panel();
	JLabel SM_Fromlb=new JLabel();
	JLabel SM_Tolb=new JLabel();
	JLabel SM_Filelb=new JLabel();
	JTextField SM_From=new JTextField();
	JTextField SM_To=new JTextField();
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
	TextArea SM_Text=new TextArea();

	Panel HistPanel=new Panel();
	Panel HI_HeadPanel=new Panel();
	Panel HI_ReadPanel=new Panel();
	IHistoryInfo histInfo;
	JLabel HI_Handlelb=new JLabel();
	JLabel HI_Orglb=new JLabel();
	JLabel HI_Namelb=new JLabel();
	JLabel HI_Postlb=new JLabel();
	JTextField HI_Handle=new JTextField();
	JTextField HI_Org=new JTextField();
	JTextField HI_Name=new JTextField();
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

	Panel HistReadPanel=new Panel();
	Panel HR_HeadPanel=new Panel();
	Panel HR_WritePanel=new Panel();
	JLabel HR_Fromlb=new JLabel();
	JLabel HR_Tolb=new JLabel();
	JLabel HR_Datelb=new JLabel();
	JLabel HR_Filelb=new JLabel();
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

	Panel AdrAddPanel=new Panel();
	Panel AA_HeadPanel=new Panel();
	JLabel AA_Handlelb=new JLabel();
	JLabel AA_Orglb=new JLabel();
	JLabel AA_EMaillb=new JLabel();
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

	Panel AOListPanel=new Panel();
	IAddrSearch addrSearch;
	JLabel AO_AddBtn;
	ImageIcon AO_AddON;
	ImageIcon AO_AddOFF;
	JLabel AO_BackBtn;
	JLabel AO_CPBtn;
	JLabel AO_BrowseBtn;
	JLabel AO_HelpBtn;

	Panel ANListPanel=new Panel();
	JLabel AN_NGlb=new JLabel();
	JLabel AN_BackBtn;

	Panel FilePanel=new Panel();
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

	Panel FPosPanel=new Panel();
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
		// Enabling the window event mask makes the frame deliver window events to
		// processWindowEvent even though no WindowListener is added here.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// cfg must not be null. It is first dereferenced below, after jbInit has already built the
		// components, so a null fails late with a NullPointerException.
		this.cfg=cfg;
		this.messenger=msg;
		// jbInit runs before setFrame so the frame is handed to cfg only after all its components
		// exist. Swapping the two lines would register a frame that is only partly built.
		jbInit();
		this.cfg.setFrame(this);
	}

	/**
	 * アイコンをラベルの中央に描画するラベル。
	 */
	static class LabelViewer extends JLabel{
		
		/**
		 * Set from the constructor argument and may be null, since the instances created in this
		 * frame pass null.
		 */
		private final IMainFrame mainFrame;
		/**
		 * コンストラクタ
		 * @param frame 画面全体を制御しているIMainFrame
		 */
		public LabelViewer(final IMainFrame frame){
			super();
			mainFrame=frame;
			// Sets 60x60 as the preferred size, which layout managers that honour preferred sizes
			// will use for this label.
			setPreferredSize(new Dimension(60,60));
		}
		/**
		 * Overrides paint without calling super.paint, so only the icon is drawn. The label's
		 * text, border and background are never painted, and with no icon the label stays blank.
		 */
		public void paint(final Graphics in_g){
			int y;
			final Icon imo=getIcon();
			if (imo!=null){
				// Centres the icon using integer division. Example: a 60x60 label and a 40x21 icon
				// give x=30-20=10 and y=30-10=20.
				int x=getWidth()/2-imo.getIconWidth()/2;
				y=getHeight()/2-imo.getIconHeight()/2;
				// An icon taller than the label would get a negative y, so it is pinned to the top
				// edge instead. Example: height 60 and icon height 100 give 30-50=-20, drawn at 0.
				if (y<0) y=0;
				// x never goes below 5, so a wide icon keeps a 5-pixel left margin and is cut off
				// on the right rather than centred. Example: width 60 and icon width 100 give -20,
				// drawn at 5.
				if (x<5) x=5;
				imo.paintIcon(this,in_g,x,y);
			}
		}
	}
}
