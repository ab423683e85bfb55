package jp.co.mirira.sd.nri.client;

import javax.swing.UIManager;

public class ncp  {
  boolean packFrame = false;

  public  IClient	cfg;
  public  IClientMessage messenger;
  public  IProcExec ipx;

  /**Construct the application*/
  public ncp() {

    IProgressActions act = null;
    // Progress so far is 20 after the client config and 5 more after IProcExec. The rest is
    // counted through the progress dialog.
    try {
      act = new IProgressActions();
      act.setMax(100); act.setMin(0);

      // Created before the config loads, so progress shows during loading.
      new SplashScreen (act);

      messenger = new IClientMessage();
      cfg = new IClient (messenger);
      act.addVal(20);
      ipx = new IProcExec (cfg);
      act.addVal(5);
      cfg.setExec (ipx);
      cfg.setProgressDialog(act);
    } catch(Exception e) {
      System.err.println ("IControlPanel :");
      e.printStackTrace ();
      // Any setup failure ends the program with exit status 1.
      System.exit(1);
    }

    IMainFrame frame = new IMainFrame(cfg, messenger );
    //Validate frames that have preset sizes
    //Pack frames that have useful preferred size info, e.g. from their layout
    if (packFrame) {
      frame.pack();
    }
    else {
      frame.validate();
    }

    // WindowPos gives x and y.
    int [] num = cfg.parseNum (cfg.getField ("WindowPos:"), 2);
    frame.setLocation (num [0], num [1]);

    // Pushes the value past the maximum of 100 so the splash closes itself.
    act.addVal(999);
    act.setFlag(false);

    frame.setVisible (true);
   }

  /**Main method*/
  public static void main (String[] args) {
    try {
      // Uses the Windows look and feel. If it cannot be set, the program exits.
      UIManager.setLookAndFeel ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    }
    catch(Exception e) {
      System.err.println ("ncpl :");
      e.printStackTrace ();
      System.exit (1);
    }
    new ncp();
  }
}
