package jp.co.mirira.sd.nri.client;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import jp.co.mirira.sd.nri.util.IQuoter;

import unnamed.FileSelector;

// メインフレームクラス
public class IMainFrame extends JFrame implements IConfig{

  private IClient cfg;
	private IClientMessage messenger;			// サーバーへのコマンド送信クラス
	private Vector progress_anime = new Vector();	// 処理中を示すアニメーション
	private int before_proc = -1;			// 直前の処理
	private int recurse_count = 0;			// HTML転送時のファイルカウンタ
	private int flash_flg = 0;				// ボタン点滅用ワーク

	private boolean send_flag = false;		// 送信フラグ

	// ファイル受信処理時、ファイルの開いたフォルダー位置
  private String recvOpenDir = null;



	// プログレス表示用ダイアログ
	private IProgressActions act;
	private IProgressDialog dlg;
	private Thread prg_t;

	// ヘルプ表示用ダイアログ
  IHelpDialog hlog = null;


	// ボタン状態
	JLabel Ctl_PostBtn;
	ImageIcon Ctl_Post_ON;
	ImageIcon Ctl_Post_OFF;
	ImageIcon Ctl_Post_SEL_ON;
	ImageIcon Ctl_Post_SEL_OFF;


	JLabel Ctl_FileBtn;
	ImageIcon Ctl_File_ON;
	ImageIcon Ctl_File_OFF;
	ImageIcon Ctl_File_SEL_ON;
	ImageIcon Ctl_File_SEL_OFF;


  IFilePost filePost;

