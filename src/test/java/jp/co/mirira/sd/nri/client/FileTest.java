/*
 * Runs the client's file screens against the test server: listing recipients, sending files from
 * taro to a second client logged in as jiro, uploading HTML and reading it back over HTTP on port
 * 7580, saving and deleting received files, and the file button's flashing. A file selector or
 * folder dialog is answered by a helper thread (choose, answerDirDialog) started before the button
 * handler that opens it, because that handler blocks while the dialog is modal. Option-pane
 * messages are answered by the base class watcher and read back in order with dialog(n). addJiro's
 * confirmation is always dialog 1, so the tests that call it expect their own messages from 2 on.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.FileSelector;

public class FileTest extends ClientTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The second client's frame in the tests that need a receiver; row reads the received file
	 * list from it.
	 */
	private IMainFrame jiro;

	@Test
	public void fileScreenListsAdminsThenAddressBook() throws Exception {
		login("taro", "taro123");
		addJiro();
		frame.Ctl_FileBtn_mouseReleased();
		assertEquals(5, frame.getProc());
		// The expected order is admin, then hanako, then jiro, with exactly one entry counted as
		// an admin.
		assertEquals("[admin, hanako, jiro]", handles(frame.fileAddress.list));
		assertEquals(1, frame.fileAddress.getAdminCount());
		frame.Ctl_ListSel.select("開発部");
		// Passing the selected list's index narrows the recipients to admin and jiro, and then no
		// entry is counted as an admin.
		frame.Ctl_FileBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
		assertEquals("[admin, jiro]", handles(frame.fileAddress.list));
		assertEquals(0, frame.fileAddress.getAdminCount());
		server.stop();
		// With the server stopped, the file button shows a connection error, which is dialog 2
		// because addJiro's confirmation is dialog 1.
		frame.Ctl_FileBtn_mouseReleased();
		assertEquals("送信リスト: ホストに接続出来ません。\nシステムを終了して、再度ログインして下さい。", dialog(2));
	}

	@Test
	public void sendFilesRefusesTheEmptyOneAndJiroListsTheRest() throws Exception {
		jiro = loginSecond("jiro", "jiro123", 0);
		login("taro", "taro123");
		// Contents of 3, 4 and 0 bytes; the escapes in "\0\1\2\3" are four single characters, so
		// getBytes gives 4 bytes.
		File dir = files("a.txt", "abc", "b.bin", "\0\1\2\3", "empty.txt", "");
		// Counted before sending, so progress dialogs already present in the JVM don't change the
		// check below.
		int bars = progressBars();
		sendToJiro(dir, "a.txt", "b.bin", "empty.txt");
		assertEquals("ファイル送信: [empty.txt] ０バイトのファイルは送信できません。\nOKを押すと、処理を継続します。", dialog(2));
		assertEquals("ファイル送信: ファイルの送信が完了しました。", dialog(3));
		// Two new progress dialogs, one per non-empty file, and none still showing; a showing one
		// would make progressBars return -1.
		assertEquals(bars + 2, progressBars());
		jiro.FL_ReadBtn_mouseReleased();
		assertEquals(14, jiro.getProc());
		assertEquals(2, jiro.filePost.getRowCount());
		// Each row is sender, name and size in bytes, so a.txt gives "taro a.txt 3".
		assertEquals("taro a.txt 3", row(0));
		assertEquals("taro b.bin 4", row(1));
	}

	@Test
	public void htmlUploadOfAFileAndOfAFolderIsServedOverHttp() throws Exception {
		login("taro", "taro123");
		File dir = files("page.htm", "<p>1</p>", "empty.html", "", "site/index.html", "<p>2</p>", "site/sub/p.html", "<p>3</p>");
		choose(dir, "page.htm");
		frame.FL_HtmlBtn_mouseReleased();
		assertEquals("HTML送信: HTMLのアップロードが完了しました。", dialog(1));
		assertEquals("<p>1</p>", http("taro/page.htm"));
		choose(dir, "empty.html");
		frame.FL_HtmlBtn_mouseReleased();
		assertEquals("HTML送信: ０バイトのファイルは送信できません。\n", dialog(2));
		// Option 0 makes the folder, so the files are served under taro/site/; option 1 puts the
		// folder's contents straight under taro/.
		for (int option = 0; option < 2; option++) {
			choose(dir, "site");
			answerDirDialog(option);
			frame.FL_HtmlBtn_mouseReleased();
			String top = option == 0 ? "taro/site/" : "taro/";
			assertEquals("<p>2</p>", http(top + "index.html"));
			assertEquals("<p>3</p>", http(top + "sub/p.html"));
		}
	}

	@Test
	public void filePostSavesWithOverwriteConfirmationAndDeletes() throws Exception {
		jiro = loginSecond("jiro", "jiro123", 0);
		login("taro", "taro123");
		byte[] data = new byte[3000];
		// The byte cast keeps the low 8 bits, so for example i = 300 stores 44.
		for (int i = 0; i < data.length; i++) data[i] = (byte)i;
		File dir = tmp.newFolder();
		Files.write(new File(dir, "b.bin").toPath(), data);
		sendToJiro(dir, "b.bin");
		// Cleared so that dialog(1) below is the overwrite question and not a message left from
		// addJiro or the send.
		dialogs.clear();
		jiro.FL_ReadBtn_mouseReleased();
		jiro.filePost.tableView.setRowSelectionInterval(0, 0);
		File saves = tmp.newFolder(), saved = new File(saves, "b.bin");
		// A file of the same name is already there, so saving must ask before overwriting.
		Files.write(saved.toPath(), "old".getBytes());
		answer = Integer.valueOf(JOptionPane.NO_OPTION);
		choose(saves);
		jiro.FP_SaveBtn_mouseReleased();
		assertEquals("ファイル保存: ファイルが存在します。\n上書きしますか？", dialog(1));
		assertEquals("old", new String(Files.readAllBytes(saved.toPath())));
		answer = Integer.valueOf(JOptionPane.YES_OPTION);
		choose(saves);
		jiro.FP_SaveBtn_mouseReleased();
		// Dialog 2 is the second overwrite question, answered YES; dialog 3 is the completion
		// message.
		assertEquals("ファイル受信: ファイルの受信が完了しました。", dialog(3));
		assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
		jiro.filePost.tableView.setRowSelectionInterval(0, 0);
		jiro.FP_DeleBtn_mouseReleased();
		assertEquals(0, jiro.filePost.getRowCount());
		jiro.Ctl_FileBtn_mouseReleased();
		// Once the only row is deleted, jiro's file button leads to the same getProc value taro's
		// did.
		assertEquals(5, jiro.getProc());
	}

	@Test
	public void aNewFileFlashesTheFileButtonUntilThePostListIsEmpty() throws Exception {
		jiro = loginSecond("jiro", "jiro123", 0);
		login("taro", "taro123");
		sendToJiro(files("a.txt", "abc"), "a.txt");
		Method poll = IPostLook.class.getDeclaredMethod("getFileStatus");
		poll.setAccessible(true);
		// getFileStatus is private, so it is called by reflection on a new IPostLook built from
		// the second client's cfg and frame, which makes one poll.
		poll.invoke(new IPostLook(secondClient.cfg, jiro));
		assertTrue(secondClient.cfg.getFileStatus());
		assertTrue(flashes(jiro.Ctl_FileBtn, jiro.Ctl_File_SEL_ON, jiro.Ctl_File_SEL_OFF));
		jiro.FL_ReadBtn_mouseReleased();
		jiro.filePost.tableView.setRowSelectionInterval(0, 0);
		jiro.FP_DeleBtn_mouseReleased();
		// After the only file is deleted, another poll clears the status, and no flash icon
		// appears within 2.5 s.
		poll.invoke(new IPostLook(secondClient.cfg, jiro));
		assertFalse(secondClient.cfg.getFileStatus());
		assertFalse(flashes(jiro.Ctl_FileBtn, jiro.Ctl_File_SEL_ON, jiro.Ctl_File_SEL_OFF));
	}

	/** Puts jiro into taro's address book through the address search. */
	private void addJiro() throws Exception {
		frame.AA_Handle.setText("jiro");
		frame.AA_EntyBtn_mouseReleased();
		// The first search result is taken as jiro; the confirmation must be dialog 1, so call
		// this before anything else opens a dialog.
		frame.addrSearch.tableView.setRowSelectionInterval(0, 0);
		frame.AO_AddBtn_mouseReleased();
		assertEquals("アドレス追加: jiro さんをアドレス帳に追加しました。", dialog(1));
	}

	private void sendToJiro(File dir, String... names) throws Exception {
		addJiro();
		frame.Ctl_FileBtn_mouseReleased();
		// Row 2 is jiro, after admin and hanako in taro's list.
		frame.fileAddress.tableView.setRowSelectionInterval(2, 2);
		choose(dir, names);
		// The text-send button opens the FileSelector that choose answers.
		frame.FL_TextBtn_mouseReleased();
	}

	/** Writes name/content pairs into a new folder. */
	private File files(String... nc) throws Exception {
		File dir = tmp.newFolder();
		// The arguments are name/content pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < nc.length; i += 2) {
			File f = new File(dir, nc[i]);
			// Needed for nested names such as "site/sub/p.html".
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), nc[i + 1].getBytes());
		}
		return dir;
	}

	private String row(int i) {
		IFileList l = jiro.filePost.list;
		return l.getHandle(i) + " " + l.getFName(i) + " " + l.getFSize(i);
	}

	private static String handles(IAddressList l) {
		String[] h = new String[l.size()];
		for (int i = 0; i < h.length; i++) h[i] = (String)l.getHandle(i);
		return Arrays.toString(h);
	}

	private static String http(String path) throws Exception {
		// 7580 is the HTTP port passed to Server.start in the base class.
		return new String(new URL("http://localhost:7580/" + path).openStream().readAllBytes());
	}

	/** Counts the progress dialogs made so far; -1 while one is still showing. */
	private static int progressBars() {
		int n = 0;
		// Each showing dialog subtracts 1000, so any showing one makes n negative: 3 hidden plus 1
		// showing gives 3 - 1000, returned as -1.
		for (Window w : Window.getWindows()) if (w instanceof IFileSendDialog) n += w.isShowing() ? -1000 : 1;
		return n < 0 ? -1 : n;
	}

	/** Answers the next FileSelector from another thread: opens dir, selects names, presses 開く, then 取消し if it stays open. */
	private void choose(final File dir, final String... names) {
		new Thread() {
			public void run() {
				try {
					// await sleeps 300 ms after the window shows, so the selector's modal loop is
					// running before it is answered.
					final Container d = (Container)await(FileSelector.class);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							// The list is searched only after the current folder is set to dir.
							FileSelector.setCurrentDir(dir.getPath());
							JList l = (JList)find(d, k -> k instanceof JList);
							for (int i = 0; i < l.getModel().getSize(); i++)
								if (Arrays.asList(names).contains(((File)l.getModel().getElementAt(i)).getName())) l.addSelectionInterval(i, i);
							((AbstractButton)find(d, k -> k instanceof AbstractButton && "開く".equals(((AbstractButton)k).getText()))).doClick();
							// If the selector is still open, for example because nothing was
							// selected, 取消し closes it so the blocked handler can return.
							if (d.isShowing()) ((AbstractButton)find(d, k -> k instanceof AbstractButton && "取消し".equals(((AbstractButton)k).getText()))).doClick();
						}
					});
				} catch (Exception e) { e.printStackTrace(); }
			}
		}.start();
	}

	/** Answers the next IDirMessageDialog with choice 0 (make the folder) or 1 (don't), then 送信. */
	private void answerDirDialog(final int option) {
		new Thread() {
			public void run() {
				try {
					// If this throws, the error is only printed and the test fails later on a
					// missing dialog or HTTP content.
					final IDirMessageDialog d = (IDirMessageDialog)await(IDirMessageDialog.class);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							d.CheckGroup.setSelectedCheckbox(option == 0 ? d.make_dir : d.not_make);
							// The OK button's first action listener is called directly with a
							// synthetic event instead of clicking it.
							d.OkBtn.getActionListeners()[0].actionPerformed(new ActionEvent(d.OkBtn, ActionEvent.ACTION_PERFORMED, ""));
						}
					});
				} catch (Exception e) { e.printStackTrace(); }
			}
		}.start();
	}
}
