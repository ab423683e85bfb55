/*
 * A non-modal progress-bar dialog driven by a shared IProgressActions object. The constructor
 * takes position, message, title and bar range from it. run then keeps the bar in step with the
 * shared value until another thread clears the flag, as IGetFile does when a download ends.
 */
package jp.co.mirira.sd.nri.client;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;

/**
 * 送信・受信中のプログレスバーダイアログ
 */
public class IFileSendDialog extends JDialog implements Runnable,IConfig {
    JPanel panel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JProgressBar jpb=new JProgressBar();
    IProgressActions pp;
    

    public IFileSendDialog(IProgressActions ipp) {
        // A null owner and non-modal mode keep the caller's thread from blocking on show.
        super((Frame) null, false);
        pp=ipp;
        try {
        	jbInit();
        	this.pack();
        }
        catch (Exception exception) {
                exception.printStackTrace();
        }
    }
    
    /**
     * Shows the dialog, polls pp every 50 ms until getFlag() is false, then disposes of it. Meant to
     * run on its own thread.
     */
    public void run() {
    	this.show();
    	
    	try{
      		// Forces the panel to paint at once, right after show, instead of waiting for a queued
      		// repaint.
      		RepaintManager.currentManager(this).markCompletelyDirty(panel1);
      		RepaintManager.currentManager(this).paintDirtyRegions();
      	}catch (Exception e){}
       	
    	while(true) {
    		// The flag is the only way out of the loop, so the dialog stays open until some other
    		// thread clears it.
    		if(!pp.getFlag()) break;
    		changeValue(pp.getVal());
            try {
            	Thread.sleep(50);
            }
            catch (Exception exception) {
              	System.err.println("IProgressLook :");
            	exception.printStackTrace();
            }
        }
    	this.dispose();
    }

    void jbInit() throws Exception {
    	panel1.setLayout(xYLayout1);
        xYLayout1.setWidth(300);
        xYLayout1.setHeight(40);
        getContentPane().add(panel1);
        panel1.add(jpb, new XYConstraints(10, 10, 280, 20));
        // Centers the 300 by 40 layout on pp's point: a point of (400, 300) places the dialog at
        // (250, 280).
        this.setLocation(pp.getX()-150,pp.getY()-20);
        jpb.setString(pp.getMessage());
        jpb.setStringPainted(true);
        this.setBarMinMax(pp.getMin(),pp.getMax());
        this.setTitle(pp.getTitle());
    }
    
    /**
     * バーの初期値と最大値を設定する。
     */
    public void setBarMinMax(int min,int max){
    	jpb.setMinimum(min);
    	jpb.setMaximum(max);
    }
    
    public IProgressActions getActions(){
    	return pp;
    }
    
    /**
     * バーの値を変更する。最大値以上の場合は何もしない。
     * @param val 設定する値
     */
    public void changeValue(int val){
    	if(val>=jpb.getMaximum())return;
    	jpb.setValue(val);
    	try{
          	RepaintManager.currentManager(this).markCompletelyDirty(panel1);
          	RepaintManager.currentManager(this).paintDirtyRegions();
          }catch (Exception e){}
    }
    
    public void addValue(int x){
    	int y=pp.getVal();
    	// Only the shared value changes; the bar picks it up on run's next poll.
    	pp.setVal(y+x);
    }
    
}
