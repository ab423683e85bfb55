/*
 * Shows a non-modal message dialog whose title, text and position come from an IProgressActions.
 * The dialog hides itself after about four seconds or when its single button is pressed. run must
 * be called, usually on its own thread, for the dialog to appear; it polls a counter that the
 * button handler overwrites.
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

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

/**
 * ダイアログ表示のためのクラス。"確認"ボタンが１つのみ。
 *
 **/
public class ISimpleDialog extends JDialog implements Runnable, IConfig{
		JPanel panel1 = new JPanel();
		XYLayout xYLayout1 = new XYLayout();
		Label MsgLb1 = new Label();
		Button OkBtn = new Button();
	IProgressActions pp;
	/**
	 * Written by the button handler on the event thread and read by the run loop, which is why it
	 * is volatile.
	 */
	volatile int count;
	/**
	 * コンストラクタ
	 * @param pp メッセージや場所、タイトルを決めるインターフェース
	 **/
        public ISimpleDialog(IProgressActions pp){
		super((Frame)null, false);//{{{
		this.pp = pp;
		count = 0;
		try{
			jbInit();
			pack();
		}catch(Exception e){
			e.printStackTrace();
		}
	}//}}}
	/**
	 * スレッド
	 * <p>ダイアログ表示後にこのメソッドを必ず呼び出すこと
	 **/
	public void run(){//{{{
		this.show();
		try{
			RepaintManager rmgr = RepaintManager.currentManager(this);
			rmgr.markCompletelyDirty(panel1);
			rmgr.paintDirtyRegions();
		}catch(Exception e){
		}
		// 80 passes of 50 ms give roughly four seconds. When the button sets count to 99999, the
		// loop ends at its next check.
		while(count < 80){
			try{
				Thread.sleep(50);
			}catch(Exception ex){
				System.err.println("IProgressLook :");
				ex.printStackTrace();
			}
			count++;
		}
		this.setVisible(false);
	}//}}}

	void jbInit() throws Exception{
		panel1.setLayout(xYLayout1);
		xYLayout1.setWidth(360);
		xYLayout1.setHeight(75);
		OkBtn.setLabel("\u78ba \u8a8d");
		this.getContentPane().add(panel1);
		panel1.add(MsgLb1, new XYConstraints(10, 10, 340, 20));
		panel1.add(OkBtn, new XYConstraints(140, 45, 80, -1));
		panel1.setBackground(new Color(255, 255, 255));
		// Offsets of half the 360-pixel layout width and about half its 75-pixel height place the
		// dialog around the point given by pp.
		this.setLocation(pp.getX() - 180, pp.getY() - 40);
		this.setTitle(pp.getTitle());
		MsgLb1.setText(pp.getMessage());

		OkBtn.addActionListener(new OkBtnActionListener());
	}

	class OkBtnActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			OkBtn_actionPerformed(e);
		}
	}
	void OkBtn_actionPerformed(ActionEvent e){//{{{
		count = 99999;
	}//}}}
}
