/*
 * Opens a FileSelector, finds it among the open windows, points it at a temporary folder, and
 * checks that mkdir creates "new" and then "new 1" once "new" exists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Needs a display (CI runs the tests under xvfb-run).
public class FileSelectorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mkdirAppendsNumberWhenNameExists() {
		FileSelector.initialize(null, "t", null, FileSelector.LOAD_MODE);
		FileSelector sel = null;
		// The selector is taken from Window.getWindows(); if several selectors are open, the last
		// one found is used.
		for (Window w : Window.getWindows()) {
			if (w instanceof FileSelector) sel = (FileSelector)w;
		}
		FileSelector.setCurrentDir(tmp.getRoot().getPath());
		assertEquals(new File(tmp.getRoot(), "new"), sel.mkdir("new"));
		File second = sel.mkdir("new");
		assertEquals(new File(tmp.getRoot(), "new 1"), second);
		assertTrue(second.isDirectory());
		sel.dispose();
	}
}
