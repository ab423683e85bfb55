/*
 * A non-modal help dialog that shows the image file at argvstr above an OK button, placed with
 * absolute coordinates. Each geometry field is read as four integers: x, y, width and height. The
 * OK button hides the dialog rather than disposing of it.
 */
package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ヘルプ参照時の最前面小画面
 */
public class IHelpDialog extends JDialog {
  JPanel panel1 = new JPanel();
  XYLayout grid1 = new XYLayout();
  JLabel HelpImg;
  Button OkBtn = new Button();
  private IClient cfg;
  


  public IHelpDialog(IClient ncp, String argvstr) {
    super((Frame) null, "ヘルプ", false);
    cfg=ncp;
    try {
        jbInit(argvstr);
        pack();
      }
      catch (Exception exception) {
        exception.printStackTrace();
      }
  }

  void jbInit(String argvstr) throws Exception {
    
    panel1.setLayout(grid1);
    int [] config = null;
    // The first two values become the dialog's location and the last two the panel size.
    config = cfg.parseNum(cfg.getField("HelpDialogGeometry:"),4);
    grid1.setWidth(config[2]);
    grid1.setHeight(config[3]);
    
    HelpImg = new JLabel(new ImageIcon(argvstr));
    //Labels
    OkBtn.setLabel(cfg.getField("HelpOkBtnLabel:"));
    getContentPane().add(panel1);
    
    int [] imgconfig = cfg.parseNum(cfg.getField("HelpImageGeometry:"),4);
    panel1.add(HelpImg, new XYConstraints(imgconfig[0],imgconfig[1],imgconfig[2],imgconfig[3]));
    
    int [] btnconfig = cfg.parseNum(cfg.getField("HelpOkBtnGeometry:"),4);
    panel1.add(OkBtn, new XYConstraints(btnconfig[0],btnconfig[1],btnconfig[2],btnconfig[3]));
    this.setLocation(config[0],config[1]);
    //Listeners
    OkBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        OkBtn_actionPerformed(e);
      }
    });

  }
  void OkBtn_actionPerformed(ActionEvent e) {
        // Hides without disposing, so the same dialog can be shown again.
        setVisible(false);
  }

}
