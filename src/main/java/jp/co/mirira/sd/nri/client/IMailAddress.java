/*
 * Builds a five-column Swing address table (a face icon and four text columns) inside a scroll
 * pane, styled from client configuration fields. The constructor reads colors, per-column fonts
 * and scroll sizes. setObject parses each raw entry with IQuoter, records it in an IAddressList,
 * fills the cell array, and installs a new model, renderers and widths. getSelectedRow then
 * reports a selection only when it falls on a real entry.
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

public class IMailAddress {
	public JTable      tableView = null;
	public JScrollPane scr = null;
	public IAddressList   list = null;
	/**
	 * Cell values; there are at least five rows, and padding rows hold the transparent icon and
	 * empty strings.
	 */
	private Object  [][] _obj = null;
	private Vector         _vec = null;
	private int            _row, _col;
	/**
	 * Preferred widths of the five columns; the array length also gives the model's column count.
	 */
	private final int      _widths [] = {20,80,110,60,120};
	private Color          _colors[] = null;
	private Font           _fonts[] = null;
	private ImageIcon      _icons[] = null;
	private ImageIcon      _transparent = null;
	private ncpCellRenderer _cellRenderer[]= null;
	private int            _vscroll = 0;
	private int            _hscroll = 0;
	private Color          _scrcolor = null;

	public IMailAddress( IClient client ){
		tableView = new JTable();
		scr = new JScrollPane(tableView,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		int [] nnum = client.parseNum( client.getField("AddressListListBackground:"),3);
		tableView.setBackground(new Color(nnum[0],nnum[1],nnum[2]));
		scr.setBackground(new Color(nnum[0],nnum[1],nnum[2]));
		tableView.setRowHeight( 18 );
		
		if( client.getField("AddressListSelectedForeground:") != null ){
			nnum = client.parseNum( client.getField("AddressListSelectedForeground:"),3);
			tableView.setSelectionForeground(new Color(nnum[0],nnum[1],nnum[2]));
		}
		if( client.getField("AddressListSelectedBackground:") != null ){
			nnum = client.parseNum( client.getField("AddressListSelectedBackground:"),3);
			tableView.setSelectionBackground(new Color(nnum[0],nnum[1],nnum[2]));
		}
		if( client.getField("AddressListListScrollBackground:") != null ){
			nnum = client.parseNum( client.getField("AddressListListScrollBackground:"),3);
			_scrcolor = new Color(nnum[0],nnum[1],nnum[2]);
			scr.setBackground(_scrcolor);
		}
		
		String forecolor = client.getField("AddressListCellsForeground:");
		String attr      = client.getField("AddressListCellsAttributes:");
		// One slot per column; a slot stays null when its field is missing or parsing throws.
		_colors = new Color[5];
		_fonts  = new Font [5];
		_icons  = new ImageIcon[5];
		try{
			if( forecolor != null ){ IAttributesParser.makeForegroundColors( forecolor, _colors ); }
			if( attr != null ){ IAttributesParser.makeAttributes( attr, _fonts, _icons ); }
		}catch(Exception e){
			System.out.println("Attributes parse error in IAddrSearch.");
			e.printStackTrace();
		}

		// Each column's renderer receives that column's configured color and font.
		_cellRenderer = new ncpCellRenderer[5];
		for(int i=0,l=5;i<l;i++ ){
			_cellRenderer[i] = new ncpCellRenderer(_colors[i],_fonts[i]);
		}
		tableView.setCellSelectionEnabled( false );
		tableView.setShowHorizontalLines( false );
		tableView.setShowVerticalLines( false );
		tableView.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		tableView.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		
		_vscroll = client.parseNum(client.getField("AddressListVSsize:"),1)[0];
		_hscroll = client.parseNum(client.getField("AddressListHSsize:"),1)[0];
		_transparent = new ImageIcon( client.getField("TransparentImage:"));
		// Gives list a value before the first setObject call, which replaces it.
		list = new IAddressList();
	}
	
	public void setObject( Vector vec, Hashtable group_table, Hashtable faceimage_table, Vector face_id ){
		list = new IAddressList();
		_vec = vec;
		String group_name;
		// There are always at least five rows: three entries fill rows 0 to 2 and pad rows 3 and
		// 4.
		int rowCount = (_vec.size() < 5)?5:_vec.size();
		_obj = new Object[rowCount][5];
		for(int i =0,k=rowCount;i<k;i++){
			Vector v2;
			if( i >= _vec.size()){
				_obj[i][0] = _transparent;
				_obj[i][1] = "";
				_obj[i][2] = "";
				_obj[i][3] = "";
				_obj[i][4] = "";
			}else{
				IQuoter q = new IQuoter((String)_vec.elementAt(i));
				v2 = q.parseMessage();
				list.addElement(v2);
				// Element 2 keys group_table, and an unknown group falls back to a fixed label.
				group_name = (String) group_table.get(v2.elementAt(2));
				if( group_name == null ) group_name = "グループアドレス";
				// Element 4 is parsed as an index into face_id. Unlike the history table, nothing
				// catches a bad index here, so the exception propagates out of setObject.
				_obj[i][0] = new ImageIcon((String)faceimage_table.get(face_id.elementAt(Integer.parseInt((String)v2.elementAt(4)))));
				// Text columns take elements 0, 3 and 1 in that order, followed by the group name.
				_obj[i][1] = v2.elementAt(0);
				_obj[i][2] = v2.elementAt(3);
				_obj[i][3] = v2.elementAt(1);
				_obj[i][4] = group_name;
			}
		}
		
		tableView.setModel( new AbstractTableModel(){
			public int getColumnCount(){ return _widths.length;}
			public int getRowCount(){ return _obj.length;}
			public Object getValueAt(int row,int col){
				return _obj[row][col];
			}
			public String getColumnName(int col){return "";}
			public Class getColumnClass(int c){
				// Row 0 always exists, so the column class is taken from it.
				return getValueAt(0,c).getClass();
			}
			public boolean isCellEditable(int row,int col){
				return false;
			}
			public void setValueAt(Object aVal,int row,int col){
				_obj[row][col] = aVal;
			}
		});
		
		// The new model makes JTable rebuild its columns, so renderers and widths must be set
		// again after setModel.
		TableColumnModel tcm = tableView.getColumnModel();
		TableColumn tc = null;
		for( int i=0, l = 5 ; i < l ; i++ ){
			tc = tcm.getColumn(i); 
			tc.setCellRenderer( _cellRenderer[i] );
			tc.setPreferredWidth( _widths[i] );
		}
		// scroll bar's color change.
		JScrollBar vsb = scr.getVerticalScrollBar();
		if( vsb != null ){
			Dimension d = vsb.getSize();
			vsb.setSize( _vscroll, d.height );
			vsb.setBackground(_scrcolor);
		}
		vsb = scr.getHorizontalScrollBar();
		if( vsb != null ){
			vsb.setSize( vsb.getSize().width, _hscroll );
			vsb.setBackground(_scrcolor);
		}
	}
	
	public int getSelectedRow(){
		int row = tableView.getSelectedRow();
		// A padding row reports -1, as does no selection; any other value indexes list.
		row = ( row >= _vec.size() )?-1:row;
		return row;
	}
}
