/*
 * Builds the address-book JTable inside a JScrollPane that always shows both scroll bars. The
 * constructor reads colours, per-column fonts and scroll-bar sizes from the client configuration.
 * setObject then parses raw address lines, records them in a fresh IAddressList and fills a
 * four-column grid that ObjectTableModel exposes read-only. Data rows line up with list entries,
 * so getSelectedRow can serve as an IAddressList index. setObject must run before getSelectedRow
 * or getRowCount, because both read the vector it stores.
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

/**
 * アドレス帳Table作成
 */
public class IAddrSearch {
	public JTable tableView = null;
	public JScrollPane scr = null;
	public IAddressList list = null;
	private Object[][] _obj = null;
	private Vector _vec = null;
	private int _row, _col;
	/**
	 * Preferred pixel widths for the four columns in display order (handle, e-mail, name, group);
	 * the array length also sets the model's column count.
	 */
	private final int[] _widths = new int[]{80, 80, 60, 132};
	private Color[] _colors = null;
	private Font[] _fonts = null;
	private ImageIcon[] _icons = null;
	private ncpCellRenderer[] _cellRenderer = null;
	private int _vscroll = 0;
	private int _hscroll = 0;
	private Color _scrcolor = null;

	public IAddrSearch(IClient client) {
		tableView = new JTable();
		scr = new JScrollPane(tableView, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		int[] rgb = client.parseNum(client.getField("AOListBackground:"), 3);
		tableView.setBackground(new Color(rgb[0], rgb[1], rgb[2]));
		scr.setBackground(new Color(rgb[0], rgb[1], rgb[2]));
		tableView.setRowHeight(18);
		if(client.getField("AOListSelectedForeground:") != null){
			rgb = client.parseNum(client.getField("AOListSelectedForeground:"), 3);
			tableView.setSelectionForeground(new Color(rgb[0], rgb[1], rgb[2]));
		}
		if(client.getField("AOListSelectedBackground:") != null){
			rgb = client.parseNum(client.getField("AOListSelectedBackground:"), 3);
			tableView.setSelectionBackground(new Color(rgb[0], rgb[1], rgb[2]));
		}
		if(client.getField("AOScrollBackground:") != null){
			rgb = client.parseNum(client.getField("AOScrollBackground:"), 3);
			_scrcolor = new Color(rgb[0], rgb[1], rgb[2]);
			scr.setBackground(_scrcolor);
		}
		String file = client.getField("AOListCellsForeground:");
		String filea = client.getField("AOListCellsAttributes:");
		_colors = new Color[4];
		_fonts = new Font[4];
		_icons = new ImageIcon[4];
		// Array slots with no matching entry in these settings stay null and are handed to the
		// renderers as null.
		try{
			if(file != null)
				IAttributesParser.makeForegroundColors(file, _colors);
			if(filea != null)
				IAttributesParser.makeAttributes(filea, _fonts, _icons);
		}
		catch(Exception e){
			System.out.println("Attributes parse error in IAddrSearch.");
			e.printStackTrace();
		}
		_cellRenderer = new ncpCellRenderer[4];
		int max = 4;
		for(int i = 0 ; i < max ; i++){
			_cellRenderer[i] = new ncpCellRenderer(_colors[i], _fonts[i]);
		}
		tableView.setCellSelectionEnabled(false);
		tableView.setShowHorizontalLines(false);
		tableView.setShowVerticalLines(false);
		tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_vscroll = client.parseNum(client.getField("AOListVSsize:"), 1)[0];
		_hscroll = client.parseNum(client.getField("AOListHSsize:"), 1)[0];
	}

	public void setObject(Vector vec, Hashtable htb) {
		list = new IAddressList();
		_vec = vec;
		// Pads the table to at least five rows: with two addresses, rows 2 to 4 hold empty
		// strings, so the table never shows fewer than five lines.
		int row = _vec.size() < 5 ? 5 : _vec.size();
		_obj = new Object[row][4];
		for(int i = 0 ; i < row ;i++){
			if(i >= _vec.size())
				_obj[i][0] = _obj[i][1] = _obj[i][2] = _obj[i][3] = "";
			else{
				// Fields are 0 handle, 1 name, 2 group ID and an optional 3 e-mail; when the
				// fourth field is missing, the e-mail is a single space in both the list and the
				// cell.
				Vector vec2 = new IQuoter( (String)_vec.elementAt(i)).parseMessage();
				// Char ID is "0" for every entry built here, which keeps the list's five parallel
				// vectors the same length.
				list.addCharID("0");
				list.addHandle(vec2.elementAt(0));
				list.addName(vec2.elementAt(1));
				list.addGroupID(vec2.elementAt(2));
				String tmp = null;
				if(vec2.size() <= 3){
					list.addEMail(" ");
					tmp = " ";
				}
				else{
					list.addEMail(vec2.elementAt(3));
					tmp = (String)vec2.elementAt(3);
				}
				// The group ID is looked up in htb to get a display name; an ID with no entry
				// falls back to the fixed group-address label.
				String grp = (String)htb.get(vec2.elementAt(2));
				if(grp == null){
					grp = "グループアドレス";
				}
				// The table order differs from the field order: handle, e-mail, name, group name.
				_obj[i][0] = (String)vec2.elementAt(0);
				_obj[i][1] = tmp;
				_obj[i][2] = (String)vec2.elementAt(1);
				_obj[i][3] = grp;
			}
		}
		// A new model makes the table re-read _obj, and setModel rebuilds the column model, so
		// renderers and widths must be applied again after it.
		tableView.setModel(new ObjectTableModel());
		TableColumn col;
		TableColumnModel cModel = tableView.getColumnModel();
		int max = 4;
		for(int i = 0;i < max;i++){
			col = cModel.getColumn(i);
			col.setCellRenderer(_cellRenderer[i]);
			col.setPreferredWidth(_widths[i]);
		}
		JScrollBar sb = scr.getVerticalScrollBar();
		if(sb != null){
			Dimension size = sb.getSize();
			// Sets the vertical bar's width and the horizontal bar's height to the configured
			// sizes; the colour is null when AOScrollBackground: was absent.
			sb.setSize(_vscroll, size.height);
			sb.setBackground(_scrcolor);
		}
		sb = scr.getHorizontalScrollBar();
		if(sb != null){
			Dimension size = sb.getSize();
			sb.setSize(size.width, _hscroll);
			sb.setBackground(_scrcolor);
		}
	}

	class ObjectTableModel extends AbstractTableModel {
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
		
		/**
		 * Row 0 always exists because setObject creates at least five rows, and every cell holds a
		 * String, so this yields String.class.
		 */
		public Class getColumnClass(int col) {
			return getValueAt(0,col).getClass();
		}
		
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public void setValueAt(Object value, int row, int col) {
			_obj[row][col] = value;
		}
	}

	// 選択行を返す（データの無い行なら -1）
	public int getSelectedRow() {
		int row = tableView.getSelectedRow();
		// Padding rows beyond the real data, such as row 3 of a two-address table, report -1 just
		// as no selection does.
		if(row >= _vec.size())
			row = -1;
		return row;
	}
	
	// 行数を返す
	public int getRowCount(){
		return _vec.size();
	}

}
