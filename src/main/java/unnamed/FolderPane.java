/*
 * Shows one directory's entries in a scrollable Swing list, subfolders first and files after, and
 * passes the user's picks to a FileSelector. updateList is the entry point: it clears curDir, lets
 * setCurrentDirectory read and split the directory into curList, then copies curList into the
 * FolderModel, filtering only when a filter is set and switched on. A click on a file hands its
 * name to the parent, and a double click on a folder opens it. The constructor builds the drive
 * list from DeviceSearch, or by probing drive letters when that fails.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import jp.co.mirira.sd.nri.util.ICompareAdapter;
import jp.co.mirira.sd.nri.util.IIterateAdapter;
import jp.co.mirira.sd.nri.util.ISortedCollector;

public class FolderPane
	extends JComponent
	implements SwingConstants, Accessible {
	/** parent */
	protected FileSelector parent = null;
	/** list */
	protected JList list = null;
	/** scroll pane */
	protected JScrollPane scr = null;
	/** current directory */
	protected MarkedFile curDir = null;
	/** home directory */
	protected MarkedFile homeDir = null;
	/** data model */
	protected FolderModel model = null;
	/**
	 * Entries of curDir, with folders first and then files; rebuilt by setCurrentDirectory.
	 */
	protected Vector curList = null;
	/**
	 * Scratch list of the plain files, which are appended to curList after the folders.
	 */
	protected Vector flist = null;
	protected Vector devices = null;
	protected FileFilter filter = null;
	protected boolean usefilter = false;

	/**
	 * Constructor
	 */
	public FolderPane(String dir) {
		this((dir == null) ? null : new MarkedFile(dir), null);
	}
	/**
	 * Constructor
	 */
	public FolderPane(String dir, FileFilter filter) {
		this((dir == null) ? null : new MarkedFile(dir), filter);
	}
	/**
	 * Constructor
	 */
	public FolderPane(MarkedFile dir, FileFilter filter) {
		super();

		this.filter = filter;

		this.homeDir = new MarkedFile(System.getProperty("user.dir"));

		// search devices
		searchDevices();

		// set border layour
		this.setLayout(new BorderLayout());

		// create list
		list = new JList();
		list.setCellRenderer(new FolderCellRenderer());
		list.setBackground(Color.white);
		// The model starts empty, so the list shows nothing until updateList is called.
		model = new FolderModel(null);
		list.setModel(model);

		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setVisibleRowCount(10);

		scr = new JScrollPane(list);
		scr.setBorder(BorderFactory.createLoweredBevelBorder());

		// listener
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// Both handlers act on the list's selected value, which the click has already
					// set.
					performDoubleClick(list.locationToIndex(e.getPoint()));
				}
				else {
					performSingleClick(list.locationToIndex(e.getPoint()));
				}
			}
		});

		this.add(scr, BorderLayout.CENTER);
	}
	public void setParent(FileSelector parent) {
		this.parent = parent;
	}
	/** update list */
	public void updateList(MarkedFile dir) {
		model.clear();
		// Clearing curDir first stops setCurrentDirectory from returning early on the same path,
		// so the directory is always read again.
		curDir = null;
		setCurrentDirectory(dir);
		int sz = (curList == null) ? 0 : curList.size();
		for (int i = 0; i < sz; i++) {
			// The filter is tested against folders as well as files, so a filter that rejects
			// folders also hides them.
			if (filter != null && usefilter) {
				MarkedFile f = (MarkedFile)curList.elementAt(i);
				if (filter.accept(f)) {
					model.addList(f);
				}
			}
			else {
				model.addList((MarkedFile)curList.elementAt(i));
			}
		}
		list.clearSelection();
		// Scrolls back to the top so a new listing does not open at the old scroll position.
		scr.getViewport().setViewPosition(new Point());
		if (parent != null) parent.setComboBox();
	}
	/** do double click */
	public void performDoubleClick(int p) {
		MarkedFile sel = (MarkedFile)list.getSelectedValue();
		if (sel == null) return;

		// A folder is opened in place. A file sets the parent's file name and then calls
		// performOK.
		if (sel.getType().isContainer()) {
			updateList(sel);
		}
		else {
			if (parent != null) {
				parent.setFileName(sel.getName());
				parent.performOK();
			}
		}
	}
	/** do single click */
	public void performSingleClick(int p) {
		MarkedFile sel = (MarkedFile)list.getSelectedValue();
		if (sel == null) return;

		if (sel.getType().isContainer()) {
			// noting to do
		}
		else if (parent != null) {
			parent.setFileName(sel.getName());
		}
	}


	public File getSelectedFile() {
		return (File)list.getSelectedValue();
	}
	public File[] getSelectedFiles() {
		Object[] o = list.getSelectedValues();
		// With nothing selected this returns an empty array, not null.
		File[] files = new File[o.length];
		for (int i = 0; i < o.length; i++) {
			files[i] = (File)o[i];
		}
		return files;
	}
	public MarkedFile getCurrentDirectory() {
		return curDir;
	}
	public MarkedFile getHomeDirectory() {
		return homeDir;
	}
