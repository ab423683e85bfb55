/*
 * Polls the server in a loop for post and file status and records the results in the client
 * configuration. run first starts an IButtonFlash thread. Each pass then sends "GSPOST 1" and
 * "GSPOST 2" and sleeps for the configured interval. When new posts arrive while the frame is in
 * POST_P, the post button handler is triggered.
 */
package jp.co.mirira.sd.nri.client;

public class IPostLook implements Runnable, IConfig {
  private IClient cfg;
  private IMainFrame frame;
  private long interval;
  public IPostLook(IClient cfg, IMainFrame frame) {
    this.cfg = cfg;
    this.frame = frame;
    try {
      // The interval is configured in minutes and converted to milliseconds, so 5 becomes 300000;
      // a missing or non-numeric field falls back to DEFAULT_POSTLOOK minutes.
      interval = Integer.parseInt(this.cfg.getField("PostLookInterval:"))*1000*60;
    } catch (Exception e) {
      interval = DEFAULT_POSTLOOK*60000;
    }
  }
  public void run() {
    IButtonFlash iButtonFlash = new IButtonFlash(cfg, frame);
    new Thread(iButtonFlash).start();
    while (true) {
      getPostStatus();
      getFileStatus();
      try{
        // An interrupted sleep is only logged, and polling goes on.
        Thread.sleep(interval);
      }
      catch (Exception e) {
        System.err.println("IPostLook :");
        e.printStackTrace();
      }
    }
  }
  private void getPostStatus() {
    ISingleLineMessage m1 = new ISingleLineMessage(cfg.getSocket());
    int code = cfg.getMess().go(m1, "GSPOST 1", null);
    // Any code other than NEW_POST clears the post flag and stops the button flashing.
    if (code == NEW_POST) {
      cfg.setPostStatus(true);
		if (frame.getProc() == POST_P) {
			System.out.println("request dispatch!!");
			frame.Ctl_PostBtn_mouseReleased();
		}
    } else {
      cfg.setPostStatus(false);
      frame.buttonFlashStop();
    }
  }
  private void getFileStatus() {
    ISingleLineMessage m1 = new ISingleLineMessage(cfg.getSocket());
    int code = cfg.getMess().go(m1, "GSPOST 2", null);
    if (code == NEW_POST) {
      cfg.setFileStatus(true);
    } else {
      cfg.setFileStatus(false);
    }
  }
}
