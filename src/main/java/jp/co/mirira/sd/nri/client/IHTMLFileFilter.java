/*
 * Filters a Swing file chooser by lowercasing each extension both when it is added and when a file
 * is tested, so the stored list decides which files appear.
 */
package jp.co.mirira.sd.nri.client;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the files whose extension was added (case ignored).
 */
public class IHTMLFileFilter extends FileFilter {

  private Vector extensions = new Vector();
  private String description;

  public void addExtension(String ext) {
    extensions.addElement(ext.toLowerCase());
  }

  public void setDescription(String desc) {
    description = desc;
  }

  public String getDescription() {
    return description;
  }

  public boolean accept(File f) {
    if (f.isDirectory()) return true;
    String name = f.getName();
    int dot = name.lastIndexOf('.');
    // Only the text after the last dot counts: "a.tar.GZ" matches an added "gz", and a name
    // without a dot never matches.
    return dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
  }
}
