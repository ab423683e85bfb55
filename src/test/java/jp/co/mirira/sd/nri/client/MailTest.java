/*
 * Sends mail between two clients through the send-mail screen, then checks the receiver's post
 * list, reading, reply quoting, deletion and the new-mail flag raised by one poll. Most buttons
 * are pressed by calling the frame's handler methods directly; back buttons and the table
 * double-click go through click. Progress is checked through getProc values and through dialogs in
 * the order they appear.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

import org.junit.Test;

/** taro (frame) writes to hanako, who runs a second client (h). */
public class MailTest extends ClientTestBase {

	private IMainFrame h;

	private void loginHanako() {
		h = loginSecond("hanako", "hanako123", 0);
		login("taro", "taro123");
	}

	/** taro opens send-mail to hanako from the user list (すべて) and types text. */
	private void writeToHanako(String text) {
		// Index 2 in the list selector is すべて; hanako is row 1 of that list.
		frame.Ctl_ListBtn_mouseReleased(2);
		frame.userInfo.tableView.setRowSelectionInterval(1, 1);
		frame.UL_WritBtn_mouseReleased();
		frame.SM_Text.setText(text);
	}

	/** Clicks a button (or double-clicks a table) through the frame's own mouse listeners. */
	private static void click(JComponent c, int count) {
		// A double click is sent as MOUSE_PRESSED with that click count, a single click as
		// MOUSE_RELEASED.
		MouseEvent e = new MouseEvent(c, count > 1 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, count, false);
		for (MouseListener l : c.getMouseListeners()) {
			// Only listeners declared inside IMainFrame, the frame's own, get the event; other
			// listeners on the component are skipped.
			if (l.getClass().getEnclosingClass() != IMainFrame.class) continue;
			if (count > 1) l.mousePressed(e); else l.mouseReleased(e);
		}
	}

	@Test
	public void sendMail() throws Exception {
		loginHanako();
		writeToHanako("x");
		assertEquals("hanako", frame.SM_To.getText());
		frame.SM_ClerBtn_mouseReleased();
		assertEquals("", frame.SM_Text.getText());
		frame.SM_SendBtn_mouseReleased();
		// The clear button emptied the text, so send refuses with dialog 1.
		assertEquals("メール送信: メッセージが記入されていません。", dialog(1));
		click(frame.SM_BackBtn, 1);
		assertEquals(2, frame.getProc());

		writeToHanako("こんにちは\n二行目");
		frame.SM_To.setText("nobody");
		frame.SM_SendBtn_mouseReleased();
		assertEquals("メール送信: ハンドル名が不正です。\n送信できませんでした。", dialog(2));
		frame.SM_To.setText("hanako");
		frame.SM_SendBtn_mouseReleased();
		// A good send gives no dialog and leaves the same getProc value the back button did.
		assertEquals(2, frame.getProc());
		h.Ctl_PostBtn_mouseReleased();
		assertEquals(1, h.mailPost.getRowCount());
		// The post list shows only the first line of the message.
		assertEquals("こんにちは", h.mailPost.list.getMsg(0));
	}

	@Test
	public void postReadReplyDelete() throws Exception {
		loginHanako();
		writeToHanako("一行目\n\n三行目");
		frame.SM_SendBtn_mouseReleased();
		h.Ctl_PostBtn_mouseReleased();
		assertEquals("taro", h.mailPost.tableView.getValueAt(0, 2));
		assertEquals("一行目", h.mailPost.tableView.getValueAt(0, 3));
		// Column 2 is the sender and column 3 the first line; the read flag is "0" before the mail
		// is opened.
		assertEquals("0", h.mailPost.list.getReadFlag(0));

		h.mailPost.tableView.setRowSelectionInterval(0, 0);
		click(h.mailPost.tableView, 2);
		assertEquals(10, h.getProc());
		assertEquals("taro hanako", h.RM_From.getText() + " " + h.RM_To.getText());
		assertEquals("一行目\n\n三行目", h.RM_Text.getText().trim());
		assertEquals("taro", h.mailAddr.list.getHandle(0));

		h.RM_WritBtn_mouseReleased();
		assertEquals("taro", h.SM_To.getText());
		// The reply quotes each non-empty line with "> " and leaves out the blank line.
		assertEquals("> 一行目\n> 三行目\n", h.SM_Text.getText());
		click(h.SM_BackBtn, 1);
		assertEquals(10, h.getProc());

		h.RM_DeleBtn_mouseReleased();
		// Deleting from the read screen returns to getProc 4 with the post list now empty.
		assertEquals(4, h.getProc());
		assertEquals(0, h.mailPost.getRowCount());
	}

	/** One poll, through IPostLook's own GSPOST 1 code. */
	private void poll() throws Exception {
		Method m = IPostLook.class.getDeclaredMethod("getPostStatus");
		// getPostStatus is private, so it is called by reflection on a new IPostLook for hanako's
		// cfg and frame.
		m.setAccessible(true);
		m.invoke(new IPostLook(secondClient.cfg, h));
	}

	@Test
	public void newMailNotice() throws Exception {
		loginHanako();
		h.Ctl_PostBtn_mouseReleased();
		writeToHanako("お知らせ");
		frame.SM_SendBtn_mouseReleased();
		// The post list was opened before the mail arrived, so it stays empty until the poll
		// refreshes it.
		assertEquals(0, h.mailPost.getRowCount());
		poll();
		assertTrue(secondClient.cfg.getPostStatus());
		assertEquals(1, h.mailPost.getRowCount());
		assertTrue(flashes(h.Ctl_PostBtn, h.Ctl_Post_SEL_ON, h.Ctl_Post_SEL_OFF));

		h.mailPost.tableView.setRowSelectionInterval(0, 0);
		h.PO_ReadBtn_mouseReleased();
		poll();
		assertFalse(secondClient.cfg.getPostStatus());
		assertFalse(flashes(h.Ctl_PostBtn, h.Ctl_Post_SEL_ON, h.Ctl_Post_SEL_OFF));
	}
}
