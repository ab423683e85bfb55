/*
 * Runs a background loop that asks the main frame to flash its button every FlashInterval:
 * milliseconds while the client's post or file status flag is set.
 */
package jp.co.mirira.sd.nri.client;

/**
 * ボタン点滅処理
 */
public class IButtonFlash implements Runnable, IConfig{
	private IClient cfg;
	private IMainFrame frame;
	private long interval;

	public IButtonFlash(IClient cfg, IMainFrame frame){
		this.cfg = cfg;
		this.frame = frame;
		try{
			interval = Integer.parseInt(this.cfg.getField("FlashInterval:"));
		}
		catch(Exception e){
			// A missing or non-numeric interval falls back to DEFAULT_FLASH.
			interval = DEFAULT_FLASH;
		}
	}

	public void run(){
		for(;;){
			if(cfg.getPostStatus() || cfg.getFileStatus())
				frame.buttonFlash();
			try{
				Thread.sleep(interval);
			}
			catch(Exception e){
				System.err.println("IButtonFlash :");
				e.printStackTrace();
			}
		}
	}

}
