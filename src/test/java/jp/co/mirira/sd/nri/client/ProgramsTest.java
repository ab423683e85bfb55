/*
 * Drives the main frame's help, browser, 3D-space and option buttons and the exit path, then
 * checks what they leave behind: the help dialog, the command log file LOG, and values stored
 * through RegistoryIO. seedOptions writes the voice and option entries once for the class, and
 * dropLog deletes the log before each test so that log(n) counts only that test's commands.
 * dropRegistry deletes the registry file after the class. A launch or exit that must fail runs
 * under a Trap security manager, which is removed in a finally block so it cannot leak into later
 * tests.
 */
package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import jp.co.mirira.sd.nri.util.IParser;
import jp.co.mirira.sd.nri.util.IPasswdMaker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RegistoryIO;

/** Help, browser, 3D space, option programs and window jobs. */
public class ProgramsTest extends ClientTestBase {

	static final String HKLM = RegistoryIO.HKEY_LOCAL_MACHINE, HKCU = RegistoryIO.HKEY_CURRENT_USER;
	/**
	 * The path comes from NCP_STUB_LOG when that variable is set, else stub-commands.log in the
	 * working directory. The tests expect each started program to appear as one line here, so a
	 * different path makes log(n) wait the full 5 s and return nothing.
	 */
	static final File LOG = new File(System.getenv("NCP_STUB_LOG") != null ? System.getenv("NCP_STUB_LOG") : "stub-commands.log");
	static RegistoryIO reg;

	/** Seeds the option entries before the frame builds its option menu. */
	@BeforeClass
	public static void seedOptions() throws Exception {
		reg = new RegistoryIO();
		// The "old" value lets optionMenuStartsTheProgramsOfTheRegistry see it replaced by the
		// logged-in handle.
		reg.save(HKLM, key("VOICE_KEY"), "UserName", "1", "old");
		reg.save(HKLM, key("OPTION_KEY"), "mimio", "1", "on");
		// Multilingual, MultilingualServer and MultilingualPort reappear in the expected runjar
		// command line as the jar folder, the host and the port.
		reg.save(HKLM, key("OPTION_KEY"), "Multilingual", "1", "C:\\Program Files\\NCP");
		reg.save(HKLM, key("OPTION_KEY"), "MultilingualServer", "1", "localhost");
		reg.save(HKLM, key("OPTION_KEY"), "MultilingualPort", "1", "7600");
	}

	@AfterClass
	public static void dropRegistry() {
		// Deletes the same file RegistoryIOTest clears, so later test classes start from an empty
		// registry.
		new File(System.getenv("REGISTORY_FILE") != null ? System.getenv("REGISTORY_FILE") : "registory.dat").delete();
	}

	@Before
	public void dropLog() { LOG.delete(); }

	/**
	 * Reads a private static String constant of IProcExec by reflection, so the tests use the very
	 * key paths the class writes to without copying them. A wrong name throws
	 * NoSuchFieldException.
	 */
	static String key(String name) throws Exception {
		Field f = IProcExec.class.getDeclaredField(name);
		f.setAccessible(true);
		return (String)f.get(null);
	}

	static void release(JComponent b) {
		// Sends only a MOUSE_RELEASED at (2,2) with button 1, with no press or click, so only
		// handlers bound to mouse release react. dispatchEvent runs them on the calling thread
		// before returning.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 2, 2, 1, false));
	}

	/** The stand-ins' log once it has n lines (or after 5 s). */
	static List<String> log(int n) throws Exception {
		// Polls every 50 ms, at most 100 times, until the file exists with at least n lines. After
		// the timeout it returns whatever is there, or an empty list if there is no file, so the
		// size assertion that follows reports the shortfall instead of hanging.
		for (int i = 0; i < 100 && (!LOG.exists() || Files.readAllLines(LOG.toPath()).size() < n); i++) Thread.sleep(50);
		return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Arrays.<String>asList();
	}

	/** This client.ini without the given key. */
	IClient without(final String k) {
		// Anonymous IClient on the same messenger whose getField gives null for exactly the key k
		// and defers every other key to the normal lookup.
		return new IClient(app.messenger) {
			public String getField(String key) { return key.equals(k) ? null : super.getField(key); }
		};
	}

