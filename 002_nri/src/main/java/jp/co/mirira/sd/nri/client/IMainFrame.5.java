package jp.co.mirira.sd.nri.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import jp.co.mirira.sd.nri.util.IQuoter;

public class IMainFrame extends JFrame implements IConfig {

  private String userid;
  private String passwd;

  private String mchatserver = null;
  private String mchatport = null;

  private int return_proc = -1;

  private IClient        cfg;
  private IClientMessage messenger;

  private Vector space_tbl = new Vector<>();
  private Vector space_cmd = new Vector<>();

  JLabel     AO_AddBtn;
  ImageIcon  AO_AddON;
  ImageIcon  AO_AddOFF;
  JLabel     AO_CPBtn;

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
    final IMainFrame adaptee;
    public void mouseReleased(MouseEvent e) {
      adaptee.proc_changer(adaptee.return_proc);
    }
    ReturnProcReleaseAdapter(IMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  class OptionPopListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Option_pop_mouseClicked(e);
    }
  }

  class SpacePopListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Space_pop_mouseClicked(e);
    }
  }

  protected void Option_pop_mouseClicked(ActionEvent e) {
    String command = e.getActionCommand();
    if (command.equals("Voice Chat")) {
      cfg.getExec().execVoiceChat(userid);
    } else if (command.equals("mimio")) {
      cfg.getExec().execMimio(userid);
    } else if (command.equals("Multilingual")) {
      cfg.getExec().setComPlaceState();
      String _path = cfg.getExec().getMultilingualPath();
      System.out.println("_path=" + _path);
      cfg.getExec().execMultiChat(" -jar " + '"' + _path + "\\" + "IChatClientFrame.jar" + '"' + " " + userid + " " + passwd + " " +
                                  mchatserver + " "+ mchatport + " " + cfg.getExecPlace());
    }
  }

  protected void Space_pop_mouseClicked(ActionEvent e) {
    String command = e.getActionCommand();
    for (int i = 0; i < space_tbl.size(); i++) {
      String s = (String) space_tbl.elementAt(i);
      if (command.equals(s)) {
        if (cfg.getExec().execComPlace(userid, (String)space_cmd.elementAt(i)) == 200) {
          cfg.setExecPlace(i + 1);
          ISingleLineMessage msg = new ISingleLineMessage(cfg.getSocket());
          IQuoter quoter = new IQuoter();
          quoter.addWord("SET3D");
          quoter.addWord(Integer.toString(i + 1));
          messenger.go(msg, quoter.getMessage(), null);
          if(cfg.getExec().existsMulti()){
            cfg.getExec().execMultiChat(" -jar IChatClientFrame.jar " + userid + " " + passwd + " " +
            		mchatserver + " " + mchatport + " " + cfg.getExecPlace());
          }
        } else {
          cfg.setExecPlace(0);
          simpleError("CPBrowser起動", "ＣＰブラウザを起動できませんでした。", "設定を確認してください。");
        }
        break;
      }
    }
  }

}
