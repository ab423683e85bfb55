/*
 * Builds a modal dialog that asks whether to create a missing save directory, with two radio
 * choices and send and cancel buttons. All texts and the position come from the IProgressActions
 * caller, and the answer goes back through its setFlag and setVal. The caller creates the dialog
 * and then runs it, directly or on a thread through Runnable. show blocks until a button hides the
 * dialog; after that, the flag and value set on the caller hold the answer.
 */
package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

/*******************************************************************************
 * IDirMessageDialog.java
 *
 * ファイルの保存先ディレクトリがないことを報告するダイアログの作成
 *******************************************************************************/
@SuppressWarnings("serial")
public class IDirMessageDialog extends JDialog implements Runnable, IConfig {

	// コンポーネント定義
	JPanel panel1 = new JPanel();            // ダイアログのペイン
	XYLayout xYLayout1 = new XYLayout();     // 配置はXYLayoutにする

	Label msg = new Label();                 // メッセージ
	Checkbox make_dir = new Checkbox();      // 選択肢
	Checkbox not_make = new Checkbox();      // 選択肢
	CheckboxGroup CheckGroup = new CheckboxGroup();
	Button OkBtn = new Button();             // OKボタン
	Button CancelBtn = new Button();         // Cancelボタン

	IProgressActions pp;
	int count;
	static final int width = 320;            // ダイアログの幅
	static final int height = 120;           // ダイアログの高さ

	/////////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	// pp: 呼び出し元インスタンス
	/////////////////////////////////////////////////////////////////////////////
	public IDirMessageDialog(IProgressActions pp) {
		// A null Frame owner with modal true makes show block the calling thread until the dialog
		// is hidden.
		super((Frame)null, true);
		this.pp = pp;
		count = 0;
		try {
			jbInit();
			// pack runs after jbInit so the size comes from the laid-out panel; a failure in
			// either is printed and the dialog is left as built so far.
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	// ダイアログの表示
	/////////////////////////////////////////////////////////////////////////////
	public void run() {
		// Because the dialog is modal, this call returns only after a button hides it, which lets
		// a thread running this wait for the answer.
		show();
	}

	/////////////////////////////////////////////////////////////////////////////
	// コンポーネントの生成
	/////////////////////////////////////////////////////////////////////////////
	void jbInit() throws Exception {

		// コンポーネント設定
		panel1.setLayout(xYLayout1);
		// XYLayout places each component at fixed coordinates, so these values give the panel its
		// 320 by 120 size.
		xYLayout1.setWidth(width);
		xYLayout1.setHeight(height);
		OkBtn.setLabel("送 信");
		CancelBtn.setLabel("取 消");

		// コンポーネント配置
		this.getContentPane().add(panel1);
		panel1.add(msg, new XYConstraints(10, 10, 300,  20));
		panel1.add(make_dir, new XYConstraints(20, 35, 280,  20));
		panel1.add(not_make, new XYConstraints(20, 55, 280,  20));
		panel1.add(OkBtn,     new XYConstraints(30,  90,85,  -1));
		panel1.add(CancelBtn, new XYConstraints(170, 90,85,  -1));

		// より詳細にコンポーネントを指定
		panel1.setBackground(new Color(0xFF, 0xFF, 0xFF));
		// Subtracting half the size centres the dialog on the caller's point; for a caller at
		// (400, 300) the top-left corner is (240, 240).
		setLocation(pp.getX() - width/2, pp.getY() - height/2);
		setTitle(pp.getTitle());
		msg.setText(pp.getMessage());
		make_dir.setLabel(pp.getMessage2());
		not_make.setLabel(pp.getMessage3());
		make_dir.setCheckboxGroup(CheckGroup);
		not_make.setCheckboxGroup(CheckGroup);
		// The first choice starts selected, so pressing send without touching the radios reports
		// value 0.
		CheckGroup.setSelectedCheckbox(make_dir);

		// 送信ボタンを押すとダイアログクラスの変数をtrueにして自分自身をクローズする
		OkBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pp.setFlag(true);
				// Value 0 means the first choice (getMessage2's text) was picked and 1 the second;
				// flag true marks that send was pressed.
				if(CheckGroup.getSelectedCheckbox() == make_dir) {
					pp.setVal(0);
				} else {
					pp.setVal(1);
				}
				// Hiding the dialog ends the blocking show call.
				setVisible(false);
			}
		});

		// 取消ボタンを押すとダイアログクラスの変数をfalseにして自分自身をクローズする
		CancelBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel sets only the flag, so whatever value the caller held before stays
				// unchanged.
				pp.setFlag(false);
				setVisible(false);
			}
		});
	}
}
