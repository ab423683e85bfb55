/*
 * Builds FolderPane listings of a temporary folder and checks their order, the filter, the device
 * list, and the single removal event sent when a folder with no entries is opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderPaneTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private List<String> listing(FileFilter filter) throws Exception {
		File d = tmp.getRoot();
		// Two folders and three files with mixed case, so both the folders-first rule and the name
		// order are visible.
		new File(d, "b").mkdir();
		new File(d, "A").mkdir();
		new File(d, "z.txt").createNewFile();
		new File(d, "B.txt").createNewFile();
		new File(d, "a.txt").createNewFile();
		FolderPane pane = new FolderPane(d.getPath(), filter);
		// The filter is switched on only when one is given.
		pane.useFilter(filter != null);
		pane.updateList(new MarkedFile(d.getPath()));
		ListModel m = pane.list.getModel();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < m.getSize(); i++) names.add(((File)m.getElementAt(i)).getName());
		return names;
	}

	@Test
	public void foldersFirstThenFilesEachSortedByName() throws Exception {
		// Folders come first, then files. Files sort by raw character order, so "B.txt" comes
		// before "a.txt"; the folders "A" and "b" come out the same either way.
		assertEquals(List.of("A", "b", "B.txt", "a.txt", "z.txt"), listing(null));
	}

	@Test
	public void filterAppliesToFoldersAndFiles() throws Exception {
		FileFilter startsWithB = new FileFilter() {
			// The filter is also applied to folders, so folder "A" disappears along with "a.txt"
			// and "z.txt".
			public boolean accept(File f) { return f.getName().startsWith("b") || f.getName().startsWith("B"); }
			public String getDescription() { return "b"; }
		};
		assertEquals(List.of("b", "B.txt"), listing(startsWithB));
	}

	@Test
	public void devicesComeFromNativeSearch() {
		FolderPane pane = new FolderPane((String)null);
		// On this platform the device search yields one device, the root "/", at depth 0; "/tmp"
		// has depth 1.
		assertEquals(1, pane.getDeviceList().size());
		MarkedFile root = (MarkedFile)pane.getDeviceList().elementAt(0);
		assertEquals("/", root.getPath());
		assertEquals(FileProp.SharedFixedDisk, root.getType());
		assertEquals(0, root.getPathDepth());
		assertEquals(1, new MarkedFile("/tmp").getPathDepth());
	}

	@Test
	public void openingAnEmptyFolderTellsTheListItsRowsAreGone() throws Exception {
		new File(tmp.getRoot(), "a.txt").createNewFile();
		File empty = tmp.newFolder("empty");
		FolderPane pane = new FolderPane(tmp.getRoot().getPath(), null);
		pane.updateList(new MarkedFile(tmp.getRoot().getPath()));
		final List<Integer> removed = new ArrayList<Integer>();
		pane.list.getModel().addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			// With a removed interval starting at row 0, getIndex1()+1 is the number of rows
			// removed.
			public void intervalRemoved(ListDataEvent e) { removed.add(e.getIndex1() + 1); }
			public void contentsChanged(ListDataEvent e) {}
		});
		// The root listed two entries ("empty" and "a.txt"). Opening the empty folder must remove
		// both in one event, giving [2], and leave the model empty.
		pane.updateList(new MarkedFile(empty.getPath()));
		assertEquals(0, pane.list.getModel().getSize());
		assertEquals(List.of(2), removed);
	}
}
