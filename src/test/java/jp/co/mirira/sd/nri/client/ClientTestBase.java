package jp.co.mirira.sd.nri.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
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
						final JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog)w) : null;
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
		server.stop();
	}

	private static JOptionPane find(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JOptionPane) return (JOptionPane)k;
			if (k instanceof Container) {
				JOptionPane p = find((Container)k);
				if (p != null) return p;
			}
		}
		return null;
	}

	/** Logs in through the login screen's own handler, with 'control panel only' ticked. */
	protected void login(String user, String password) {
		frame.Lgn_UserID.setText(user);
		frame.Lgn_Password.setText(password);
		frame.Lgn_CtlPOnly.setSelected(true);
		frame.Lgn_LoginBtn_mouseReleased();
	}

	/** Waits until the dialog watcher has seen n dialogs, and returns the last one. */
	protected String dialog(int n) throws InterruptedException {
		for (int i = 0; i < 100 && dialogs.size() < n; i++) Thread.sleep(50);
		return dialogs.size() < n ? null : dialogs.get(n - 1);
	}
}
