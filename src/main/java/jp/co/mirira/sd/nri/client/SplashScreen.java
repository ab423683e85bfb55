/*
 * Shows a centred borderless window with an image and a progress bar while the program loads. A 20
 * ms Swing timer copies the IProgressActions value onto the bar. Once the value reaches the bar
 * maximum of 100, the timer stops and the window is disposed. The constructor builds the window at
 * once but shows it later on the event thread.
 */
package jp.co.mirira.sd.nri.client;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SplashScreen {

    private JWindow splashScreen  = null;
    private JProgressBar progressBar;
    private JLabel splashLabel = null;
    private Timer timer = null;

    private IProgressActions act = null;

    public SplashScreen ( IProgressActions a ) {

      act = a;

      createSplashScreen();
      SwingUtilities.invokeLater(new Runnable () {
          public void run() {
            showSplashScreen();
          }
      });

    }

    public void createSplashScreen () {
      // splash.gif is loaded as a resource relative to this class's package.
      ImageIcon splashicon = new ImageIcon (getClass().getResource ("splash.gif"));
      splashLabel = new JLabel (splashicon);

      progressBar = new JProgressBar (JProgressBar.HORIZONTAL, 0, 100);
      progressBar.setStringPainted (true);
      progressBar.setString ("システムローディング中...");

      splashScreen = new JWindow ();
      splashScreen.getContentPane().add (splashLabel, "North");
      splashScreen.getContentPane().add (progressBar, "South");
      splashScreen.pack ();

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension splashSize = splashScreen.getSize ();

      // Centres the window. For example, a screen 1024 wide and a splash 400 wide give x = 512 -
      // 200 = 312.
      splashScreen.setLocation (screenSize.width/2 - splashSize.width/2,
                                screenSize.height/2 - splashSize.height/2);


      // Created here but only started by showSplashScreen.
      timer = new Timer( 20, createAction () );
    }

    public void showSplashScreen () {
      splashScreen.show ();
      timer.start ();
    }

    public void hideSplash () {
      splashScreen.dispose ();
      splashScreen = null;
      splashLabel = null;
    }

    public Action createAction () {
     return new ProgressAction (this, "load-system");
    }

   /**
    * Static, so it reaches the splash only through owner, reading its private fields directly.
    */
   static class ProgressAction extends AbstractAction {

      final SplashScreen owner;

      public void actionPerformed (ActionEvent e) {

        // For example, a value of 25 shows 25%. Any value of 100 or more stops the timer and
        // closes the window.
        if (owner.act.getVal() < owner.progressBar.getMaximum ()) {
          owner.progressBar.setValue (owner.act.getVal());
        } else {
          if (owner.timer != null) {
            owner.timer.stop ();
            // Cleared so that the null check above skips stopping it a second time.
            owner.timer = null;
          }
          owner.hideSplash();
        }
      }

      ProgressAction (SplashScreen s, String name) {
        super (name);
        owner = s;
      }

    }
}
