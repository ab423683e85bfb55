/*
 * Covers the news list and its reading screen, editing the user's own card, and uploading and
 * removing the card image, against the fixed data of the test server. In the image test, the image
 * button opens two modal dialogs one after the other, so drive answers them from another thread,
 * started before the button handler runs. drive also records what the file selector showed in
 * listed and preview for the test thread to check.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.FileSelector;

/** Issue 5: news list and read, own card, own image. */
public class NewsCardImageTest extends ClientTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/** What the file selector showed: listed entries and the preview width. */
	volatile int listed = -1, preview = -1;

	@Test
	public void newsListReadBackAndAVanishedItem() throws Exception {
		login("taro", "taro123");
		JTable t = frame.newsList.tableView;
		assertEquals("営業会議", t.getValueAt(1, 1));
		assertEquals("2001.04.02 10:30", t.getValueAt(1, 2));
		assertEquals("営業部", t.getValueAt(1, 3));
		t.setRowSelectionInterval(2, 2);
		// Row 2 was selected, so its item opens on the reading screen.
		frame.Nws_ReadBtn_mouseReleased();
		assertTrue(frame.NewsReadPanel.isShowing());
		assertEquals("佐藤次郎", frame.NRH_NameT.getText());
		assertEquals("開発部", frame.NRH_OrgT.getText());
		assertEquals("2001.04.03 17:15", frame.NRH_DateT.getText());
		assertEquals("タイトル：保守作業\n4月7日(土)の夜に保守作業を行います。\n作業中はログインできません。\n",
				frame.NRR_List.getText());
		// The back button's first listener is called with a null event.
		frame.NRR_BackBtn.getMouseListeners()[0].mouseReleased(null);
		assertTrue(frame.NewsPanel.isShowing());
		// an item the server no longer holds
		frame.newsList.list.setElementAt("9", 2);
		t.setRowSelectionInterval(2, 2);
		frame.Nws_ReadBtn_mouseReleased();
		assertTrue(dialog(1).startsWith("ニュース: "));
		// Reading the replaced item shows a dialog and stays on the news panel.
		assertTrue(frame.NewsPanel.isShowing());
	}

	@Test
	public void ownCardUpdateClearAndServerGone() throws Exception {
		login("taro", "taro123");
		frame.Ctl_CardBtn_mouseReleased();
		assertEquals("taro", frame.PS_Handle.getText());
		assertEquals("山田太郎", frame.PS_Name.getText());
		assertEquals("営業部", frame.PS_Org.getText());
		assertEquals(0, frame.PS_FaceSel.getSelectedIndex());
		assertEquals("営業部の山田です。\nよろしくお願いします。\n", frame.PS_Text.getText());
		frame.PS_Text.setText("新しい紹介文");
		// Face index 3 and the new text should both come back after the card is reopened.
		frame.PS_FaceSel.select(3);
		frame.PS_UpdBtn_mouseReleased();
		frame.Ctl_CardBtn_mouseReleased();
		assertEquals(3, frame.PS_FaceSel.getSelectedIndex());
		// The saved text comes back with a trailing newline.
		assertEquals("新しい紹介文\n", frame.PS_Text.getText());
		// The clear button's first listener is called with a null event; an update afterwards
		// saves the empty text.
		frame.PS_ClerBtn.getMouseListeners()[0].mouseReleased(null);
		frame.PS_UpdBtn_mouseReleased();
		frame.Ctl_CardBtn_mouseReleased();
		assertEquals("", frame.PS_Text.getText());
		// None of the steps above opened a dialog.
		assertEquals("[]", dialogs.toString());
		server.stop();
		frame.PS_UpdBtn_mouseReleased();
		assertTrue(dialog(1).startsWith("個人情報: "));
	}

	@Test
	public void ownImageTooBigUploadAndRemove() throws Exception {
		File gif = tmp.newFile("face.gif"), big = tmp.newFile("big.gif");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);
		// 40961 bytes is one byte more than 40 × 1024 = 40960, just past the limit named in the
		// refusal.
		Files.write(big.toPath(), new byte[40961]);
		// A third file in the folder, while the selector is expected to list only two entries.
		tmp.newFile("note.txt");
		login("taro", "taro123");
		frame.Ctl_CardBtn_mouseReleased();
		drive(big);
		frame.PS_ImgBtn_mouseReleased();
		assertEquals("イメージ送信: 40KBを越えるファイルは送信できません。\n", dialog(1));
		drive(gif);
		frame.PS_ImgBtn_mouseReleased();
		assertEquals(2, listed);
		// The preview is as wide as the 40×30 GIF written above.
		assertEquals(40, preview);
		ImageIcon i = (ImageIcon)frame.PS_Imagelb.getIcon();
		// After upload, the icon is loaded from the HTTP port under the user's image folder, with
		// the GIF's height of 30.
		assertEquals("http://localhost:7580/3d-ies/userImage/taro/face.gif", i.getDescription());
		assertEquals(30, i.getIconHeight());
		drive(null);
		frame.PS_ImgBtn_mouseReleased();
		assertEquals("イメージ削除: taro さんのイメージを削除しました。", dialog(2));
		frame.Ctl_CardBtn_mouseReleased();
		// After removal, reopening the card shows the default image.
		assertEquals("images/person.gif", ((ImageIcon)frame.PS_Imagelb.getIcon()).getDescription());
		// Only the size refusal and the removal message appeared.
		assertEquals(2, dialogs.size());
	}

	/**
	 * From another thread, answers the modal dialogs the image button opens: the register/remove
	 * choice (remove when file is null), then the file selector, where file is picked and opened.
	 */
	void drive(final File file) {
		new Thread() {
			public void run() {
				try {
					final IDirMessageDialog d = (IDirMessageDialog)await(IDirMessageDialog.class);
					SwingUtilities.invokeAndWait(() -> {
						d.CheckGroup.setSelectedCheckbox(file == null ? d.not_make : d.make_dir);
						// OK's first action listener is called directly with a null event.
						d.OkBtn.getActionListeners()[0].actionPerformed(null);
					});
					// Choosing removal opens no file selector, so the thread ends here.
					if (file == null) return;
					final FileSelector f = (FileSelector)await(FileSelector.class);
					SwingUtilities.invokeAndWait(() -> {
						FileSelector.setCurrentDir(file.getParent());
						JList l = (JList)find(f, k -> k instanceof JList);
						listed = l.getModel().getSize();
						l.setSelectedValue(file, false);
						f.setFileName(file.getName());
						// The preview is read from the AccViewer component before 開く closes the
						// selector.
						preview = ((JLabel)find(f, k -> k.getClass().getSimpleName().equals("AccViewer"))).getIcon().getIconWidth();
						((JButton)find(f, k -> k instanceof JButton && "開く".equals(((JButton)k).getText()))).doClick();
					});
				} catch (Exception e) {
					// Errors are only printed, so a failure here shows up as a later failed
					// assertion.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