	@Test
	public void helpButtonOfEveryScreenShowsItsImageAndOkCloses() throws Exception {
		// Reaches IClient's private parser so each screen's help entry can be rewritten in place.
		// Appending "?" and the pair index makes the 15 image names distinct, so the icon check
		// proves each button read its own key.
		Field f = IClient.class.getDeclaredField("config_parse");
		f.setAccessible(true);
		Object[] help = { frame.Nws_HelpBtn, "NewsListHelp:", frame.NRR_HelpBtn, "NewsReadHelp:", frame.PS_HelpBtn, "PersonalHelp:",
			frame.UL_HelpBtn, "UserListHelp:", frame.OT_HelpBtn, "OtherHelp:", frame.PO_HelpBtn, "PostHelp:",
			frame.RM_HelpBtn, "ReadMailHelp:", frame.AL_HelpBtn, "AddressListHelp:", frame.SM_HelpBtn, "SendMailHelp:",
			frame.HI_HelpBtn, "HistHelp:", frame.HR_HelpBtn, "HistReadHelp:", frame.AA_HelpBtn, "AdrAddHelp:",
			frame.AO_HelpBtn, "AOHelp:", frame.FL_HelpBtn, "FileHelp:", frame.FP_HelpBtn, "FPosHelp:" };
		// The array holds button and key pairs, hence the step of 2; for example i = 4 is
		// PS_HelpBtn with "PersonalHelp:".
		for (int i = 0; i < help.length; i += 2) {
			String image = app.cfg.getField((String)help[i + 1]);
			((IParser)f.get(app.cfg)).setField((String)help[i + 1], image + "?" + i);	// one image name a screen
			release((JComponent)help[i]);
			assertTrue(frame.hlog.isShowing());
			assertEquals(image + "?" + i, ((ImageIcon)frame.hlog.HelpImg.getIcon()).getDescription());
			// The dialog must be hidden again before the next button is pressed, otherwise the
			// next isShowing check would pass on the dialog that is still open.
			frame.hlog.OkBtn.dispatchEvent(new java.awt.event.ActionEvent(frame.hlog.OkBtn, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
			assertFalse(frame.hlog.isShowing());
		}
	}

	@Test
	public void browserButtonOfEveryScreenRunsTheStartPage() throws Exception {
		JComponent[] b = { frame.Nws_BrowseBtn, frame.NRR_BrowseBtn, frame.PS_BrowseBtn, frame.UL_BrowseBtn, frame.OT_BrowseBtn,
			frame.PO_BrowseBtn, frame.RM_BrowseBtn, frame.AL_BrowseBtn, frame.SM_BrowseBtn, frame.HI_BrowseBtn,
			frame.HR_BrowseBtn, frame.AA_BrowseBtn, frame.AO_BrowseBtn, frame.FL_BrowseBtn, frame.FP_BrowseBtn };
		for (JComponent c : b) release(c);
		// All 15 buttons must log the same command. The TreeSet collapses duplicates, so a list
		// size of 15 and a one-element set together prove 15 identical launches.
		List<String> l = log(b.length);
		assertEquals(b.length, l.size());
		assertEquals("[rundll32 url.dll,FileProtocolHandler http://localhost:7580/]", new TreeSet<String>(l).toString());
		System.setSecurityManager(new Trap("rundll32"));	// as if the launcher were off the PATH
		// The security manager is removed in finally even if the release throws, so a failure
		// cannot leave later tests running under it.
		try { onEdt(() -> release(frame.Nws_BrowseBtn)); } finally { System.setSecurityManager(null); }
		assertEquals("WebBrowser起動: Ｗｅｂブラウザを起動できませんでした。\n設定を確認してください。", dialog(1));
	}

	@Test
	public void spacePopupStartsComPlaceAndSetsTheSpace() throws Exception {
		login("taro", "taro123");
		// Index 2 is the すべて entry in the order listed at the second call below, which opens the
		// user list holding UL_CPBtn.
		frame.Ctl_ListBtn_mouseReleased(2);
		release(frame.UL_CPBtn);
		assertTrue(frame.Space_pop.isShowing());
		// The popup has one item per Space<n>: entry that the client configuration answers;
		// compare the 11 items of the frame built at the end of this test.
		assertEquals(3, frame.Space_pop.getComponentCount());
		// Item 1 must start browser3d with the space1 URL, save the nickname and window width
		// under SUB_KEY, and leave getExecPlace at 2.
		frame.Space_items[1].doClick();
		assertEquals("[browser3d http://localhost:7580/space1/]", log(1).toString());
		assertEquals("taro", reg.load(HKCU, key("SUB_KEY"), "NickName", "1"));
		assertEquals(app.cfg.getField("reg_MainWindowWidth:"), reg.load(HKCU, key("SUB_KEY"), "MainWindowWidth", "3"));
		assertEquals(2, app.cfg.getExecPlace());
		frame.Ctl_ListBtn_mouseReleased(5);	// 2 groups, すべて, 1 mail group, then ロビー, 会議室
		assertEquals(1, frame.userInfo.getRowCount());
		assertEquals("taro", frame.userInfo.tableView.getValueAt(0, 1));

		// With ComPlace: absent the start must fail: the test expects the CP browser failure
		// dialog and getExecPlace back at 0.
		app.cfg.setExec(new IProcExec(without("ComPlace:")));
		onEdt(() -> frame.Space_items[0].doClick());
		assertEquals("CPBrowser起動: ＣＰブラウザを起動できませんでした。\n設定を確認してください。", dialog(1));
		assertEquals(0, app.cfg.getExecPlace());

		IClient eleven = new IClient(app.messenger) {	// Space0: to Space10:
			// The pattern matches Space3: to Space10: and SpaceExec3: to SpaceExec10:, and gives
			// the key itself as the value. This makes those entries non-null, and together with
			// the three default spaces the popup has 11 items.
			public String getField(String k) { return k.matches("Space(Exec)?([3-9]|10):") ? k : super.getField(k); }
		};
		eleven.setExec(new IProcExec(eleven));
		eleven.setProgressDialog(new IProgressActions());
		IMainFrame f = new IMainFrame(eleven, app.messenger);
		assertEquals(11, f.Space_pop.getComponentCount());
		// Disposed here so the extra frame does not stay open for the other tests.
		f.dispose();
	}

	@Test
	public void optionMenuStartsTheProgramsOfTheRegistry() throws Exception {
		login("taro", "taro123");
		release(frame.Ctl_VoiceBtn);
		assertTrue(frame.Option_pop.isShowing());
		assertEquals(3, frame.Option_pop.getComponentCount());
		// Clicking all three items starts three programs. Their log lines may arrive in any order,
		// hence the TreeSet comparison below.
		for (int i = 0; i < 3; i++) frame.Option_items[i].doClick();
		assertEquals("taro", reg.load(HKLM, key("VOICE_KEY"), "UserName", "1"));
		assertEquals(new TreeSet<String>(Arrays.asList("voicechat ", "whiteboard http://localhost:7580/board/",
			"runjar -jar C:\\Program Files\\NCP\\IChatClientFrame.jar taro " + new IPasswdMaker("taro123").getMD5() + " localhost 7600 0")),
			new TreeSet<String>(log(3)));
		// 1001 is the result expected from execMimio when the configuration has no mimioURL:
		// entry.
		assertEquals(1001, new IProcExec(without("mimioURL:")).execMimio("taro"));
	}

	@Test
	public void resizeStretchesTheListAndKeepsTheDefaultSize() throws Exception {
		login("taro", "taro123");
		frame.Ctl_ListBtn_mouseReleased(2);
		java.awt.Robot robot = new java.awt.Robot();
		// Worked case: asking for 900x700 leaves the width at 800, the list at 760x520 and the CP
		// button 20 px below the list at y 540. waitForIdle lets the resize and layout events run
		// before the bounds are read.
		frame.setSize(900, 700);
		robot.waitForIdle();
		assertEquals(new Rectangle(10, 10, 760, 520), frame.userInfo.scr.getBounds());
		assertEquals(540, frame.UL_CPBtn.getY());
		assertEquals(800, frame.getWidth());
		// At 700x400 the height stops at 600, and the list shrinks by the same 100 px to 420.
		frame.setSize(700, 400);
		robot.waitForIdle();
		assertEquals(new Rectangle(10, 10, 760, 420), frame.userInfo.scr.getBounds());
		assertEquals(600, frame.getHeight());
	}

	@Test
	public void exitEndsStartedProgramsAndRestoresTheRegistry() throws Exception {
		login("taro", "taro123");
		for (String n : "NickName SaveWindowPosition MainWindowX MainWindowY MainWindowWidth MainWindowHeight MultiUserWindowX MultiUserWindowY MultiUserWindowWidth MultiUserWindowHeight".split(" "))
			reg.save(HKCU, key("SUB_KEY"), n, n.endsWith("e") || n.endsWith("n") ? "1" : "3", "old");
		reg.save(HKLM, key("VOICE_KEY"), "UserName", "1", "old");
		IProcExec x = app.cfg.getExec();
		for (int i = 0; i < 2; i++) {	// started twice in one session
			// 200 is the result expected from a successful start. After two starts, exit must
			// still restore the "old" values seeded above, not the values current when the second
			// start ran.
			assertEquals(200, x.execComPlace("taro", "http://localhost:7580/space0/"));
			assertEquals(200, x.execVoiceChat("taro"));
		}
		Process[] p = new Process[3];
		// Three long-running processes registered as the CP browser, voice and multi processes.
		// Each must have ended within 5 s after exitProgram.
		for (int i = 0; i < 3; i++) p[i] = new ProcessBuilder("sleep", "60").start();
		app.cfg.setCPBProcess(p[0]);
		app.cfg.setVoiceProcess(p[1]);
		app.cfg.setMultiProcess(p[2]);
		System.setSecurityManager(new Trap(null));
		// The test expects exitProgram to end by throwing SecurityException under this manager. If
		// the call returns normally, fail() is reached.
		try { x.exitProgram(1); fail(); } catch (SecurityException e) {} finally { System.setSecurityManager(null); }
		for (Process q : p) assertTrue(q.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals("old", reg.load(HKCU, key("SUB_KEY"), "NickName", "1"));
		assertEquals("old", reg.load(HKCU, key("SUB_KEY"), "MainWindowWidth", "3"));
		assertEquals("old", reg.load(HKLM, key("VOICE_KEY"), "UserName", "1"));
	}
}
