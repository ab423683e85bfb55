/*
 * Builds a scrollable, read-only Swing table of posts whose colours, fonts, scroll-bar sizes and
 * icons come from "PostList…" configuration fields read once in the constructor. setObject takes
 * raw message strings and parses each one with IQuoter into a field Vector. It keeps those vectors
 * in list and fills a six-column grid, padded with blank rows to at least five. It then installs a
 * model backed by that grid and reapplies the renderers, widths and scroll-bar settings.
 * getSelectedRow and getRowCount read the Vector given to the last setObject call, so setObject
 * must run before either is used.
 */
package jp.co.mirira.sd.nri.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.mirira.sd.nri.util.IQuoter;

public class IMailPost {

  public JTable tableView = null;
  public JScrollPane scr = null;

  /**
   * Parsed field vectors, one per real message, in row order, so a row index from getSelectedRow
   * also indexes this list; replaced on every setObject call.
   */
  public IMailList list = null;

  /**
   * Backing grid for the table model, at least five rows by six columns; the model reads it live,
   * so replacing it changes what the table shows.
   */
  private Object[][] _obj = null;

  private Vector _vec = null;
  private int _row;
  private int _col;

  /**
   * Preferred pixel width of each column; its length is the model's column count, and setObject's
   * column loop expects six entries.
   */
  private final int[] _widths = new int[] { 20, 20, 80, 100, 100, 100 };

  /**
   * These per-column arrays are filled by IAttributesParser; an entry stays null when its field is
   * absent or parsing throws part-way.
   */
  private Color[] _colors = null;
  private Font[] _fonts = null;
  private ImageIcon[] _icons = null;
  private ImageIcon _new_post = null;
  private ImageIcon _transparent = null;

  private ncpCellRenderer[] _cellRenderer = null;

  private int _vscroll = 0;
  private int _hscroll = 0;

  /**
   * Stays null unless PostListScrollBackground is configured; setObject passes it to both scroll
   * bars either way.
   */
  private Color _scrcolor = null;

