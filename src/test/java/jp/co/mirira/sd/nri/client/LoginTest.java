/*
 * Covers the client's login screen: it shows at start, a good login fills the control bar lists
 * and news, and each bad input or a stopped server gives its own dialog while later logins still
 * work. A saved password file lets the next start log in without typing. Logging into a space
 * starts the browser command, sends a fixed sequence of protocol lines, and closing the window
 * ends the program. For that last test, tap puts a relay between client and server to record every
 * byte the client writes.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import ncpserver.Server;

import org.junit.After;
import org.junit.Test;

public class LoginTest extends ClientTestBase {

	/**
	 * The password value expected both in the passwd file and in the AUTH line; it is not the
	 * typed password.
	 */
	private static final String TARO_MD5 = "80e14bdc86dcdc4a2aab4da1da778b54";

	/** Between the client (7500) and the server (moved to 7501): keeps what the client sends. */
	private ServerSocket tap;
	/**
	 * A StringBuffer, because a pipe thread appends while the test thread reads.
	 */
	private final StringBuffer sent = new StringBuffer();

	@After
	public void closeTap() throws IOException {
		// Closing the socket makes accept throw, which ends the relay loop.
		if (tap != null) tap.close();
	}

	@Test
	public void startShowsTheLoginScreen() {
		assertTrue(frame.isShowing());
		assertTrue(frame.LoginPanel.isShowing());
		// At least two spaces, because the last test logs into the second one.
		assertTrue(frame.Space_sel.getItemCount() >= 2);
	}

	@Test
	public void loginFillsTheListSelectorAndTheNews() {
		login("taro", "taro123");
		assertEquals("[]", dialogs.toString());
		assertTrue(app.cfg.getLogin());
		assertTrue(frame.ControlBar.isShowing());
		assertEquals("すべて", frame.Ctl_ListSel.getItem(2));
		assertEquals("プロジェクトA", frame.Ctl_ListSel.getItem(3));
		assertEquals(3, frame.newsList.list.size());
	}

	@Test
	public void loginErrorsLeaveTheLoginScreenWorking() throws Exception {
		// Wrong password, unknown handle, empty handle, empty password, then a stopped server; the
		// list asserted below follows this order.
		login("taro", "wrong");
		login("nobody", "taro123");
		login("", "taro123");
		login("taro", "");
		server.stop();
		login("taro", "taro123");
		// Reassigned so that the base class's @After stops the new server.
		server = Server.start(7500, 7580, SEED);
		assertFalse(app.cfg.getLogin());
		login("taro", "taro123");
		assertEquals(Arrays.asList(
			"ログイン: パスワードが不正です。\n再入力して下さい。",
			"ログイン: ハンドル名が不正です。\n再入力して下さい。",
			"ログイン: ログインユーザが入力されていません。\n入力して、再度ログインして下さい。",
			"ログイン: パスワードが入力されていません。\n入力して、再度ログインして下さい。",
			"ログイン: ホストに接続出来ません。\nシステムを終了して、再度ログインして下さい。"), dialogs);
		assertTrue(app.cfg.getLogin());
		assertTrue(frame.ControlBar.isShowing());
	}

	@Test
	public void savedPasswordLogsInAtTheNextStart() throws Exception {
		frame.Lgn_SavePwd.setSelected(true);
		login("taro", "taro123");
		// passwd is written in the working directory, and the base class deletes it before each
		// test.
		assertEquals(Arrays.asList("User: taro", "Pwd: " + TARO_MD5, "Checked: true"),
			Files.readAllLines(Paths.get("passwd")));
		frame.dispose();
		// A fresh ncp plays the next start; the fields are reassigned so that @After disposes the
		// new frame.
		app = new ncp();
		frame = app.cfg.getFrame();
		assertTrue(frame.Lgn_SavePwd.isSelected());
		assertEquals("taro", frame.Lgn_UserID.getText());
		// The password field is filled with the stored value, and the login button sends it as it
		// stands.
		assertEquals(TARO_MD5, new String(frame.Lgn_Password.getPassword()));
		frame.Lgn_LoginBtn_mouseReleased();
		assertEquals("[]", dialogs.toString());
		assertTrue(app.cfg.getLogin());
	}

	@Test
	public void loginInASpaceStartsTheBrowserAndClosingQuits() throws Exception {
		tap();
		// Deleted first, so later reads see only what this test starts.
		String log = System.getenv("NCP_STUB_LOG") == null ? "stub-commands.log" : System.getenv("NCP_STUB_LOG");
		new File(log).delete();
		// REGISTORY_FILE must be set in the environment, or new File(null) throws
		// NullPointerException.
		new File(System.getenv("REGISTORY_FILE")).delete();
		login(frame, "taro", "taro123", 2);
		assertEquals("[]", dialogs.toString());
		assertTrue(registry().contains("\tNickName\t1\ttaro\n"));
		// Polls for up to 5 s (100 × 50 ms), because the browser start and the last GSPOST come
		// after login returns.
		for (int i = 0; i < 100 && !(read(log).contains("/space1/") && sent.toString().contains("GSPOST 2\r\n")); i++) Thread.sleep(50);
		assertTrue(read(log).contains("browser3d " + app.cfg.getField("SpaceExec1:") + "\n"));
		assertEquals("AUTH taro " + TARO_MD5 + " 2\r\nGGROUP\r\nGUID\r\nGADDRLIST *\r\nGMAILGROUP\r\nGNEWSLIST\r\n"
			+ "GSPOST 1\r\nGSPOST 2\r\n", sent.toString());

		// Trap(null) blocks no command but turns System.exit into a SecurityException, so the exit
		// status can be checked; it is removed in finally.
		System.setSecurityManager(new Trap(null));
		try {
			frame.processWindowEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			fail("the program did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// QUIT goes to the server before the program exits.
		assertTrue(sent.toString().endsWith("GSPOST 2\r\nQUIT\r\n"));
	}

	private static String read(String file) throws IOException {
		// ISO-8859-1 turns each byte into one char; a missing file reads as "".
		return new File(file).exists() ? new String(Files.readAllBytes(Paths.get(file)), "ISO-8859-1") : "";
	}

	private static String registry() throws IOException {
		return read(System.getenv("REGISTORY_FILE"));
	}

	/** Moves the server to port 7501 and puts a relay on 7500 that copies what the client sends into sent. */
	private void tap() throws IOException {
		server.stop();
		server = Server.start(7501, 7580, SEED);
		tap = new ServerSocket(7500, 50, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					while (true) {
						// Each client connection gets its own server connection on 7501; only the
						// client-to-server direction is copied into sent.
						Socket c = tap.accept(), s = new Socket(InetAddress.getLoopbackAddress(), 7501);
						pipe(s.getInputStream(), c.getOutputStream(), null);
						pipe(c.getInputStream(), s.getOutputStream(), sent);
					}
				} catch (IOException e) {}
			}
		}.start();
	}

	private static void pipe(final InputStream in, final OutputStream out, final StringBuffer copy) {
		Thread t = new Thread() {
			public void run() {
				try {
					// Bytes are copied one at a time, so sent grows as soon as the client writes;
					// on end of input out is closed so the other side sees the end too.
					for (int b; (b = in.read()) >= 0; out.write(b)) if (copy != null) copy.append((char)b);
					out.close();
				} catch (IOException e) {}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
