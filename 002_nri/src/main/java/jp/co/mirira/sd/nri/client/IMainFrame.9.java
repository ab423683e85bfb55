package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import jp.co.mirira.sd.nri.util.IQuoter;

/**
 * Main client window. Each handler sends one text command to the server through messenger and
 * fills a panel from the reply. Screens are switched by the number passed to proc_changer.
 */
public class IMainFrame extends JFrame implements IConfig {
    private IClient cfg;
    private IClientMessage messenger;

    /**************顔画像管理用テーブル**************/
    private Hashtable face_tbl = new Hashtable();     //顔画像管理用テーブル(2D)
    private Hashtable face_3d_tbl = new Hashtable();  //顔画像管理用テーブル(3D)
    private Vector face_id = new Vector();     //顔画像ID管理

    /**************グループ管理用テーブル**************/
    private Hashtable group_tbl = new Hashtable();    //グループ管理用テーブル
    private Vector group_id = new Vector();    //グループID管理
    private Vector mailgroup_id = new Vector();//メールグループID管理

    /************* [アドレス帳]配信履歴リスト  *************/
    private int sv_idx = -1;   //[アドレス帳]配信履歴リストの行Index
    /************* [受信メール, 送信メール] メール一覧  *************/
    private int sel_idx = -1;   //選択中のIndex
    private int sv_idx2 = -1;   //表示中のメールの行Index

    private String userid;

    Choice Ctl_ListSel;

    /**********************************
          ファンクションパネル
    ***********************************/

    Panel FuncPanel = new Panel();

    CardLayout cardLayout2 = new CardLayout();

    /* [周りの人たち リスト] */
    IUserInfo userInfo;

    /* [周りの人たち 詳細] */
    Panel OT_WritePanel = new Panel();
    JTextField OT_Handle = new JTextField();
    JTextField OT_Org = new JTextField();
    JTextField OT_Name = new JTextField();
    JLabel OT_Face;
    JTextArea OT_Text = new JTextArea();
    LabelViewer OT_Imagelb = new LabelViewer(null);

    /* [受信メール]メール一覧  */
    Panel PostPanel = new Panel();
    IMailPost mailPost;

    /* [受信メール], [送信メール]メール表示  */
    JTextField RM_From = new JTextField();
    JTextField RM_To = new JTextField();
    JTextField RM_Date = new JTextField();
    JTextField RM_File = new JTextField();
    JTextArea RM_Text = new JTextArea();

    /* [アドレス帳]アドレス帳リスト  */
    IMailAddress mailAddr;

    /* [作成]メール作成  */
    TextArea SM_Text = new TextArea();

    /* [アドレス帳]配信履歴リスト  */
    IHistoryInfo histInfo;
    JTextField HI_Handle = new JTextField();
    JTextField HI_Org = new JTextField();
    JTextField HI_Name = new JTextField();
    Choice HI_PostSel = new Choice();

    /* [アドレス帳]配信履歴メール表示  */
    JTextField HR_From = new JTextField();
    JTextField HR_To = new JTextField();
    JTextField HR_Date = new JTextField();
    JTextField HR_File = new JTextField();
    JTextArea HR_Text = new JTextArea();

    /* [アドレス帳]名前をアドレス帳に追加  */
    JTextField AA_Handle = new JTextField();

    /* [アドレス帳]アドレス検索  */
    IAddrSearch addrSearch;

    /***********************************
          [周りの人たち 詳細]
           メイン画像表示クラス
    ************************************/

    static class LabelViewer extends JLabel{
        /**
         * Kept from the constructor. The detail screen passes null.
         */
        final IMainFrame owner;
        public LabelViewer(IMainFrame own){
            super();
            owner = own;
            setPreferredSize(new Dimension(60, 60));
        }

        public void paint(Graphics g){
            Icon icon = getIcon();
            if(icon == null) return;
            // Centres the icon in the label. For the 60x60 preferred size and a 40x40 icon this
            // gives an offset of 10,10.
            int w = (int)(getWidth()/2) - (int)(icon.getIconWidth()/2);
            int h = (int)(getHeight()/2) - (int)(icon.getIconHeight()/2);
            // The top edge is clamped to 0 and the left edge to at least 5. For example, an
            // 80-wide icon in a 60-wide label would give -10, which becomes 5.
            if(h <0 ) h = 0;
            if(w <5) w = 5;
            icon.paintIcon(this, g, w, h);
        }
    }

