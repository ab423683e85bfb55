/*
 * Builds a scrollable, read-only Swing table of news items, styled by "NewsList…" configuration
 * fields read once in the constructor. setObject parses each raw string with IQuoter. It keeps
 * field 0 of each item in list and fills a four-column grid, padded with blank rows to at least
 * five. It then installs a model backed by that grid and reattaches the renderers, widths and
 * scroll-bar settings. getSelectedRow reads the Vector passed to the last setObject call, so
 * setObject must run first.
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

public class INewsList {

  public JTable tableView = null;
  public JScrollPane scr = null;

  /**
   * Holds field 0 of each parsed item, not the whole field vector, in row order, so a row index
   * from getSelectedRow indexes it directly.
   */
  public Vector list = null;

  /**
   * Backing grid of at least five rows by four columns, read live by the table model and replaced
   * on each setObject call.
   */
  private Object[][] _obj = null;

  private Vector _vec = null;
  private int _row;
  private int _col;

  /**
   * The length of this array sets the model's column count, and setObject's column loop expects
   * four entries.
   */
  private final int[] _widths = new int[] { 20, 180, 100, 100 };

  /**
   * Filled by IAttributesParser; entries stay null when a field is absent or parsing throws
   * part-way, and column 0 of every real row shows _icons[0].
   */
  private Color[] _colors = null;
  private Font[] _fonts = null;
  private ImageIcon[] _icons = null;
  private ImageIcon _transparent = null;

  private ncpCellRenderer[] _cellRenderer = null;

  private int _vscroll = 0;
  private int _hscroll = 0;

  private Color _scrcolor = null;

  public INewsList(IClient cfg) {
  	tableView = new JTable();
  	scr = new JScrollPane(tableView,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		  // The background field is read without a null check and taken as an RGB triple; the
		  // selection and scroll colours below are optional.
		  int[] c = cfg.parseNum(cfg.getField("NewsListBackground:"),3);
		  tableView.setBackground(new Color(c[0],c[1],c[2]));
		  scr.setBackground(new Color(c[0],c[1],c[2]));
      tableView.setRowHeight(18);
      if (cfg.getField("NewsListSelectedForeground:") != null) {
		    int[] d = cfg.parseNum(cfg.getField("NewsListSelectedForeground:"),3);
		    tableView.setSelectionForeground(new Color(d[0],d[1],d[2]));
      }
      if (cfg.getField("NewsListSelectedBackground:") != null) {
		    int[] e = cfg.parseNum(cfg.getField("NewsListSelectedBackground:"),3);
		    tableView.setSelectionBackground(new Color(e[0],e[1],e[2]));
      }
	    if (cfg.getField("NewsListScrollBackground:") != null) {
		    int[] f = cfg.parseNum(cfg.getField("NewsListScrollBackground:"),3);
		    _scrcolor = new Color(f[0],f[1],f[2]);
		    scr.setBackground(_scrcolor);
	    }
       String cls = cfg.getField("NewsListCellsForeground:");
       String atr = cfg.getField("NewsListCellsAttributes:");
	  
       _colors = new Color[4];
       _fonts = new Font[4];
       _icons = new ImageIcon[4];
       // A parse error is logged and construction goes on with whatever was filled before the
       // exception.
       try {
       	if (cls != null) IAttributesParser.makeForegroundColors(cls, _colors);
        if (atr != null) IAttributesParser.makeAttributes(atr, _fonts, _icons);
       } catch (Exception e) {
       	System.out.println("Attributes parse error in INewsList.");
        e.printStackTrace();
       }
	  
       // One renderer per column, using the colour and font at the same index.
       _cellRenderer = new ncpCellRenderer[4];
       for (int i = 0, n = _cellRenderer.length; i < n; i++) {
     	  _cellRenderer[i] = new ncpCellRenderer(_colors[i], _fonts[i]);
       }
       tableView.setGridColor(new Color(0,0,0));
       tableView.setCellSelectionEnabled(false);
       tableView.setShowHorizontalLines(false);
       tableView.setShowVerticalLines(false);
       tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       // With auto-resize off, the configured widths are kept and overflow scrolls horizontally.
       tableView.setAutoResizeMode(tableView.AUTO_RESIZE_OFF);
	     // Only the first number of each size field is used, later applied as the vertical bar's
	     // width and the horizontal bar's height.
	     _vscroll = cfg.parseNum(cfg.getField("NewsListVSsize:"), 1)[0];
	     _hscroll = cfg.parseNum(cfg.getField("NewsListHSsize:"), 1)[0];
       _transparent = new ImageIcon(cfg.getField("TransparentImage:"));
       // The scroll pane's size is set to half its preferred width and height.
       Dimension dm = scr.getPreferredSize();
       dm.setSize(dm.width/2, dm.height/2);
       scr.setSize(dm);
  }

  public void setObject(Vector v, Hashtable names) {
    list = new Vector();
    _vec = v;
  	// At least five rows are always built: three items give two blank padding rows, and eight
  	// items give eight rows.
  	int rowCount = (_vec.size() < 5) ? 5 : _vec.size();
  	_obj = new Object[rowCount][4];
  	Vector cap;
  	String user, date, sec;
  	for (int i = 0; i < rowCount; i++) {
      // Padding rows use the transparent icon in column 0 and empty strings elsewhere.
      if (i >= _vec.size()) {
      	_obj[i][0] = _transparent;
		    _obj[i][1] = "";
		    _obj[i][2] = "";
		    _obj[i][3] = "";
      }
  		else {
      IQuoter parser = new IQuoter((String)_vec.elementAt(i));
      cap = parser.parseMessage();
  		
  		  list.addElement(cap.elementAt(0));		

  		  // Field 1 is looked up in names to get the shown name, falling back to a single space
  		  // when it is missing.
  		  user = (String)names.get(cap.elementAt(1));		
  		  if (user == null)  {user = " ";}
  		  // Field 2 goes through IMakeDate, so it must match that class's input pattern; the cell
  		  // shows only date, hours and minutes.
  		  date = (String)cap.elementAt(2);
  		  IMakeDate sd = new IMakeDate(date);
  		  sec = sd.get();
    	  _obj[i][0] = _icons[0];
	      _obj[i][1] = cap.elementAt(3);
	      _obj[i][2] = sec;
	      _obj[i][3] = user;
  		}
  	}
  	// getColumnClass asks row 0 for its value's class, and row 0 always exists because of the
  	// five-row minimum.
  	tableView.setModel(new AbstractTableModel() {
          public int getColumnCount() { return _widths.length; }
          public int getRowCount()    { return _obj.length;    }
          public Object getValueAt(int row, int col) { return _obj[row][col]; }
		      public String getColumnName(int col) { return ""; }
	        public Class getColumnClass(int c) { return getValueAt(0, c).getClass();  }
		      public boolean isCellEditable(int row, int col) { return false; }
		      public void setValueAt(Object aValue, int row, int col) {  _obj[row][col] = aValue;   }    });

    // setModel rebuilds the column model, so renderers and widths must be reattached after each
    // call.
    TableColumnModel cmodel = tableView.getColumnModel();
    TableColumn column;
    for (int j = 0, n = 4; j < n; j++) {
      column = cmodel.getColumn(j);
      column.setCellRenderer(_cellRenderer[j]);
      column.setPreferredWidth(_widths[j]);
    }

    // Each bar keeps its current length and takes the configured thickness and the scroll colour,
    // which may be null.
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
   * Padding rows report -1, like having no selection, so a returned index is always valid in list.
   */
  public int getSelectedRow() {
    int row = tableView.getSelectedRow();
    return (row >= _vec.size()) ? -1: row;
  }
}
