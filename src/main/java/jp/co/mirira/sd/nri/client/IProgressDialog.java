/*
 * A non-modal dialog with no owner that shows a message and a cycling icon while another thread
 * works. Title, message, position and frame image names come from an IProgressActions when the
 * dialog is built. run, meant for its own thread, shows the dialog, swaps the icon about every 100
 * ms until the actions' flag turns false, and then hides it.
 */
package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class IProgressDialog extends JDialog implements Runnable, IConfig
{
	JPanel panel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel msg = new JLabel();
	JLabel guru = new JLabel();
	ImageIcon[] guruicon;
	int count = 0;
	
	IProgressActions pp;
	
	public IProgressDialog(IProgressActions pp)
	{
		// Null owner frame and non-modal, so show() in run does not block that thread.
		super((Frame)null, false);
		this.pp = pp;
		try {
			jbInit();
			pack();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	public void run()
	{

		try {
			show();

			// Forces the panel to repaint now instead of waiting for the event queue.
			RepaintManager.currentManager(this).markCompletelyDirty(panel1);
			RepaintManager.currentManager(this).paintDirtyRegions();
		}catch(Exception e){}

		// Polls the shared flag about every 100 ms; an interrupt also ends the loop and hides the
		// dialog.
		while(pp.getFlag()) {
			try {
				this.setGuru();
				Thread.sleep(100);
			}
			catch(InterruptedException e) {
				break;
			}
			catch(Exception e) {
				System.err.println("IProgressLook :");
				e.printStackTrace();
			}
		}

		this.setVisible(false);
	}

	void jbInit() throws Exception {
		panel1.setLayout(xYLayout1);
		xYLayout1.setWidth(260);
		xYLayout1.setHeight(40);
		this.getContentPane().add(panel1);
		panel1.add(msg, new XYConstraints(25, 10, 235, 20));
		panel1.add(guru, new XYConstraints(5, 10, 16, 16));
		// Centers the 260x40 panel on the given point, since 130 and 20 are half its width and
		// height.
		this.setLocation(pp.getX() - 130 , pp.getY() - 20);
		panel1.setBackground(new Color(255,255,255));
		
		this.setTitle(pp.getTitle());
		msg.setText(pp.getMessage());
		// At least one frame name is needed: with zero, guruicon[0] throws and the constructor
		// only prints the error.
		guruicon = new ImageIcon[pp.getAnimCount()];
		for(int i=0 ; i<guruicon.length ; i++)
			guruicon[i] = new ImageIcon(pp.getAnime(i));
		guru.setIcon(guruicon[0]);
	}
	
	public void setGuru()
	{
		try {
			// Shows frame count, advances it and wraps to 0 after the last; with 3 frames the
			// icons go 0, 1, 2, 0 and so on.
			guru.setIcon(guruicon[count++]);
			if( count >= guruicon.length ) count = 0;
			RepaintManager.currentManager(this).markCompletelyDirty(panel1);
			RepaintManager.currentManager(this).paintDirtyRegions();
		}catch(Exception e){}
	}
	
}
