/*
 * Builds the Swing user table and its scroll pane. The constructor reads colours, cell attributes
 * and scroll bar sizes from IClient fields. setObject then turns each user record string into a
 * row of face icon, field 0, field 7 and group name, and keeps the parsed records in a new
 * IUserList. The table always has at least five rows, filled out with blank rows that
 * getSelectedRow and getRowCount hide from callers. setObject must run before the table has a
 * model or columns.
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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.mirira.sd.nri.util.IQuoter;

public class IUserInfo {

  public JTable tableView = null;
  public JScrollPane scr = null;
  public IUserList  list = null;

  private Object [][] _obj = null;
  private Vector _vec = null;
  private int _row;
  private int _col;

  /**
   * Preferred pixel widths for the icon, field 0, field 7 and group columns; its length also sets
   * the model's column count.
   */
  private final int [] _widths = {20, 100, 105, 130};

  private Color  [] _colors = null;
  private Font   [] _fonts = null;
  private ImageIcon [] _icons = null;
  private ImageIcon _transparent = null;
  private ncpCellRenderer [] _cellRenderer = null;

  /**
   * Width of the vertical bar and height of the horizontal bar, forced onto the scroll bars in
   * setObject.
   */
  private int    _vscroll = 0;
  private int    _hscroll = 0;
  private Color  _scrcolor = null;

  /**
   * _ins is the next _obj row to fill; _realcount counts rows made from kept users, which always
   * come before any blank rows.
   */
  private int   _ins = 0;
  private int   _realcount = 0;

  public IUserInfo (IClient cfg) {

    tableView = new JTable ();
    scr = new JScrollPane (tableView,
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    // The background is applied as read, while the selection and scroll colours below are only set
    // when their field exists.
    int [] rgb = cfg.parseNum(cfg.getField("UserListListBackground:"), 3);
    tableView.setBackground(new Color(rgb[0], rgb[1], rgb[2]));
    scr.setBackground(new Color(rgb[0], rgb[1], rgb[2]));

    tableView.setRowHeight(18);

    if (cfg.getField("UserListSelectedForeground:") != null)
    {
      rgb = cfg.parseNum(cfg.getField("UserListSelectedForeground:"), 3);
      tableView.setSelectionForeground( new Color(rgb[0], rgb[1], rgb[2]) );
    }

    if (cfg.getField("UserListSelectedBackground:") != null)
    {
      rgb = cfg.parseNum(cfg.getField("UserListSelectedBackground:"), 3);
      tableView.setSelectionBackground( new Color(rgb[0], rgb[1], rgb[2]) );
    }

    if( cfg.getField("UserListScrollBackground:") != null )
    {
      rgb = cfg.parseNum(cfg.getField("UserListScrollBackground:"), 3);
      _scrcolor = new Color(rgb[0], rgb[1], rgb[2]);
      scr.setBackground(_scrcolor);
    }

    String att1 = cfg.getField("UserListCellsForeground:");
    String att2 = cfg.getField("UserListCellsAttributes:");

    // アトリビュートを自動生成
    _colors = new Color[4];
    // One colour, font and icon slot per column. A parse failure is printed and leaves slots null,
    // and ncpCellRenderer then keeps its default colour or font for them.
    _fonts = new Font[4];
    _icons = new ImageIcon[4];

    try
    {
      if( att1 != null )
        IAttributesParser.makeForegroundColors(att1, _colors);

      if( att2 != null )
        IAttributesParser.makeAttributes(att2, _fonts, _icons);
    }
    catch( Exception e )
    {
      System.out.println("Attributes parse error in IUserInfo.");
      e.printStackTrace();
    }

    _cellRenderer = new ncpCellRenderer[4];
    int nLoop = _cellRenderer.length;
    for( int i=0; i<nLoop; ++i )
    {
      // Renderer i is set on column i in setObject.
      _cellRenderer[i] = new ncpCellRenderer(_colors[i], _fonts[i]);
    }

    tableView.setCellSelectionEnabled(false);
    tableView.setShowHorizontalLines(false);
    tableView.setShowVerticalLines(false);
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // With auto resize off the preferred widths in _widths hold, and wider content scrolls
    // horizontally.
    tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // スクロールバーのサイズを変更
    _vscroll = cfg.parseNum(cfg.getField("UserListVSsize:"), 1)[0];
    // The TransparentImage field gives the icon shown in column 0 of blank rows.
    _hscroll = cfg.parseNum(cfg.getField("UserListHSsize:"), 1)[0];


    // 透過用画像
    _transparent = new ImageIcon( cfg.getField("TransparentImage:") );

  } // End constructor IUserInfo (IClient cfg)

  public void setObject(Vector vec, Hashtable g, Hashtable fi0, Hashtable fi1, Vector charmap, int cmode) {

    // A fresh list each call, so its indexes match only the current table's real rows.
    list = new IUserList();

    _vec = vec;

    // At least five rows. For example, 3 users give 5 rows, 2 of them blank. 8 users with 3 kept
    // by cmode give 8 rows: 3 real and 5 blank.
    int nLoop = (_vec.size() < 5) ? 5 : _vec.size();
    _obj = new Object [nLoop][4];

    _ins = 0;
    _realcount = 0;

    // Runs until every row is filled, so rows left by filtered-out users are padded too.
    for(int i=0; _ins<nLoop; i++) {
      if( i >= _vec.size() )
      {
        // 空行を透過画像で埋める
        _obj[_ins][0] = _transparent;
        _obj[_ins][1] = "";
        _obj[_ins][2] = "";
        _obj[_ins][3] = "";

        _ins++;
        continue;
      }

      IQuoter quo = new IQuoter( (String)_vec.elementAt(i) );
      Vector parse = quo.parseMessage();

      // With cmode above 0, only records whose field 3 equals cmode in decimal are kept. A cmode
      // of 0 or less keeps every record.
      if( cmode > 0 )
        if( ! ((String)parse.elementAt(3)).equals( Integer.toString(cmode) ) )
          continue;

      // Appended in table order, so a row index from getSelectedRow is also an index into list.
      list.addElement(parse);

      // The group name is looked up by field 4; an unknown id shows a single space.
      String group = (String) g.get(parse.elementAt(4));
      if( group == null )
        group = " ";

      // Image of face
      ImageIcon ico = null;

      String sfile = null;

      try {
        // Field 3 "0" picks fi0, anything else fi1. Field 2 is parsed as an index into charmap,
        // whose entry is the key. A bad number or index prints a message and leaves the icon cell
        // empty.
        if( ((String)parse.elementAt(3)).equals("0"))
          sfile = (String) fi0.get(charmap.elementAt( Integer.parseInt((String)parse.elementAt(2))) );
        else
          sfile = (String) fi1.get(charmap.elementAt( Integer.parseInt((String)parse.elementAt(2))) );
      } catch( Exception e )
        { System.out.println("IUserInfo: can not find face image.");}

      if( sfile != null )
        ico = new ImageIcon(sfile);

      _obj[_ins][0] = ico;
      _obj[_ins][1] = parse.elementAt(0);
      _obj[_ins][2] = parse.elementAt(7);
      _obj[_ins][3] = group;

      _ins++;
      _realcount++;

    } // End for

    // The model reads _obj directly, has blank headers and can't be edited from the table.
    tableView.setModel( new AbstractTableModel() {
      public int getColumnCount() {
        return _widths.length;
      }
      public int getRowCount() {
        return _obj.length;
      }
      public Object getValueAt(int row, int col) {
        return _obj[row][col];
      }
      public String getColumnName(int col) {
        return "";
      }
      public Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
      }
      public boolean isCellEditable(int row, int col) {
        return false;
      }
      public void setValueAt(Object value, int row, int col) {
        _obj[row][col] = value;
      }
    });

    // Done after setModel because JTable rebuilds its columns for a new model, which would drop
    // these renderers and widths.
    TableColumnModel model = tableView.getColumnModel();
    nLoop = _widths.length;
    for (int i=0; i<nLoop; ++i) {
      TableColumn tc = model.getColumn(i);
      tc.setCellRenderer(_cellRenderer[i]);
      tc.setPreferredWidth(_widths[i]);
    }

    // スクロールバーのサイズを強制的に変更
    JScrollBar jsb = null;
    // _scrcolor is null when no scroll colour field was given.
    jsb = scr.getVerticalScrollBar();
    if( jsb != null )
    {
      Dimension dim = jsb.getSize();
      jsb.setSize(_vscroll, dim.height);
      jsb.setBackground(_scrcolor);
    }
    jsb = scr.getHorizontalScrollBar();
    if( jsb != null )
    {
      jsb.setSize(jsb.getSize().width, _hscroll);
      jsb.setBackground(_scrcolor);
    }

  } // End method setObject(...)

  public int getSelectedRow () {
    int sr = tableView.getSelectedRow();

    // Blank rows report -1, the same as no selection.
    if( sr >= _realcount )
      return -1;

    return sr;
  }

 /**
  * Real user rows only, not the padded table row count.
  */
 public int getRowCount() {
   return _realcount;
 }

} // End class IUserInfo
