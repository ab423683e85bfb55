package jp.co.mirira.sd.nri.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ncpserver.Server;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the server replacement and the client the way ncp does, from the client.ini that the
 * build copies into the working directory (target/test-run). Option-pane dialogs are answered
 * with OK/YES and their texts kept in {@link #dialogs}.
 */
public abstract class ClientTestBase {

	protected static final String SEED = System.getProperty("seed");

	protected Server server;
	protected ncp app;
	protected IMainFrame frame;
	/** The client that {@link #loginSecond} started; its frame is disposed after each test. */
	protected ncp secondClient;
	protected final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());
	/** The value the next option-pane dialogs are answered with. */
	protected volatile Object answer = Integer.valueOf(JOptionPane.YES_OPTION);
	private volatile boolean watching = true;

	@Before
	public void startClient() throws Exception {
		new File("passwd").delete();
		server = Server.start(7500, 7580, SEED);
		Thread watcher = new Thread() {
			public void run() {
				// A dialog is answered once it was seen on two polls, so that its modal wait has begun.
				Set<JOptionPane> seen = new HashSet<JOptionPane>();
				while (watching) {
					for (Window w : Window.getWindows()) {
						final JOptionPane pane = w instanceof JDialog && w.isShowing() ? (JOptionPane)find((JDialog)w, k -> k instanceof JOptionPane) : null;
						if (pane != null && !seen.add(pane) && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
							dialogs.add(((JDialog)w).getTitle() + ": " + pane.getMessage());
							final Object value = answer;
							SwingUtilities.invokeLater(new Runnable() {
								public void run() { pane.setValue(value); }
							});
						}
					}
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
				}
			}
		};
		watcher.setDaemon(true);
		watcher.start();
		app = new ncp();
		frame = app.cfg.getFrame();
	}

	@After
	public void stopClient() {
		watching = false;
		if (frame != null) frame.dispose();
		if (secondClient != null) secondClient.cfg.getFrame().dispose();
		server.stop();
	}

	/** The first component in c (depth first) that p accepts, or null. */
	protected static Component find(Container c, Predicate<Component> p) {
		for (Component k : c.getComponents()) {
			Component f = p.test(k) ? k : k instanceof Container ? find((Container)k, p) : null;
			if (f != null) return f;
		}
		return null;
	}

	/**
	 * Waits for a showing window of that type (fails after 10 s), then lets its modal show() settle:
	 * a dialog hidden before show() has set up its loop would block its caller forever.
	 */
	protected static Window await(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) { Thread.sleep(300); return w; }
		throw new AssertionError(type + " not shown");
	}

	/** Runs r on the event thread: a modal dialog shown from the test thread can miss its answer. */
	protected static void onEdt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

	/** Logs in through the login screen's own handler, with 'control panel only' ticked. */
	protected void login(String user, String password) {
		login(frame, user, password, 0);
	}

	/** Logs in on f through its login screen's own handler, into space (1 = the first item; 0 = 'control panel only' ticked). */
	protected static void login(IMainFrame f, String user, String password, int space) {
		f.Lgn_UserID.setText(user);
		f.Lgn_Password.setText(password);
		f.Lgn_CtlPOnly.setSelected(space == 0);
		if (space > 0) f.Space_sel.select(space - 1);
		f.Lgn_LoginBtn_mouseReleased();
	}

	/** Starts a second client as ncp does, logs in there as {@link #login(IMainFrame, String, String, int)} does, and returns its frame. */
	protected IMainFrame loginSecond(String user, String password, int space) {
		secondClient = new ncp();
		login(secondClient.cfg.getFrame(), user, password, space);
		return secondClient.cfg.getFrame();
	}

	/** Whether label shows one of the flash icons within 2.5 s (two flash intervals). */
	protected static boolean flashes(JLabel label, Icon on, Icon off) throws InterruptedException {
		for (int i = 0; i < 50; i++, Thread.sleep(50))
			if (label.getIcon() == on || label.getIcon() == off) return true;
		return false;
	}

	/** Denies starting the command deny (none if null) and every System.exit, with a SecurityException "exit status". */
	protected static class Trap extends SecurityManager {
		final String deny;
		Trap(String deny) { this.deny = deny; }
		public void checkPermission(Permission p) {}
		public void checkExec(String cmd) { if (cmd.equals(deny)) throw new SecurityException(cmd); }
		public void checkExit(int status) { throw new SecurityException("exit " + status); }
	}

	/** Waits until the dialog watcher has seen n dialogs, and returns the last one. */
	protected String dialog(int n) throws InterruptedException {
		for (int i = 0; i < 100 && dialogs.size() < n; i++) Thread.sleep(50);
		return dialogs.size() < n ? null : dialogs.get(n - 1);
	}
}
