/*
 * Describes a category of file or drive by a display name, an icon, a membership test and whether
 * it can hold other entries. The interface also holds one shared instance of each category, all
 * created when the interface is first initialized. Each nested class keeps its icon in a static
 * field, which its constructor loads from an icons resource on first construction. Every later
 * instance reuses that icon. GenericFile accepts any file and is the only non-container; every
 * other category accepts just directories.
 */
package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public interface FileProp
{
	String getPresentationName();
	/**
	 * Decides membership from the file alone. Here that means either accepting everything or
	 * calling isDirectory.
	 */
	boolean testFile(File aFile);
	Icon getIcon();
	boolean isContainer();

	/**
	 * Creating these constants runs every constructor, so each category's icon is loaded at the
	 * same moment.
	 */
	GenericFile SharedGenericFile = new GenericFile();
	Folder SharedFolder = new Folder();
	FloppyDisk SharedFloppyDisk = new FloppyDisk();
	FixedDisk SharedFixedDisk = new FixedDisk();
	RemovableDisk SharedRemovableDisk = new RemovableDisk();
	OpticalDisk SharedOpticalDisk = new OpticalDisk();
	RemoteDisk SharedRemoteDisk = new RemoteDisk();


	class GenericFile implements FileProp
	{
		/**
		 * Starts null and is filled by the first constructor call; later instances skip the load.
		 */
		private static ImageIcon fileIcon = null;

		protected GenericFile() {
			// getResource resolves the relative name against the runtime class's package, so the
			// icons folder must sit beside these classes on the classpath.
			if (fileIcon == null) fileIcon = new ImageIcon(getClass().getResource("icons/File.gif"));
		}

		public String getPresentationName() { return "File"; }
		public Icon getIcon() { return fileIcon; }
		public boolean testFile(File aFile) { return true; }
		public boolean isContainer() { return false; }
	}

	class Folder implements FileProp
	{
		private static ImageIcon folderIcon = null;

		protected Folder() {
			if (folderIcon == null) folderIcon = new ImageIcon(getClass().getResource("icons/Folder.gif"));
		}

		public String getPresentationName() { return "Folder"; }
		public Icon getIcon() { return folderIcon; }
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}

	class FloppyDisk implements FileProp
	{
		private static ImageIcon floppyIcon = null;

		protected FloppyDisk() {
			if (floppyIcon == null) floppyIcon = new ImageIcon(getClass().getResource("icons/FloppyDrive.gif"));
		}

		public String getPresentationName() { return "FloppyDisk"; }
		public Icon getIcon() { return floppyIcon; }
		/**
		 * This test is identical to Folder's and to the other disk kinds, so testFile alone cannot
		 * tell a drive from an ordinary directory.
		 */
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}

	class FixedDisk implements FileProp
	{
		private static ImageIcon hardDriveIcon = null;

		protected FixedDisk() {
			if (hardDriveIcon == null) hardDriveIcon = new ImageIcon(getClass().getResource("icons/HardDrive.gif"));
		}

		public String getPresentationName() { return "FixedDisk"; }
		public Icon getIcon() { return hardDriveIcon; }
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}

	class RemovableDisk implements FileProp
	{
		private static ImageIcon removableIcon = null;

		protected RemovableDisk() {
			if (removableIcon == null) removableIcon = new ImageIcon(getClass().getResource("icons/Removable.gif"));
		}

		public String getPresentationName() { return "RemovableDisk"; }
		public Icon getIcon() { return removableIcon; }
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}

	class OpticalDisk implements FileProp
	{
		private static ImageIcon opticalIcon = null;

		protected OpticalDisk() {
			if (opticalIcon == null) opticalIcon = new ImageIcon(getClass().getResource("icons/CD-ROM.gif"));
		}

		/**
		 * The display name differs from the class name, unlike the other categories.
		 */
		public String getPresentationName() { return "CD-ROM"; }
		public Icon getIcon() { return opticalIcon; }
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}

	class RemoteDisk implements FileProp
	{
		private static ImageIcon remoteIcon = null;

		protected RemoteDisk() {
			if (remoteIcon == null) remoteIcon = new ImageIcon(getClass().getResource("icons/Remote.gif"));
		}

		public String getPresentationName() { return "RemoteDisk"; }
		public Icon getIcon() { return remoteIcon; }
		public boolean testFile(File aFile) { return aFile.isDirectory(); }
		public boolean isContainer() { return true; }
	}
}
