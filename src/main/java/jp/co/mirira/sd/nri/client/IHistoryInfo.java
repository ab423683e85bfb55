/*
 * Builds a three-column Swing table of message history (face icon, message text, formatted date)
 * inside a scroll pane, styled from client configuration fields. The constructor reads colors,
 * fonts and scroll bar sizes once. setObject then parses each raw message string with IQuoter,
 * records it in an IMailList, fills the cell array, and installs a fresh model, renderers and
 * widths. Text is styled per row by an S/R flag that setObject stores and the renderer looks up
 * through the row the model last served.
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.mirira.sd.nri.util.IQuoter;

public class IHistoryInfo {
	public JTable      tableView = null;
	public JScrollPane scr = null;
	public IMailList   list = null;
	
	/**
	 * Cell values by row and column; there are at least four rows, and padding rows past the
	 * message count hold the transparent icon and empty strings.
	 */
	private Object  [][] _obj = null;
	/**
	 * Per-row flag read by myCellRenderer: R when the message's element 1 equals my_handle, S
	 * otherwise, and empty for padding rows, which therefore take the receive styling.
	 */
	private String  []     _rstbl = null;
	private Vector         _vec = null;
	private int            _row, _col;
	/**
	 * Preferred widths of the three columns; the array length also gives the model's column count.
	 */
	private final int      _widths [] = {20,240,90};
	private Color          _sendcolors[] = null;
	private Color          _recvcolors[] = null;
	private Font           _sendfonts[] = null;
	private Font           _recvfonts[] = null;
	private ImageIcon      _sendicons[] = null;
	private ImageIcon      _recvicons[] = null;
	private ImageIcon      _transparent = null;
	/**
	 * One renderer per column, each holding that column's send and receive color and font.
	 */
	private myCellRenderer _cellRenderer[]= null;
	private int            _vscroll = 0;
	private int            _hscroll = 0;
	private Color          _scrcolor = null;
	/**
	 * Row last passed to the model's getValueAt. The renderer uses it to pick the row's S/R flag,
	 * relying on JTable fetching a cell's value just before it asks the renderer to draw that
	 * cell.
	 */
	private int            _selectrow = 0;
	
	public IHistoryInfo( IClient client ){
		tableView = new JTable();
		scr = new JScrollPane(tableView,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// parseNum splits the field into three numbers used as red, green and blue. This field is
		// always read, while the selection and scroll colors below are applied only when present.
		int [] nnum = client.parseNum( client.getField("HistDataBackground:"),3);
		tableView.setBackground(new Color(nnum[0],nnum[1],nnum[2]));
		scr.setBackground(new Color(nnum[0],nnum[1],nnum[2]));
		tableView.setRowHeight( 18 );
		
		if( client.getField("HistDataSelectedForeground:") != null ){
			nnum = client.parseNum( client.getField("HistDataSelectedForeground:"),3);
			tableView.setSelectionForeground(new Color(nnum[0],nnum[1],nnum[2]));
		}
		if( client.getField("HistDataSelectedBackground:") != null ){
			nnum = client.parseNum( client.getField("HistDataSelectedBackground:"),3);
			tableView.setSelectionBackground(new Color(nnum[0],nnum[1],nnum[2]));
		}
		if( client.getField("HistDataScrollBackground:") != null ){
			nnum = client.parseNum( client.getField("HistDataScrollBackground:"),3);
			_scrcolor = new Color(nnum[0],nnum[1],nnum[2]);
			scr.setBackground(_scrcolor);
		}
		
		String forecolor = client.getField("HSendCellsForeground:");
		String attr      = client.getField("HSendCellsAttributes:");
		String forecolor2= client.getField("HRecvCellsForeground:");
		String attr2     = client.getField("HRecvCellsAttributes:");
		// Three slots per array, one per column. A slot stays null when its field is absent or
		// parsing throws, and a null color or font leaves the renderer's default in place.
		_sendcolors = new Color[3];
		_sendfonts  = new Font [3];
		_sendicons  = new ImageIcon[3];
		_recvcolors = new Color[3];
		_recvfonts  = new Font [3];
		_recvicons  = new ImageIcon[3];
		try{
			if( forecolor != null ){ IAttributesParser.makeForegroundColors( forecolor, _sendcolors); }
			if( attr != null ){ IAttributesParser.makeAttributes( attr, _sendfonts, _sendicons ); }
			if( forecolor2 != null ){ IAttributesParser.makeForegroundColors( forecolor2, _recvcolors ); }
			if( attr2 != null ){ IAttributesParser.makeAttributes( attr2, _recvfonts, _recvicons ); }
		}catch(Exception e){
			System.out.println("Attributes parse error in IHistoryInfo.");
			e.printStackTrace();
		}

		_cellRenderer = new myCellRenderer[3];
		for(int i=0,l=3;i<l;i++ ){
			_cellRenderer[i] = new myCellRenderer(this,_sendcolors[i],_sendfonts[i],_recvcolors[i],_recvfonts[i]);
		}
		tableView.setCellSelectionEnabled( false );
		tableView.setShowHorizontalLines( false );
		tableView.setShowVerticalLines( false );
		tableView.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		tableView.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		
		// Used in setObject as the vertical bar's width and the horizontal bar's height.
		_vscroll = client.parseNum(client.getField("HistListVSsize:"),1)[0];
		_hscroll = client.parseNum(client.getField("HistListHSsize:"),1)[0];
		_transparent = new ImageIcon( client.getField("TransparentImage:"));
	}
	
	public void setObject( Vector vec, Hashtable handle_table, Hashtable faceimage_table, Vector face_id, String my_handle ){
		list = new IMailList();
		_vec = vec;
		// There are always at least four rows: two messages fill rows 0 and 1 and pad rows 2 and
		// 3, while ten messages give ten rows.
		int rowCount = (_vec.size() < 4)?4:_vec.size();
		_rstbl = new String[rowCount];
		_obj = new Object[rowCount][3];
		for(int i =0,k=rowCount;i<k;i++){
			Vector v2;
			if( i >= _vec.size()){
				_obj[i][0] = _transparent;
				_obj[i][1] = "";
				_obj[i][2] = "";
				_rstbl[i] = "";
			}else{
				// Parsed fields follow IMailList.addElement's order: element 1 is compared with
				// my_handle, element 3 indexes face_id, element 5 is the date and element 9 is the
				// text shown in column 1.
				IQuoter q = new IQuoter((String)_vec.elementAt(i));
				v2 = q.parseMessage();
				list.addElement(v2);
				String name = (String) handle_table.get(v2.elementAt(4));
				if( name == null ) name = " ";
				String datestr = (String) v2.elementAt( 5 );
				IMakeDate date = new IMakeDate(datestr);
				datestr = date.get();
				if( my_handle.equals(v2.elementAt(1))){
					_rstbl[i] = "R";
				}else{
					_rstbl[i] = "S";
				}
				ImageIcon icon = null;
				String filename = null;
				try{
					// Element 3 is parsed as an index into face_id, whose entry keys
					// faceimage_table. A non-numeric or out-of-range index is caught and leaves
					// the cell null, which the renderer draws as no icon.
					filename = (String)faceimage_table.get(face_id.elementAt(Integer.parseInt((String)v2.elementAt(3))));
				}catch(Exception _e){
					System.out.println("IHistoryInfo: can not find face image.");
				}
				if( filename != null )
					icon = new ImageIcon( filename );
				_obj[i][0] = icon;
				_obj[i][1] = v2.elementAt(9);
				_obj[i][2] = datestr;
			}
		}
		
		// A new model is built on each call and reads _obj directly; cells cannot be edited
		// through the table.
		tableView.setModel( new AbstractTableModel(){
			public int getColumnCount(){ return _widths.length;}
			public int getRowCount(){ return _obj.length;}
			public Object getValueAt(int row,int col){
				_selectrow = row;
				return _obj[row][col];
			}
			public String getColumnName(int col){return "";}
			// The column class comes from row 0, which exists because at least four rows are
			// built.
			public Class getColumnClass(int c){
				return getValueAt(0,c).getClass();
			}
			public boolean isCellEditable(int row,int col){
				return false;
			}
			public void setValueAt(Object aVal,int row,int col){
				_obj[row][col] = aVal;
			}
		});
		
		// Replacing the model makes JTable rebuild its columns, so renderers and widths must be
		// applied again after every setModel.
		TableColumnModel tcm = tableView.getColumnModel();
		TableColumn tc = null;
		for( int i=0, l = 3 ; i < l ; i++ ){
			tc = tcm.getColumn(i); 
			tc.setCellRenderer( _cellRenderer[i] );
			tc.setPreferredWidth( _widths[i] );
		}
		// scroll bar's color change.
		JScrollBar vsb = scr.getVerticalScrollBar();
		if( vsb != null ){
			Dimension d = vsb.getSize();
			// Only the width changes and the height is kept; the background is null when no scroll
			// color was configured.
			vsb.setSize( _vscroll, d.height );
			vsb.setBackground(_scrcolor);
		}
		JScrollBar hsb = scr.getHorizontalScrollBar();
		if( hsb != null ){
			hsb.setSize( hsb.getSize().width, _hscroll );
			hsb.setBackground(_scrcolor);
		}
	}
	
	public int getSelectedRow(){
		int row = tableView.getSelectedRow();
		// A selected padding row maps to -1, as does no selection, so callers only get indexes
		// that are valid in list.
		row = ( row >= _vec.size() )?-1:row;
		return row;
	}
	
	public int getRowCount(){
		// Counts messages, not displayed rows, so this can be smaller than the table's row count.
		return _vec.size();
	}
	
	/**
	 * Styles text cells by the send/receive flag and sets the icon for icon cells; owner gives
	 * access to the row flags and the current row.
	 */
	static class myCellRenderer extends DefaultTableCellRenderer {
		final IHistoryInfo owner;
		private Color _sendColor = null;
		private Font  _sendFont  = null;
		private Color _recvColor = null;
		private Font  _recvFont  = null;
		public myCellRenderer(IHistoryInfo owner,Color colorS,Font fontS,Color colorR,Font fontR){
			this.owner = owner;
			_sendColor = colorS;
			_sendFont  = fontS;
			_recvColor = colorR;
			_recvFont  = fontR;
		}
		
		public void setValue(Object value){
			if( value instanceof String ){
				// The row flag comes through owner._selectrow, which the model's getValueAt set
				// for the cell being drawn.
				if( owner._rstbl[owner._selectrow].equals("S")){
					if( _sendColor != null ) setForeground(_sendColor);
					if( _sendFont  != null ) setFont(_sendFont);
				}else{
					if( _recvColor != null ) setForeground(_recvColor);
					if( _recvFont  != null ) setFont(_recvFont);
				}
				setText((String)value);
			}else{
				// An icon cell; one with no face image shows no icon, not the last row's.
				setIcon((value instanceof ImageIcon) ? (ImageIcon) value : null);
			}
		}
	}
}