public void setCurrentDirectory(MarkedFile dir) {
	// A null directory falls back to the process working directory, the same one used for homeDir.
	if (dir == null) {
		dir = new MarkedFile(System.getProperty("user.dir"));
	}
	if (curDir != null) {
		// The same absolute path keeps the existing curList unchanged.
		if (curDir.getAbsolutePath().equals(dir.getAbsolutePath())) {
			return;
		}
	}

	curDir = dir;
	String[] list = curDir.list();
	curList = new Vector();
	flist = new Vector();
	ISortedCollector sorter = new ISortedCollector(new ICompareAdapter() {
		public int compare(Object o1, Object o2) {
			MarkedFile f1 = (MarkedFile)o1;
			MarkedFile f2 = (MarkedFile)o2;
			return f1.getName().compareTo(f2.getName());
		}
	});
	// list() gives null when curDir is not a readable directory, which yields an empty listing.
	int lsz = (list == null) ? 0 : list.length;
	for (int i = 0; i < lsz; i++) {
		MarkedFile f = new MarkedFile(curDir, list[i]);
		sorter.add(f);
	}
	try {
		sorter.iterate(new IIterateAdapter() {
			public void proceed(Object o) throws Exception {
				MarkedFile f = (MarkedFile)o;
				if (f.getType().isContainer()) {
					curList.addElement(f);
				}
				else {
					flist.addElement(f);
				}
			}
		});
	}
	catch (Exception x) {
		// Any exception from the iteration ends up as an unchecked exception, so callers see no
		// checked error.
		throw new RuntimeException("Unknown error at sorter.iterate.");
	}
	// connect them
	int sz = flist.size();
	for (int i = 0; i < sz; i++) {
		curList.addElement(flist.elementAt(i));
	}
}
	public void setMultiSelectionEnabled(boolean b) {
		if (b) {
			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		else {
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}
	public void setFileFilter(FileFilter filter) {
		this.filter = filter;
	}
	public FileFilter getFileFilter() {
		return filter;
	}
	public void useFilter(boolean b) {
		usefilter = b;
	}

	public Vector getDeviceList() {
		return devices;
	}
	protected void searchDevices() {
		// At most 30 drive entries are read, and a null entry ends the list early.
		String[] drives = new String[30];
		devices = new Vector();
		int r;
		try {
			r = new DeviceSearch().search(drives);
		}
		catch (Exception ex) {
			_searchDevices();
			return;
		}
		// A nonzero result, an exception or a badly formed entry all fall back to probing drive
		// letters.
		if (r != 0) { // not found
			// search by filesystem
			_searchDevices();
			return;
		}
		try {
			// store
			int l = drives.length;
			for (int i = 0; i < l; i++) {
				if (drives[i] == null) break;
				StringTokenizer toker = new StringTokenizer(drives[i]);
				// Each entry needs exactly two whitespace-separated tokens, the drive name and the
				// drive type. For example "c:\ DRIVE_FIXED" gives the name "C:\" and a fixed disk.
				if (toker.countTokens() != 2) { // format error!
					// The fallback builds a new devices vector, so entries stored before the bad
					// one are dropped.
					_searchDevices();
					return;
				}
				String name = toker.nextToken().toUpperCase();
				String type = toker.nextToken();
				
				FileProp t = null;
				// マウントポイントかどうかでデバイス種別が決められない時、
				// ドライブレターがＡかＢか位で判断する。
				if (type.equals("DRIVE_REMOVABLE")) {
					if (name.charAt(0) == 'A' || name.charAt(0) == 'B') {
						t = FileProp.SharedFloppyDisk;
					}
					else {
						t = FileProp.SharedRemovableDisk;
					}
				}
				else if (type.equals("DRIVE_FIXED")) {
					t = FileProp.SharedFixedDisk;
				}
				else if (type.equals("DRIVE_CDROM")) {
					t = FileProp.SharedOpticalDisk;
				}
				else if (type.equals("DRIVE_REMOTE")) {
					t = FileProp.SharedRemoteDisk;
				}
				
				// An unknown type leaves t null, and MarkedFile then picks generic file or folder
				// from isFile().
				MarkedFile f = new MarkedFile(name, t);
				devices.addElement(f);
			}// end for
		}
		catch (Exception ex) {
			ex.printStackTrace();
			_searchDevices();
		}
	}
	protected void _searchDevices() {
		devices = new Vector();
		// A:\ is always listed without checking that it exists. B is skipped, and C through Z are
		// listed only when exists() is true.
		MarkedFile d = new MarkedFile("A:\\", FileProp.SharedFloppyDisk);
		devices.addElement(d);
		// to Z drive
		for (char c = 'C'; c <= 'Z'; c++) {
			char[] path = { c, ':', '\\' };
			String p = new String(path);
			d = new MarkedFile(p, FileProp.SharedFixedDisk);
			if (d != null && d.exists()) {
				devices.addElement(d);
			}
		}
	}

	// folder data model
	static class FolderModel
		extends AbstractListModel {
		final FolderPane owner;
		Vector lists;

		public FolderModel(FolderPane o) {
			owner = o;
			lists = new Vector();
			lists.removeAllElements();
		}
		public void update() {
			// Fired once for each added entry, so a listing of n entries sends n change events.
			fireContentsChanged(this, 0, lists.size());
		}
		public void addList(MarkedFile o) {
			lists.addElement(o);
			update();
		}
		public void clear() {
			int n = lists.size();
			lists.removeAllElements();
			// Tells the list that the rows are gone, also when no new row follows.
			if (n > 0) fireIntervalRemoved(this, 0, n - 1);
		}
		public Object getElementAt(int index) {
			return lists.elementAt(index);
		}
		public int getSize() {
			return lists.size();
		}
	}
	// list cell renderer
	static class FolderCellRenderer
		extends DefaultListCellRenderer {
		public FolderCellRenderer() {
			super();
		}
		public Component getListCellRendererComponent(JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus) {
			super.getListCellRendererComponent(list,
				value,
				index,
				isSelected,
				cellHasFocus);

			MarkedFile f = (MarkedFile)value;

			String s = f.getName();
			// A drive root has an empty name, so its full path such as "C:\" is shown instead.
			if (s.equals("")) s = f.getPath(); // for root of drive. ex) "C:\"
			setText(s);

			// When the file has no icon of its own, the renderer uses the icon of its type.
			Icon icon = f.getIcon();
			if (icon == null) {
				icon = f.getType().getIcon();
			}
			setIcon(icon);

			return this;
		}
	}
}/* FolderPane */