  public IMailPost(IClient cfg) {
  	tableView = new JTable();
  	scr = new JScrollPane(tableView,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// The background field is read without a null check and taken as three numbers forming an
		// RGB colour; the selection and scroll colours below are optional.
		int[] c = cfg.parseNum(cfg.getField("PostListBackground:"),3);
		tableView.setBackground(new Color(c[0],c[1],c[2]));
		scr.setBackground(new Color(c[0],c[1],c[2]));
		tableView.setRowHeight(18);
    if (cfg.getField("PostListSelectedForeground:") != null) {
		int[] d = cfg.parseNum(cfg.getField("PostListSelectedForeground:"),3);
		tableView.setSelectionForeground(new Color(d[0],d[1],d[2]));
    }
    if (cfg.getField("PostListSelectedBackground:") != null) {
		int[] e = cfg.parseNum(cfg.getField("PostListSelectedBackground:"),3);
		tableView.setSelectionBackground(new Color(e[0],e[1],e[2]));
    }
	if (cfg.getField("PostListScrollBackground:") != null) {
		int[] f = cfg.parseNum(cfg.getField("PostListScrollBackground:"),3);
		_scrcolor = new Color(f[0],f[1],f[2]);
		scr.setBackground(_scrcolor);
	}
    String cls = cfg.getField("PostListCellsForeground:");
    String atr = cfg.getField("PostListCellsAttributes:");
    _colors = new Color[6];
    _fonts = new Font[6];
    _icons = new ImageIcon[6];
    // A parse failure is only logged, so construction goes on with whatever colours, fonts and
    // icons were filled before the exception.
    try {
      if (cls != null)   IAttributesParser.makeForegroundColors(cls, _colors);
      if (atr != null)   IAttributesParser.makeAttributes(atr, _fonts, _icons);
    } catch (Exception e) {
      System.out.println("Attributes parse error in IMailPost.");
      e.printStackTrace();
    }
   // One renderer per column, built from the colour and font at the same index, which may be null.
   _cellRenderer = new ncpCellRenderer[6];
   for (int i = 0; i < _cellRenderer.length; i++) {
     _cellRenderer[i] = new ncpCellRenderer(_colors[i], _fonts[i]);
   }
   tableView.setCellSelectionEnabled(false);
   tableView.setShowHorizontalLines(false);
   tableView.setShowVerticalLines(false);
   tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   // With auto-resize off, the widths in _widths are kept as set and wider content scrolls
   // horizontally.
   tableView.setAutoResizeMode(tableView.AUTO_RESIZE_OFF);
   // Only the first number of each size field is used; setObject applies these as the vertical
   // bar's width and the horizontal bar's height.
   _vscroll = cfg.parseNum(cfg.getField("PostListVSsize:"), 1)[0];
   _hscroll = cfg.parseNum(cfg.getField("PostListHSsize:"), 1)[0];
   _new_post = new ImageIcon(cfg.getField("NewPostImage:"));
   _transparent = new ImageIcon(cfg.getField("TransparentImage:"));
  }

  public void setObject(Vector v, Hashtable names, Hashtable images, Vector imgN) {
    list = new IMailList();
    _vec = v;
  	// The table always shows at least five rows: with two messages rows 2 to 4 are blank padding,
  	// and with seven messages there are exactly seven rows.
  	int rowCount = (_vec.size() < 5) ? 5 : _vec.size();
  	_obj = new Object[rowCount][6];
  	Vector cap;
  	String user, date, sec;
  	ImageIcon anime;
  	int newflag;
  	for (int i = 0; i < rowCount; i++) {
      // Padding rows hold transparent icons in the two icon columns and empty strings elsewhere,
      // so each column keeps one value type.
      if (i >= _vec.size()) {
      	_obj[i][0] = _transparent;
		    _obj[i][1] = _transparent;
		    _obj[i][2] = "";
		    _obj[i][3] = "";
		    _obj[i][4] = "";
		    _obj[i][5] = "";
      }
  		else {
      IQuoter parser = new IQuoter((String)_vec.elementAt(i));
      cap = parser.parseMessage();
  		
  		  // Only real messages are added, which keeps list indices aligned with table rows.
  		  list.addElement(cap);		

  		  // Field 4 is looked up in names to get the shown name; a missing entry becomes a single
  		  // space.
  		  user = (String)names.get(cap.elementAt(4));		
  		  if (user == null) { user = " "; }
  		  date = (String)cap.elementAt(5);
  		  // Field 5 must match IMakeDate's input pattern; it is shown as date, hours and minutes
  		  // without seconds or day name.
  		  IMakeDate sd = new IMakeDate(date);
  		  sec = sd.get();

      // newflag stays 0 when field 8 is missing or not a number, and 0 selects the new-post icon;
      // any other number gives the transparent icon.
      newflag = 0;
        try {
         newflag = Integer.parseInt((String)cap.elementAt(8));
        } catch (Exception notnumberre) {}
      // Field 3 is parsed as an index into imgN, whose element is the key into images that yields
      // the icon file name; a non-numeric field 3 throws out of setObject.
      anime = new ImageIcon((String)images.get(imgN
                                  .elementAt(Integer.parseInt((String)cap.elementAt(3)))));


      _obj[i][0] = (newflag == 0) ? _new_post : _transparent;
    	_obj[i][1] = anime;
	    _obj[i][2] = cap.elementAt(1);
	    _obj[i][3] = cap.elementAt(9);
	    _obj[i][4] = sec;
	    _obj[i][5] = user;
  		}
  	}
  	// getColumnClass asks row 0 for its value's class, which always exists because at least five
  	// rows are built; setValueAt writes into the grid even though no cell is editable.
  	tableView.setModel(new AbstractTableModel() {
          public int getColumnCount() { return _widths.length; }
          public int getRowCount()    { return _obj.length;    }
          public Object getValueAt(int row, int col) { return _obj[row][col]; }
		      public String getColumnName(int col) { return ""; }
	        public Class getColumnClass(int c) { return getValueAt(0, c).getClass();  }
		      public boolean isCellEditable(int row, int col) { return false; }
		      public void setValueAt(Object aValue, int row, int col) {  _obj[row][col] = aValue;   }    });

    // Setting a new model rebuilds the column model, so renderers and widths have to be reattached
    // after every setModel call.
    TableColumnModel cmodel = tableView.getColumnModel();
    TableColumn column;
    for (int j = 0; j < 6; j++) {
      column = cmodel.getColumn(j);
      column.setCellRenderer(_cellRenderer[j]);
      column.setPreferredWidth(_widths[j]);
    }

    // Each bar keeps its current length and takes the configured thickness and the scroll colour.
    JScrollBar vs = scr.getVerticalScrollBar();
    if (vs != null) {
      Dimension d = vs.getSize();
      vs.setSize(_vscroll, d.height);
      vs.setBackground(_scrcolor);
    }
    JScrollBar hs = scr.getHorizontalScrollBar();
    if (hs!= null) {
      Dimension d = hs.getSize();
      hs.setSize(d.width, _hscroll);
      hs.setBackground(_scrcolor);
    }
  }
  /**
   * Clicking a padding row returns -1, the same as having no selection, so callers only get
   * indices that are valid in list.
   */
  public int getSelectedRow() {
    int row = tableView.getSelectedRow();
    return (row >= _vec.size()) ? -1: row;
  }
  /**
   * Counts real messages only, not the padding rows.
   */
  public int getRowCount() {
    return _vec.size();
  }
}
