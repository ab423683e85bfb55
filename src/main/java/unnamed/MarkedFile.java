package unnamed;

import java.io.File;
import java.util.Vector;

import javax.swing.Icon;

/**
 * MarkedFile is extended file class.
 * Markedfile has filetype tag to distinguish it like shell.
 */
public class MarkedFile
	extends File {
	/**
	 * Set exactly once; reading it before it is set, or setting it twice, throws.
	 */
	private FileProp type = null;
	/**
	 * @param path the file path
	 */
	MarkedFile(String path) {
		this(path, (FileProp)null);
	}
	/**
	 * @param parent MarkedFile describes parent
	 * @param child String describes child
	 */
	MarkedFile(File parent, String child) {
		// The type is derived from the file system here, so it reflects the path's state at
		// construction.
		super(parent, child);
		setType(createFileProp());
	}
	/**
	 * @param parent String name of parent
	 * @param child String name of child
	 */
	MarkedFile(String parent, String child) {
		this(parent, child, null);
	}
	/**
	 * Constructor.
	 * @param path	file path.
	 * @param prop	file property.
	 */
	public MarkedFile(String path, FileProp prop) {
		super(path);
		// A null prop derives the folder or file type from the path.
		if (prop == null) prop = createFileProp();
		setType(prop);
	}
	/**
	 * Constructor.
	 * @param parent
	 * @param child
	 * @param prop	file property.
	 */
	public MarkedFile(String parent, String child, FileProp prop) {
		super(parent, child);
		if (prop == null) prop = createFileProp();
		setType(prop);
	}
	public FileProp createFileProp() {
		// Anything that is not an existing regular file, including a missing path, counts as a
		// folder.
		if (isFile()) {
			return FileProp.SharedGenericFile;
		}
		else {
			return FileProp.SharedFolder;
		}
	}
	public FileProp getType() {
		if (type == null) {
			throw new RuntimeException("Asked for type before it was set");
		}
		return type;
	}
	public void setType(FileProp t) {
		if (type != null) {
			throw new RuntimeException("Tried to set type twice. 1) "+type+" 2) "+t);
		}
		type = t;
	}
	public Icon getIcon() {
		return getType().getIcon();
	}
	public String toString() {
		return super.toString();
	}
	/**
	 * First character of the absolute path, uppercased: "c:\x" gives 'C'.
	 */
	public char getDevice() {
		char d = getAbsolutePath().charAt(0);
		return Character.toUpperCase(d);
	}
	/**
	 * Counts ancestors: for C:\a\b\f.txt the parents C:\a\b, C:\a and C:\ give 3. A path with no
	 * parent, a root or a bare name, gives 0.
	 */
	public int getPathDepth() {
		int d = 0;
		MarkedFile f = (getParent() == null) ? null : new MarkedFile(getParent());
		while (f != null) {
			d++;
			if (f.getParent() == null) break;
			f = new MarkedFile(f.getParent());
		}
		return d;
	}
	/**
	 * Root first, this file last: C:\a\b gives [C:\, C:\a, C:\a\b].
	 */
	public Vector getPathList() {
		Vector list1 = new Vector();
		File f = this;
		while (f != null) {
			list1.addElement(f);
			if (f.getParent() == null) break;
			f = new MarkedFile(f.getParent());
		}
		Vector list2 = new Vector();
		for (int i = list1.size()-1; i >= 0; i--) {
			list2.addElement(list1.elementAt(i));
		}
		return list2;
	}
}/* MarkedFile */