    /***********************************
          [周りの人たち 詳細]
          ユーザ詳細表示
    ************************************/

    private void create_other(int idx) {
        startProgressMessage("ユーザ情報受信中....","受信中です。しばらくお待ちください。");
        // The label is replaced on every call, not reused. Its position comes from four numbers in
        // OtherImageGeometry: x, y, width and height.
        OT_WritePanel.remove(OT_Imagelb);
        OT_Imagelb = new LabelViewer(null);
        int[] g = cfg.parseNum(cfg.getField("OtherImageGeometry:"), 4);
        OT_WritePanel.add(OT_Imagelb, new XYConstraints(g[0], g[1], g[2], g[3]));
        getMyImage(OT_Imagelb, (String)userInfo.list.getHandle(idx));
        OT_Text.setText("");

        IGetCard gcard = new IGetCard(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(OT_Text);
        int status = messenger.go(gcard,"GCARD "+(String)userInfo.list.getHandle(idx), wr_text);
        OT_Text.setCaretPosition(0);
        // Only 200 and 201 count as success. Any other status shows its configured message and
        // leaves the detail screen unopened.
        if (status != 201 && status != 200) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(status);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        OT_Handle.setText((String)userInfo.list.getHandle(idx));
        OT_Name.setText(gcard.getName());
        int face_index = gcard.getFace();
        // A negative face index is reported with message 999.
        if(face_index < 0) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(999);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        // Char3D "0" selects the 2D face table, anything else the 3D one. An index outside
        // face_id, or any other exception in the lookup, is reported as message 999.
        try {
            if (((String)userInfo.list.getChar3D(idx)).equals("0")) {
                OT_Face.setIcon(new ImageIcon((String)face_tbl.get(face_id.elementAt(face_index))));
            } else {
                OT_Face.setIcon(new ImageIcon((String)face_3d_tbl.get(face_id.elementAt(face_index))));
            }
        }catch (Exception ex) {
            stopProgressMessage();
            String[] msg = cfg.getMessage(999);
            simpleError("空間ユーザ" , msg[0], msg[1]);
            return;
        }
        OT_Org.setText((String)group_tbl.get(gcard.getGroupID()));

        /* [周りの人たち 詳細] */
        proc_changer(7);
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
        // The row is remembered so the detail screen's buttons act on the same user.
        sel_idx = idx;
        SM_Text.setText("");
        create_sendmail((String)userInfo.list.getHandle(idx));
    }

    /* [登録] ボタン */
    void UL_EntyBtn_mouseReleased() {
        int idx = userInfo.getSelectedRow();
        if (idx < 0) return;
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
        int status = addr_add((String)userInfo.list.getHandle(sel_idx), (String)userInfo.list.getGroupID(sel_idx), (String)userInfo.list.getEMail(sel_idx), (String)userInfo.list.getName(sel_idx));
        // Every nonzero result is reported as an already-registered user.
        if (status != 0)
            simpleError("アドレス追加", "このユーザーは既に登録されています。", "");
    }

    /***********************************
           [アドレス帳]
          アドレス帳リスト表示
    ************************************/

    void Ctl_AddrBtn_mouseReleased(int idx) {
        String command;
        startProgressMessage("アドレス帳受信中....","受信中です。しばらくお待ちください。");
        proc_changer(3);
        mailAddr.tableView.setVisible(false);
        try {
            // Maps a list index to a group. First come the group_id entries, then one entry for
            // "*", then the mail groups, prefixed "G". With 3 groups and 2 mail groups: 0-2 are
            // groups, 3 is "*", 4-5 are G plus mail group 0-1, and 6 or more fall back to "*".
            if (idx < group_id.size()) {
                command = "GADDRLIST "+(String)group_id.elementAt(idx);
            } else if (idx == group_id.size()) {
                command = "GADDRLIST *";  //ユーザー登録 のアドレス
            } else if (idx > group_id.size() &&
                       idx < (group_id.size() + mailgroup_id.size() + 1)) {
                command = "GADDRLIST G"+(String)mailgroup_id.elementAt(idx - group_id.size() - 1);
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
        if (status == 201 || status == 400 || status == 200) {
            mailAddr.setObject(mail_data, group_tbl, face_tbl, face_id);
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("アドレス帳", msg[0], msg[1]);
        }
        // The table is shown again even when the request failed.
        mailAddr.tableView.setVisible(true);
        stopProgressMessage();
    }

    /* [追加] ボタン */
    void AL_AddBtn_mouseReleased() {
        AA_Handle.setText("");
        proc_changer(13);
    }

    /* [登録] ボタン */
    void AA_EntyBtn_mouseReleased() {
        // A blank or all-space handle does nothing.
        if (AA_Handle.getText().trim().equals("")) return;
        startProgressMessage("アドレス検索中....","検索中です。しばらくお待ちください。");
        cardLayout2.show(FuncPanel, "AOListPanel");
        addrSearch.tableView.setVisible(false);

        // サーバとの通信
        Vector mail_data = new Vector();
        IVectorWriter wr_mail = new IVectorWriter(mail_data);
        IGetAddress get_addr = new IGetAddress(cfg.getSocket());
        messenger.go(get_addr, "GADDR "+ AA_Handle.getText().trim(), wr_mail);
        addrSearch.setObject(mail_data, group_tbl);

        addrSearch.tableView.setVisible(true);
        // Screen 16 when the search found nothing, 15 when it found rows.
        if (addrSearch.getRowCount() == 0) {
            proc_changer(16);
        } else {
            proc_changer(15);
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
        if (((String)mailAddr.list.getGroupID(idx)).equals("G")) {
            simpleMessage("履歴リスト", "グループアドレスは履歴を表示できません。");
            return;
        }
        // Later history commands use this address row, so it must be set before create_hist.
        sv_idx = idx;
        // Post code 5, which selects choice entry 2.
        create_hist(5, idx);
    }

    /***********************************
           [アドレス帳]
            履歴リスト表示
    ************************************/

    void create_hist(int post, int idx) {
        startProgressMessage("履歴リスト受信中....","受信中です。しばらくお待ちください。");
        // 送信メール履歴表示に画面遷移
        proc_changer(11);
        histInfo.tableView.setVisible(false);
        Vector mail_data_data = new Vector();
        IVectorWriter wr_mail_data = new IVectorWriter(mail_data_data);
        IMultiLineMessage read_mail = new IMultiLineMessage(cfg.getSocket());

        // サーバとの通信
        int status = messenger.go(read_mail,"GMAILHIST "+ post +" "+ (String)mailAddr.list.getHandle(idx), wr_mail_data);

        // サーバとeofでエラーが終了したときの処理
        if (status == 201 || status == 400 || status == 200) {
            histInfo.setObject(mail_data_data, group_tbl, face_tbl, face_id, (String)mailAddr.list.getHandle(idx));
        } else if (status == 500 || status == 404) {  //ハンドルミス
            simpleError("履歴リスト", "ハンドル名が不正です。", "履歴を取得できません。");
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("履歴リスト", msg[0], msg[1]);
        }
        HI_Handle.setText((String)mailAddr.list.getHandle(idx));
        HI_Org.setText((String)group_tbl.get(mailAddr.list.getGroupID(idx)));
        HI_Name.setText((String)mailAddr.list.getName(idx));
        // Post codes start at 3, so code 3 is choice entry 0.
        HI_PostSel.select(post-3);
        histInfo.tableView.setVisible(true);
        stopProgressMessage();
    }

    /* [削除] ボタン */
    void AL_DeleBtn_mouseReleased() {
        int idx = mailAddr.getSelectedRow();
        if (idx < 0) return;

        ISingleLineMessage erase_addr = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DADDR");
        cmd_message.addWord((String)mailAddr.list.getHandle(idx));

        if (messenger.go(erase_addr,cmd_message.getMessage(), null) != 200)
            simpleError("アドレス削除", "アドレス削除に失敗しました。", "");
        else {
            simpleMessage("アドレス削除", (String)mailAddr.list.getHandle(idx)+" さんをアドレス帳から削除しました。");
        }
        // Reloads the address list after the delete, whether it succeeded or failed.
        Ctl_AddrBtn_mouseReleased(-1);
    }

    /***********************************
           [アドレス帳]
            配信リスト表示
    ************************************/
    void HI_PostSel_itemStateChanged() {
        create_hist(HI_PostSel.getSelectedIndex()+3, sv_idx);
    }

    /* [読む]ボタン */
    void HI_ReadBtn_mouseReleased() {
        int idx = histInfo.getSelectedRow();
        if (idx < 0) return;
        // Here sel_idx holds the post code, not a row. HR_DeleBtn and HR_BackBtn depend on that.
        sel_idx = HI_PostSel.getSelectedIndex()+3;

        HR_Text.setText("");

        IGetMail read_mail = new IGetMail(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(HR_Text);
        int status = messenger.go(read_mail, "GMAIL "+sel_idx+" "+ (String)mailAddr.list.getHandle(sv_idx) +" "+(String)histInfo.list.getMailID(idx), wr_text);
        HR_Text.setCaretPosition(0);
        if (status != 201 && status != 200) {
            String[] msg = cfg.getMessage(status);
            simpleError("履歴リスト", msg[0], msg[1]);
            return;
        }
        HR_From.setText(read_mail.getFrom());
        HR_To.setText(read_mail.getTo());
        HR_Date.setText(read_mail.getDate());
        HR_File.setText(read_mail.getAttachFile());
        // Remembers the history row for HR_DeleBtn.
        sv_idx2 = idx;
        proc_changer(12);
    }

    /* [削除] ボタン */
    void HI_DeleBtn_mouseReleased() {
        int idx = histInfo.getSelectedRow();
        if (idx < 0) return;

        int post = HI_PostSel.getSelectedIndex();

        ISingleLineMessage erase_mail = new ISingleLineMessage(cfg.getSocket());

        IQuoter cmd_message = new IQuoter();
        cmd_message.addWord("DMAIL");
        // Converts the choice index back to a post code.
        cmd_message.addWord(Integer.toString(post+3));
        cmd_message.addWord((String)mailAddr.list.getHandle(sv_idx));
        cmd_message.addWord((String)histInfo.list.getMailID(idx));
        // The reply status is ignored; the list is reloaded either way.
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
        // "*" is sent in place of a mail ID for the delete-all button.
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
        // Uses the post code in sel_idx, the address row in sv_idx and the history row in sv_idx2,
        // all set by HI_ReadBtn.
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
        // Always starts from the "すべて" entry. The table's scroll pane is then re-added with the
        // PostListGeometry sizes.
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
        String g_id;
        startProgressMessage("メール一覧受信中....","受信中です。しばらくお待ちください。");
        proc_changer(4);
        try {
            if (idx < group_id.size()) {
                g_id = (String)group_id.elementAt(idx);
            } else if (idx == group_id.size()) {
                // The same index mapping as the address list: groups, then "*", then "G" plus mail
                // group. Out of range or a throwing lookup gives "*".
                g_id = "*";
            } else if (idx > group_id.size() &&
                       idx < (group_id.size() + mailgroup_id.size() + 1)) {
                g_id = "G"+(String)mailgroup_id.elementAt(idx - group_id.size() - 1);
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
        if (status == 201 || status == 400 || status == 200) {
            mailPost.setObject(mail_data, group_tbl, face_tbl, face_id);
        } else {
            String[] msg = cfg.getMessage(status);
            simpleError("メール", msg[0], msg[1]);
        }
        // Clears the arrival state first. It is then set again if any row still has read flag "0".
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

        // When only one mail is listed, reading it clears the arrival state before the request is
        // sent.
        if (mailPost.getRowCount() == 1) {
            cfg.setPostStatus(false);
            buttonFlashStop();
        }

        RM_Text.setText("");

        IGetMail read_mail = new IGetMail(cfg.getSocket());
        ITextAreaWriter wr_text = new ITextAreaWriter(RM_Text);
        // Received mail is read with post code 1 and this user's own ID.
        int status = messenger.go(read_mail, "GMAIL 1 "+ userid +" "+ (String)mailPost.list.getMailID(idx), wr_text);
        RM_Text.setCaretPosition(0);
        if (status != 201 && status != 200) {
            String[] msg = cfg.getMessage(status);
            simpleError("メール", msg[0], msg[1]);
            return;
        }
        RM_From.setText(read_mail.getFrom());
        RM_To.setText(read_mail.getTo());
        RM_Date.setText(read_mail.getDate());
        RM_File.setText(read_mail.getAttachFile());
        proc_changer(10);
        // sv_idx is shared with the history screens, which use it as an address row. Here it holds
        // the mail row.
        sv_idx = idx;
        RM_EntyBtn_mouseReleased();
    }


}
