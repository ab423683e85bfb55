/*
 * Shows a list of posted files as a six-column Swing table inside a scroll pane whose scrollbars
 * are always on. The constructor reads colors, per-column fonts and icons, and scrollbar sizes
 * from the client's configuration fields, then builds one cell renderer per column. setObject
 * parses each quoted message line into fields, fills the table model and keeps the parsed fields
 * in list. Short lists are padded with blank rows, and the selection getters hide those rows so
 * callers only see indices into the supplied vector.
 */
package jp.co.mirira.sd.nri.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

import jp.co.mirira.sd.nri.util.IQuoter;

public class IFilePost {

  public javax.swing.JTable            tableView   = null;
  public javax.swing.JScrollPane       scr         = null;
  /**
   * Rebuilt on every setObject call with one parsed field Vector per real row, in table row order,
   * so an index from getSelectedRow indexes it directly.
   */
  public  IFileList                 list        = null;

  private Object[][]                _obj        = null;
  private Vector                    _vec        = null;
  private int                       _row;
  private int                       _col;
  /**
   * One preferred pixel width per column; its length also sets the model's column count, which the
   * six-slot arrays and the renderer loop must match.
   */
  private final int[]               _widths = { 20,70,110,90,100,180 };
  private Color[]                   _colors     = null;
  private Font []                   _fonts      = null;
  private ImageIcon []               _icons      = null;
  private ImageIcon                  _transparent= null;
  private ncpCellRenderer []        _cellRenderer=null;
  
  private int                    _vscroll=0,_hscroll=0;
  private Color                _scrcolor=null;

  public IFilePost(IClient ncp) {

    tableView = new javax.swing.JTable();
    scr = new javax.swing.JScrollPane( tableView, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );

    // 背景色
    int [] tcolor = null;
    // parseNum with count 3 yields red, green and blue; the background field is always applied,
    // while the selection and scroll colors below are applied only when present.
    tcolor = ncp.parseNum(ncp.getField("FPosListBackground:"), 3);
    tableView.setBackground(new Color(tcolor[0], tcolor[1], tcolor[2]));
    
    // テーブルの1セルの高さ(pixel)
    tableView.setRowHeight(18);
    // 選択セルの色
    tcolor = null;
    if(ncp.getField("FPosListSelectedForeground:")!=null){
        tcolor = ncp.parseNum(ncp.getField("FPosListSelectedForeground:"), 3);
        tableView.setSelectionForeground(new Color(tcolor[0], tcolor[1], tcolor[2]));
    }
    tcolor = null;
    if(ncp.getField("FPosListSelectedBackground:")!=null){
        tcolor = ncp.parseNum(ncp.getField("FPosListSelectedBackground:"), 3);
        tableView.setSelectionBackground(new Color(tcolor[0], tcolor[1], tcolor[2]));
    }
    
    // scroll barの設定
    if(ncp.getField("FPosListScrollBackground:")!=null){
        tcolor = null;
        tcolor = ncp.parseNum(ncp.getField("FPosListScrollBackground:"), 3);
        // Kept for setObject, which paints both scrollbars with it; stays null when the field is
        // absent.
        _scrcolor=new Color(tcolor[0], tcolor[1], tcolor[2]);
        scr.setBackground(_scrcolor);
    }
    
    String  tmpstr=ncp.getField("FPosListCellsForeground:");
    String  tmpattr=ncp.getField("FPosListCellsAttributes:");
    _colors = new Color[6];
    // fontsとiconsの初期化
    _fonts = new Font[6];
    _icons = new ImageIcon[6];
    // A slot left unfilled because a field is missing or parsing throws stays null and is handed
    // as such to its column's renderer; the error is only logged and construction goes on.
    try {
    	if(tmpstr!=null) IAttributesParser.makeForegroundColors(tmpstr,_colors);
        if(tmpattr!=null)IAttributesParser.makeAttributes(tmpattr, _fonts, _icons);
    }
    catch (Exception e) {
    	System.out.println("IFilePost: Attributes parse error.");
    	e.printStackTrace();
    }
    _cellRenderer=new ncpCellRenderer[6];
    
    for (int i=0,imax=_cellRenderer.length;i<imax;i++) {
      _cellRenderer[i]=new ncpCellRenderer(_colors[i],_fonts[i]);
    }
    
    
    // 選択の振舞い
    tableView.setCellSelectionEnabled(false);
    tableView.setShowHorizontalLines(false);
    tableView.setShowVerticalLines(false);
    // Columns keep their preferred widths instead of shrinking to fit the viewport, so the
    // horizontal scrollbar has something to scroll.
    tableView.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    
    
    // scrollbarのサイズ
    int [] tmpval = null;
    tmpval = ncp.parseNum(ncp.getField("FPosListVSsize:"), 1);
    // Vertical bar width and horizontal bar height, applied in setObject.
    _vscroll=tmpval[0];
    tmpval = null;
    tmpval = ncp.parseNum(ncp.getField("FPosListHSsize:"), 1);
    _hscroll=tmpval[0];
    //transparent GIF file
    _transparent = new ImageIcon(ncp.getField("TransparentImage:"));
    
  }

