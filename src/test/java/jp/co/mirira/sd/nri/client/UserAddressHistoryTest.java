/*
 * Exercises the user list, another user's card, the address book and the mail history through the
 * frame's handler methods. It checks the screen number from getProc, table contents and the text
 * of the last dialog. Each test logs taro in, and with space >= 0 also logs jiro in with a second
 * frame. userListByGroupAllMailGroupAndSpace and historyChoiceReadDeleteDeleteAllBack end by
 * stopping the server and checking the connection-failure dialog.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * User list, other user's card, address book and mail history. The handlers run on the
 * event thread, as the listeners run them; Swing calls from the test thread race with painting.
 */
public class UserAddressHistoryTest extends ClientTestBase {

	/**
	 * The second user's frame; it stays null unless taro() was given a space of 0 or more.
	 */
	IMainFrame jiro;

	/** Logs taro in; with space >= 0 jiro also logs in with a second client, into that space (0: control panel only). */
	void taro(int space) throws Exception {
		if (space >= 0) onEdt(() -> jiro = loginSecond("jiro", "jiro123", space));
		onEdt(() -> login("taro", "taro123"));
	}

	/** Presses the list (or address) button with the selector on item. */
	static void list(IMainFrame f, String item, boolean users) throws Exception {
		onEdt(() -> {
			f.Ctl_ListSel.select(item);
			if (users) f.Ctl_ListBtn_mouseReleased(f.Ctl_ListSel.getSelectedIndex());
			else f.Ctl_AddrBtn_mouseReleased(f.Ctl_ListSel.getSelectedIndex());
		});
	}

	String users() {
		String s = "";
		// Handles in row order, each followed by a space, then the count label; for example "taro
		// hanako 2人".
		for (int i = 0; i < frame.userInfo.getRowCount(); i++) s += frame.userInfo.list.getHandle(i) + " ";
		return s + frame.UL_Numbers.getText();
	}

	/** Writes to the user of row on f's user list (すべて) and sends text twice. */
	static void send(IMainFrame f, int row, String text) throws Exception {
		list(f, "すべて", true);
		onEdt(() -> {
			f.userInfo.tableView.setRowSelectionInterval(row, row);
			f.UL_WritBtn_mouseReleased();
			f.SM_Text.setText(text);
			f.SM_SendBtn_mouseReleased();
			// Pressing send twice sends two mails, so one send() from each side gives the four
			// history rows checked in the history test.
			f.SM_SendBtn_mouseReleased();
		});
	}

	/** Shows the history with the choice on item. */
	void hist(String item) throws Exception {
		onEdt(() -> {
			frame.HI_PostSel.select(item);
			frame.HI_PostSel_itemStateChanged();
		});
	}

	String last() {
		// Throws IndexOutOfBoundsException if no dialog has been recorded yet.
		return dialogs.get(dialogs.size() - 1);
	}

	@Test
	public void userListByGroupAllMailGroupAndSpace() throws Exception {
		taro(2);
		list(frame, "すべて", true);
		assertEquals("taro hanako jiro admin 4人", users());
		list(frame, "営業部", true);
		assertEquals("taro hanako 2人", users());
		list(frame, "プロジェクトA", true);
		assertEquals("taro jiro 2人", users());
		list(frame, "会議室", true);
		// jiro logged in with space 2, and only jiro is listed here.
		assertEquals("jiro 1人", users());
		// With the server stopped, the next list request must produce the connection-failure
		// dialog rather than a list.
		server.stop();
		list(frame, "すべて", true);
		assertTrue(last().startsWith("空間ユーザリスト: ホストに接続出来ません。"));
	}

	@Test
	public void otherCardWriteAndEntryOnce() throws Exception {
		taro(-1);
		list(frame, "すべて", true);
		onEdt(() -> {
			frame.userInfo.tableView.setRowSelectionInterval(2, 2);
			frame.UL_ReadBtn_mouseReleased();
		});
		assertEquals("7 jiro 佐藤次郎 開発部", frame.getProc() + " " + frame.OT_Handle.getText() + " " + frame.OT_Name.getText() + " " + frame.OT_Org.getText());
		assertTrue(frame.OT_Text.getText().startsWith("開発部の佐藤です。"));
		onEdt(() -> frame.OT_WritBtn_mouseReleased());
		assertEquals("9 jiro", frame.getProc() + " " + frame.SM_To.getText());
		onEdt(() -> frame.OT_EntyBtn_mouseReleased());
		assertEquals("アドレス追加: jiro さんをアドレス帳に追加しました。", last());
		// A second entry of the same user must report that the user is already registered and must
		// not add a duplicate, as the count of 1 below shows.
		onEdt(() -> frame.OT_EntyBtn_mouseReleased());
		assertEquals("アドレス追加: このユーザーは既に登録されています。\n", last());
		list(frame, "すべて", false);
		assertEquals(1, frame.mailAddr.list.size());
	}

