/*
 * Shows a modal message dialog with an animated icon, two text lines, a title and a position taken
 * from an IProgressActions object. The constructor calls jbInit, which builds the fixed XYLayout
 * and loads the animation frames. run then opens the dialog on a second thread and, on its own
 * thread, swaps the icon every 300 ms. Pressing OK clears closeflag and hides the dialog, which
 * ends the loop in run.
 */
package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**
 * スレッド<br>
 * アニメーション付きのメッセージダイアログを表示 
 * (タイプは<b>モーダル</b>)
 */
public class IMessageDialog extends JDialog implements Runnable,IConfig {
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel guru = new JLabel();
  Label MsgLb1 = new Label();
  Label MsgLb2 = new Label();
  Button OkBtn = new Button();
  ImageIcon[] anim;
  int animIndex;
  IProgressActions progress;
  /**
   * Starts true and is set false only by the OK button's listener; the animation loop in run polls
   * it.
   */
  boolean closeflag;

 /**
  * コンストラクター
  *
  * @param progress ダイアログの表示内容を取得するための情報
  */
  public IMessageDialog(IProgressActions progress) {
    // A null owner frame with modal set to true.
    super((Frame)null,true);
    this.progress = progress;
    closeflag = true;
    animIndex = 0;

    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void run() {
    // The modal show() blocks until OK, so it runs on its own thread and this one animates.
    new Thread() { public void run() { IMessageDialog.this.show(); } }.start();      //ウィンドウを開く

    try {

      // Marks the whole panel dirty and paints it at once, so the first frame appears without
      // waiting for the event queue.
      RepaintManager.currentManager(this).markCompletelyDirty(panel1);
      RepaintManager.currentManager(this).paintDirtyRegions();

    }catch(Exception e) { }

    while(closeflag) {  //アニメーションを描画する

      // Advances one frame per pass, so the animation runs at about three frames per second.
      setGuru();

      try{
        Thread.sleep(300);
      }
      catch (Exception e) {
        System.err.println("IProgressLook :");
        e.printStackTrace();
      }
    }
    setVisible(false);
  }

  void jbInit() throws Exception{
    panel1.setLayout(xYLayout1);
    xYLayout1.setWidth(310);
    xYLayout1.setHeight(95);
    MsgLb1.setText(progress.getMessage());
    MsgLb2.setText(progress.getMessage2());
    OkBtn.setLabel("確 認");

    getContentPane().add(panel1);
    panel1.add(guru,   new XYConstraints(5, 10, 35, 35));
    panel1.add(MsgLb1, new XYConstraints(40, 10, 270, 20));
    panel1.add(MsgLb2, new XYConstraints(40, 30, 270, 20));
    panel1.add(OkBtn,  new XYConstraints(115,65, 80, -1));
    panel1.setBackground(new Color(255,255,255));
    // 155 and 47 are roughly half of the 310 by 95 layout, so the dialog is centred on the point
    // that progress supplies.
    setLocation(progress.getX()-155,progress.getY()-47);
    setTitle(progress.getTitle());
    // At least one frame is needed, because anim[0] is set as the first icon right below.
    anim = new ImageIcon[progress.getAnimCount()];

    for(int i = 0; i < anim.length; i++) {
      anim[i] = new ImageIcon(progress.getAnime(i));  //アニメーションファイル名を割り当てる
    }
    guru.setIcon(anim[0]);
    OkBtn.addActionListener(new ActionListener( ){ 
      public void actionPerformed( ActionEvent evt){
         closeflag = false;
         setVisible(false);
      }
    });

  }

  public void setGuru(){

    // The index wraps to 0 after the last frame; with four frames the sequence is 0, 1, 2, 3, 0.
    guru.setIcon(anim[animIndex++]);
    if(animIndex >= anim.length){
      animIndex = 0;
    }

    try {

        // Repaints synchronously, as run does, because this is called from the animation thread
        // rather than the event thread.
        RepaintManager.currentManager(this).markCompletelyDirty(panel1);
        RepaintManager.currentManager(this).paintDirtyRegions(); 

    }catch(Exception e) { }

  }

}