  // *********************************************************************************
  // HTMLファイルをディレクトリに関係なく転送する
  // *********************************************************************************
  boolean html_directory_transfer(File targ){

    int respath;

    act = new IProgressActions();
    act.setTitle("HTMLディレクトリ送信");
    act.setMessage(targ.getName() + " ディレクトリ下のファイルを転送します。");
    act.setMessage2(targ.getName() + " ディレクトリを作成し、そこに転送");
    act.setMessage3("ディレクトリは作成せずに転送");
    Point pos = this.getLocation();
    Dimension sz = this.getSize();
    // Centres the dialog on the frame: at (100,50) with size 800x600 the point is (500,350).
    act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));



    IDirMessageDialog msgd = new IDirMessageDialog(act);
    msgd.show(); msgd.setVisible(false);

	// A false flag ends here without sending anything.
	if(!act.getFlag()) return false;
    respath = act.getVal();

	// 転送途中の窓を出す
    act = new IProgressActions();
    act.setTitle("ファイル送信中....");
    act.setMessage("送信中です。しばらくお待ちください。");
    pos = this.getLocation();
    sz = this.getSize();
    act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));

    // 転送するファイルの数を調べる
    recurse_count = 0;
    // Counting must finish before the dialog starts so its maximum is fixed. Only files are
    // counted, matching the one addVal(1) per file sent; a folder with 3 files and a subfolder
    // with 2 gives 5.
    recurse_transfer_count(targ, targ.getName());
    act.setMax(recurse_count);

    IFileSendDialog sdlg = new IFileSendDialog(act);
    new Thread(sdlg).start();

    // Only a response of 0 sends the top folder name as the path prefix; any other value passes
    // null. The sending runs on this thread while the dialog runs on its own.
    recurse_transfer_directories(targ, (respath == 0? targ.getName(): null));

    act.setFlag(false);

   return true;

  }

  void recurse_transfer_count(File targ, String path){

    String[] list = targ.list();
    File sub;
    for(int i = 0; i < list.length; i++){
      sub = new File(targ, list[i]);
      if(!sub.isDirectory())
        recurse_count++;
      else
        recurse_transfer_count(sub, path + "/" + sub.getName());
    }

  }


  void recurse_transfer_directories(File targ, String path){

    String[] list = targ.list();
    File sub;

    for(int i = 0; i < list.length; i++){
      sub = new File(targ, list[i]);
      if(!sub.isDirectory()){  // ファイル
        html_file_transfer(sub, path, true);
        act.addVal(1);
      }
      else{  // ディレクトリ
        recurse_transfer_directories(sub, path + "/" + sub.getName());
      }
    }
  }



  // ****************************************************************************
  // ファイル受信
  // ****************************************************************************
  void FP_SaveBtn_mouseReleased() {
    int[] sele = filePost.getSelectedRows();
    if(sele.length <= 0){
      return;  // 何も選択されていない
    }

    int i;
    IGetFile com;

    boolean ret_flg = false;
    int resp;
    int ret;

    // 保存先フォルダの初期位置
    String recv;
    if(recvOpenDir == null)
      recv = System.getProperty("user.dir");
    else
      recv = recvOpenDir;

    if(sele.length == 1){
      // recvOpenDir may still be null here, so the proposed path resolves against the working
      // directory.
      File f = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[0]));
      FileSelector.initialize(this, cfg.getField("FPosSaveTitle:"), f.getAbsolutePath(), 1);
    }
    else{
  	  FileSelector.initialize(this, cfg.getField("FPosSaveTitle:"), null, 1);
    }

    FileSelector.setCurrentDir(recv);

    FileSelector.getFolderPane().setMultiSelectionEnabled(false);


    ret = FileSelector.showDialog(this);
    // A negative result leaves recvOpenDir unchanged and receives nothing.
    if(ret < 0){
      return;
    }
    // Remembered so the next receive opens in the same folder.
    recvOpenDir = FileSelector.getCurrentDir().getAbsolutePath();

    for(i = 0; i < sele.length; i++){
      File save;
      // A typed name is used only for a single selection; null or empty falls back to the server
      // name. With several selections every file keeps its server name under the chosen folder.
      if(sele.length == 1){
        String fn = FileSelector.getFileName();
        if(fn == null){
          save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
        }
        else if(fn.equals("")){
          save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
        }
        else save = new File(recvOpenDir, fn);
      }
      else{
        save = receiveFile(recvOpenDir, (String)filePost.list.getFName(sele[i]));
      }

      com = new IGetFile(cfg.getSocket());
      act = new IProgressActions();
      Point pos = this.getLocation();
      Dimension sz = this.getSize();
      act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));
      IRecvFileWriter wr = null;
      try{
        wr = new IRecvFileWriter(save.getAbsolutePath(), act);
      }
      catch(Exception ex){
        simpleError("ファイル受信", "ファイルを作成できませんでした。", "");
        return;
      }


      resp = messenger.go(com, "GFILE " + (String)filePost.list.getFileID(sele[i]), wr);
      // Both 200 and 201 count as success. Any other code shows its message pair, and the
      // remaining selected files are not received.
      if(resp != 201 && resp != 200){
        String[] msg = cfg.getMessage(resp);
        simpleError("ファイル受信", msg[0], msg[1]);
        wr.close();
        return;
      }
      wr.close();
      ret_flg = true;
    }
    if(ret_flg){
      simpleMessage("ファイル受信", "ファイルの受信が完了しました。");
    }

    FL_ReadBtn_mouseReleased();

  }


  // サーバーから受け取ったファイル名を保存先フォルダ直下のファイルにする
  private File receiveFile(String dir, String name){
    // Only the last name part from the server is kept, so "a/b/c.txt" saved into "D:\x" becomes
    // "D:\x\c.txt"; a null dir leaves a relative file.
    return new File(dir, new File(name).getName());
  }


  // ***********************************************************************
  // 選択されたファイルの削除
  // ***********************************************************************
  void FP_DeleBtn_mouseReleased() {
    IQuoter quo;

    int[] sele = filePost.getSelectedRows();
    if(sele.length <= 0)            // 何も選択されていない
      return;

    ISingleLineMessage com = new ISingleLineMessage(cfg.getSocket());

    int i;
    int ret = sele.length;
    // One DMAIL command with handle and file ID per selected row; replies are not checked, and the
    // list is re-read once at the end.
    for(i = 0; i < ret; i++){
      quo = new IQuoter();
      quo.addWord("DMAIL");
      quo.addWord("2");
      quo.addWord((String)filePost.list.getHandle(sele[i]));
      quo.addWord((String)filePost.list.getFileID(sele[i]));
      messenger.go(com, quo.getMessage(), null);
    }

    FL_ReadBtn_mouseReleased();
  }







  // ******************************************************
  // ヘルプパネルの表示
  // ******************************************************
  private void help_show(String vect){

    // On the first call hlog is null and the exception is swallowed; afterwards the previous
    // dialog is closed so only one stays open.
    try{ hlog.dispose(); }catch(Exception temp){}

    hlog = new IHelpDialog(cfg, vect);
    hlog.show();

  }



  // ******************************************************
  // 双方向性処理を行ったボタンを点滅させる
  // ******************************************************
  public void buttonFlash(){
    try{
      if(cfg.getPostStatus()){
      	if(flash_flg == 0){
      	  // Proc values 4 and 10 pick the ON icon set for the post button; anything else uses OFF.
      	  if(before_proc == 4 || before_proc == 10)
      	    Ctl_PostBtn.setIcon(Ctl_Post_SEL_ON);
      	  else
      	    Ctl_PostBtn.setIcon(Ctl_Post_SEL_OFF);
      	}
		else{
      	  if(before_proc == 4 || before_proc == 10)
      	    Ctl_PostBtn.setIcon(Ctl_Post_ON);
      	  else
      	    Ctl_PostBtn.setIcon(Ctl_Post_OFF);
		}
	  }

	  if(cfg.getFileStatus()){
      	if(flash_flg == 0){
      	  // Proc values 5 and 14 pick the ON icon set for the file button.
      	  if(before_proc == 5 || before_proc == 14)
      	    Ctl_FileBtn.setIcon(Ctl_File_SEL_ON);
      	  else
      	    Ctl_FileBtn.setIcon(Ctl_File_SEL_OFF);
      	}
		else{
      	  if(before_proc == 5 || before_proc == 14)
      	    Ctl_FileBtn.setIcon(Ctl_File_ON);
      	  else
      	    Ctl_FileBtn.setIcon(Ctl_File_OFF);
		}
	  }

	}
	catch(Exception ex){ System.err.println("IMainFrame :"); ex.printStackTrace(); }
    // Toggled outside the try, so the 0/1 phase alternates even when a call fails.
    flash_flg = 1 - flash_flg;
  }

  // ******************************************************
  // ボタン点滅停止
  // ******************************************************
  public void buttonFlashStop(){
    // Restores the non-selected icon for both buttons whatever the status flags are.
    if(before_proc == 4 || before_proc == 10)
      Ctl_PostBtn.setIcon(Ctl_Post_ON);
    else
      Ctl_PostBtn.setIcon(Ctl_Post_OFF);

    if(before_proc == 5 || before_proc == 14)
      Ctl_FileBtn.setIcon(Ctl_File_ON);
    else
      Ctl_FileBtn.setIcon(Ctl_File_OFF);
  }



  public boolean getSendStatus(){
    return send_flag;
  }

  // ******************************************************
  // 単純なメッセージを出す
  // ******************************************************
  void simpleMessage(String titl, String mess){
    JOptionPane.showMessageDialog(this, mess, titl, JOptionPane.INFORMATION_MESSAGE);
  }

  // ******************************************************
  // エラーメッセージを出す
  // ******************************************************
  void simpleError(String titl, String mess, String code){
    JOptionPane.showMessageDialog(this, mess + "\n" + code, titl, JOptionPane.WARNING_MESSAGE);
  }


  // ******************************************************
  //　メッセージ出力
  // ******************************************************
  void startProgressMessage(String titl, String msg){
	String[] anime;
	int i;

	// Copies the frames into an array for the progress actions.
	anime = new String[progress_anime.size()];
	for(i = 0; i < anime.length; i++)
	  anime[i] = (String)progress_anime.elementAt(i);

    act = new IProgressActions();
    act.setTitle(titl);
    act.setMessage(msg);
	act.setAnime(anime);
	Point pos = this.getLocation();
	Dimension sz = this.getSize();
	act.setPos(pos.x + (sz.width / 2), pos.y + (sz.height / 2));

    dlg = new IProgressDialog(act);

    prg_t = new Thread(dlg);
	prg_t.start();

  }

  // ******************************************************
  //　メッセージを消す
  // ******************************************************
  void stopProgressMessage(){
    // Must follow startProgressMessage; dlg and prg_t are null before it and after this call.
    dlg.setVisible(false);
	dlg = null;
	prg_t.stop();
	prg_t = null;
  }


  // ******************************************************
  //　プログレスを表示するために必要な文字列を確保する
  // ******************************************************
  private void set_progress_anime() throws Exception{
	int cnt = 0;
	String tmp;

	// Reads Progress0:, Progress1:, ... until the first missing key, so Progress0, Progress1 and
	// Progress3 load only two frames. Each call appends, so calling twice repeats the frames.
	while(true){
      tmp = cfg.getField("Progress" + String.valueOf(cnt) + ":");
      if(tmp == null) break;
      progress_anime.addElement(tmp);
      cnt++;
	}
  }

  // ******************************************************
  // ファイル選択した時にサムネイルを表示する
  // ******************************************************
  static class FilePreviewer extends JComponent
  					implements PropertyChangeListener {

    final IMainFrame owner;
    ImageIcon thumbnail;
    File f;

	public FilePreviewer(IMainFrame owner, JFileChooser chooser) {
	  this.owner = owner;
      thumbnail = null;
      f = null;
      setPreferredSize(new Dimension(100, 50));
      chooser.addPropertyChangeListener(this);
    }

	/**
	 * This form is not registered with a chooser; files must be given through
	 * propertyChange(File).
	 */
	public FilePreviewer(IMainFrame owner) {
	  this.owner = owner;
      thumbnail = null;
      f = null;
      setPreferredSize(new Dimension(100, 50));
    }

    public void loadImage() {

      if(f != null) {
        ImageIcon tmpIcon = new ImageIcon(f.getPath());
        // Icons wider than 90 pixels are scaled to width 90; the height of -1 keeps the aspect
        // ratio, so 180x120 becomes 90x60.
        if(tmpIcon.getIconWidth() > 90) {
          thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90,
                                                                         -1,
                                                                         Image.SCALE_DEFAULT));
        } else {
          thumbnail = tmpIcon;
        }
      }

    }

    public void propertyChange(File f){
      this.f = f;
      // When hidden the image is not loaded here; paint loads it lazily if no thumbnail exists
      // yet.
      if(isShowing()) {
        loadImage();
        repaint();
      }
    }

	public void propertyChange(PropertyChangeEvent e) {
      String prop = e.getPropertyName();

      if(prop == JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) {
        f = (File) e.getNewValue();
        if(isShowing()) {
          loadImage();
          repaint();
        }
      }
    }

    public void paint(Graphics g) {
      if(thumbnail == null) {
        loadImage();
      }
      if(thumbnail != null) {
        // Centres the thumbnail, keeping y at least 0 and x at least 5 pixels.
        int x = getWidth()/2 - thumbnail.getIconWidth()/2;
        int y = getHeight()/2 - thumbnail.getIconHeight()/2;
        if(y < 0) {
          y = 0;
        }
        if(x < 5) {
          x = 5;
        }
        thumbnail.paintIcon(this, g, x, y);
      }
    }


  }

  // ******************************************************
  // 画像を中央に表示するためのラベルクラス
  // ******************************************************
  static class LabelViewer extends JLabel{

	final IMainFrame owner;

    public LabelViewer(IMainFrame owner) {
	  this.owner = owner;
      setPreferredSize(new Dimension(60, 60));
    }

	public void paint(Graphics g){

      Icon icon = getIcon();
      if(icon != null) {
        int x = getWidth()/2 - icon.getIconWidth()/2;
        int y = getHeight()/2 - icon.getIconHeight()/2;
        if(y < 0) {
          y = 0;
        }
        if(x < 5) {
          x = 5;
        }
        icon.paintIcon(this, g, x, y);
      }

	}

  }

}