	@Test
	public void addressBookSearchAddWriteDelete() throws Exception {
		taro(-1);
		list(frame, "すべて", false);
		assertEquals("3 0", frame.getProc() + " " + frame.mailAddr.list.size());
		onEdt(() -> {
			frame.AL_AddBtn_mouseReleased();
			frame.AA_Handle.setText("nobody");
			frame.AA_EntyBtn_mouseReleased();
		});
		// "nobody" matches no user and leads to screen 16, while the partial handle "ji" leads to
		// screen 15 with one row.
		assertEquals(16, frame.getProc());
		onEdt(() -> {
			frame.AL_AddBtn_mouseReleased();
			frame.AA_Handle.setText("ji");
			frame.AA_EntyBtn_mouseReleased();
		});
		assertEquals("15 1", frame.getProc() + " " + frame.addrSearch.getRowCount());
		onEdt(() -> {
			frame.addrSearch.tableView.setRowSelectionInterval(0, 0);
			frame.AO_AddBtn_mouseReleased();
		});
		assertEquals("アドレス追加: jiro さんをアドレス帳に追加しました。", last());
		list(frame, "営業部", false);
		// jiro is not in 営業部, so the book filtered by that group is empty.
		assertEquals(0, frame.mailAddr.list.size());
		list(frame, "すべて", false);
		onEdt(() -> {
			frame.mailAddr.tableView.setRowSelectionInterval(0, 0);
			frame.AL_WritBtn_mouseReleased();
		});
		assertEquals("9 jiro", frame.getProc() + " " + frame.SM_To.getText());
		list(frame, "すべて", false);
		onEdt(() -> {
			frame.mailAddr.tableView.setRowSelectionInterval(0, 0);
			frame.AL_DeleBtn_mouseReleased();
		});
		assertEquals("アドレス削除: jiro さんをアドレス帳から削除しました。", last());
		assertEquals(0, frame.mailAddr.list.size());
	}

	@Test
	public void historyChoiceReadDeleteDeleteAllBack() throws Exception {
		taro(0);
		send(frame, 2, "taroから");
		send(jiro, 0, "jiroから");
		list(frame, "すべて", false);
		onEdt(() -> {
			frame.mailAddr.tableView.setRowSelectionInterval(0, 0);
			frame.AL_HistBtn_mouseReleased();
		});
		// Four rows are expected: two mails sent each way. The 受信 and 送信 choices then split them
		// two and two.
		assertEquals("11 jiro 送受信 4", frame.getProc() + " " + frame.HI_Handle.getText() + " " + frame.HI_PostSel.getSelectedItem() + " " + frame.histInfo.getRowCount());
		hist("受信");
		assertEquals(2, frame.histInfo.getRowCount());
		hist("送信");
		assertEquals(2, frame.histInfo.getRowCount());
		onEdt(() -> {
			// Row 1 of the 送信 view is taro's mail to jiro; going back keeps that view with its 2
			// rows.
			frame.histInfo.tableView.setRowSelectionInterval(1, 1);
			frame.HI_ReadBtn_mouseReleased();
		});
		assertEquals("12 taro jiro taroから", frame.getProc() + " " + frame.HR_From.getText() + " " + frame.HR_To.getText() + " " + frame.HR_Text.getText().trim());
		onEdt(() -> frame.HR_BackBtn_mouseReleased());
		assertEquals("11 2", frame.getProc() + " " + frame.histInfo.getRowCount());
		onEdt(() -> {
			frame.histInfo.tableView.setRowSelectionInterval(0, 0);
			frame.HI_ReadBtn_mouseReleased();
			// Deleting from the read screen returns to the history, with one sent mail left.
			frame.HR_DeleBtn_mouseReleased();
		});
		assertEquals("11 1", frame.getProc() + " " + frame.histInfo.getRowCount());
		hist("送受信");
		onEdt(() -> {
			frame.histInfo.tableView.setRowSelectionInterval(0, 0);
			// Three mails remain in 送受信 (two received and one sent). Deleting the selected one
			// leaves 2, and delete-all leaves 0.
			frame.HI_DeleBtn_mouseReleased();
		});
		assertEquals(2, frame.histInfo.getRowCount());
		onEdt(() -> frame.HI_DelABtn_mouseReleased());
		assertEquals(0, frame.histInfo.getRowCount());
		server.stop();
		hist("受信");
		assertTrue(last().startsWith("履歴リスト: ホストに接続出来ません。"));
	}
}