  public void setObject(Vector vec,Hashtable grouptable,Hashtable icontable,Vector tempid) {
  	list = new IFileList();

    _vec = vec;
    // Pads to at least five rows: with 3 lines rows is 5 and rows 3 and 4 get the transparent icon
    // and blank text, with 8 lines rows is 8; this also guarantees row 0 exists for
    // getColumnClass.
    int rows=(_vec.size()<5) ? 5:_vec.size(); 
    _obj = new Object[rows][6];

	Vector fields=null;
	for (int i=0; i<rows ; i++) {
	  if( i>=_vec.size() ) {
	    _obj[i][0] = _transparent; _obj[i][1] = ""; _obj[i][2] = ""; _obj[i][3] = "";
	    _obj[i][4] = ""; _obj[i][5] = "";
                continue;
	  }
	  fields = new IQuoter((String)_vec.elementAt(i)).parseMessage();
	  list.addElement(fields);

	  String group=(String)grouptable.get(fields.elementAt(4));//GroupName
	  if(group==null) group=" ";
	  
	  String date=(String)fields.elementAt(5);//更新日
	  IMakeDate idate=new IMakeDate(date);
	  date=idate.get();
        
	  // Field 3 is an integer index into tempid, whose entry is the key into icontable for the
	  // icon's image path.
	  _obj[i][0] = new ImageIcon( (String)icontable.get(tempid.elementAt(Integer.parseInt((String)fields.elementAt(3)))));//Icon
	  
	  _obj[i][1] = fields.elementAt(1);//Post Title
	  _obj[i][2] = fields.elementAt(7);//Filename
	  // A size field of 1024 displays as "1024 bytes".
	  _obj[i][3] = String.valueOf(fields.elementAt(8)).concat(" bytes");//UpdateSize
	  _obj[i][4] = date;  //更新日
	  _obj[i][5] = group; //GroupName
	}


    tableView.setModel(new javax.swing.table.AbstractTableModel() {
        public int getColumnCount(){return _widths.length;}
	public int getRowCount(){return _obj.length;}
	public Object getValueAt(int row, int col){return _obj[row][col];}
        public String getColumnName(int col){return "";}
        public Class getColumnClass(int c) {return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) {return false; }
        public void setValueAt(Object value, int row, int col) {_obj[row][col] = value;}
      });

    javax.swing.table.TableColumnModel tcm = tableView.getColumnModel();
    int sz = 6;
      for (int i=0; i<sz; i++) {
        javax.swing.table.TableColumn column = tcm.getColumn(i);
	column.setCellRenderer(_cellRenderer[i]);
	column.setPreferredWidth(_widths[i]);
      }

    javax.swing.JScrollBar vSB =scr.getVerticalScrollBar();
    if(vSB!=null){
      Dimension dim=vSB.getSize();
      // Only the vertical bar's width and the horizontal bar's height change; the other dimension
      // keeps its current value.
      vSB.setSize(_vscroll, dim.height);
      vSB.setBackground(_scrcolor);
    }
    javax.swing.JScrollBar hSB =scr.getHorizontalScrollBar();
    
      
    if(hSB!=null){
      hSB.setSize(hSB.getSize().width, _hscroll);
      hSB.setBackground(_scrcolor);
    }
  }


  public int getSelectedRow() {

    int row = tableView.getSelectedRow();
    // Also -1 when nothing is selected, as JTable returns.
    if(row>=_vec.size()) row=-1; // 透明行を選択 -1
    return row;
  }
  
  public int[] getSelectedRows() {
  	int [] rows = tableView.getSelectedRows();
  	int index=0;
  	for(int i=0;i<rows.length;i++){
		// Counts selected padding rows; JTable's selection model gives indices in ascending order,
		// so these sit at the end of rows and copying the first ret.length entries drops them.
		if(rows[i]>=_vec.size())index++;
	}
	int [] ret=new int[rows.length-index];
	for(int i=0;i<ret.length;i++){
		ret[i]=rows[i];
	}
	
	return ret;
  }
  
  public int getRowCount(){
    // Counts only real entries, not padding rows; _vec is set by setObject, which must run before
    // this and the selection getters.
    return _vec.size();
  }
}
