/*
 * Shows an address book in a read-only JTable inside a JScrollPane whose scrollbars are always
 * shown. The constructor reads the parent's settings fields to choose five or three columns,
 * colours, fonts, icons and scrollbar sizes. setObject then parses each quoted address record,
 * fills an IAddressList and a row array padded to at least five rows, and installs a fresh table
 * model and per-column renderers. The model and the renderers share the owner's fields: each
 * getValueAt records its row in _selectrow, and a renderer compares that row with _admincount to
 * pick the first or second colour and font set.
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.mirira.sd.nri.util.IQuoter;

public class IFileAddress {

	public JTable tableView = null;
	public JScrollPane scr = null;
	/**
	 * Rebuilt by each setObject call; holds the parsed entries in row order, and a registered
	 * entry whose handle is already in it is skipped.
	 */
	public IAddressList list = null;

	// アドレス帳のデータが入るテーブルなど
	private Object[][] _obj = null;
	/**
	 * Cell values by row and column; there are at least five rows, so the table shows five lines
	 * even for a short book.
	 */
	private Vector _vec = null;
	private int _row;
	private int _col=0;
	private int[] _widths;
	private Color[] _admincolors = null;
	private Font[] _adminfonts = null;
	private Color[] _addrcolors = null;
	private Font[] _addrfonts = null;
	private ImageIcon[] _adminicons = null;
	private ImageIcon[] _addricons = null;
	private ImageIcon _transparent = null;
	private myCellRenderer[] _cellRenderer = null;
	private int _vscroll = 0;
	private int _hscroll = 0;
	private Color _scrcolor = null;
	private boolean show_flag = false;
	/**
	 * _rowcount counts real entries, _dispcount is the row count the model reports (at least 5),
	 * _admincount is the last row index drawn in admin style, and _selectrow is the row most
	 * recently read through the model.
	 */
	private int _rowcount = 0;
	private int _dispcount = 0;
    private int _admincount = 0;
    private int _selectrow = 0;

	public IFileAddress(IClient parent) {
		tableView = new JTable();

		// JScrollPaneのコンストラクタは
		// JScrollPane(Component, int, int)
		// である。
		scr = new JScrollPane(tableView,
								ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
								ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// 第１引数は対象のComponent
		// 第２引数は縦スクロールバーの表示指定
		// 第３引数は横スクロールバーの表示指定

		// FileListSpecial: の指定の有無で表示する列を切り替える
		if(parent.getField("FileListSpecial:") == null) {
			// 発信者名、日付
			show_flag = true;
			// Without FileListSpecial: the table has five columns (icon, handle, mail, name,
			// group); with it, there are three (icon, handle, group) and the handle column is
			// wider.
			_col = 5;
			_widths = new int[_col];
			_widths[0] = 20;
			_widths[1] = 70;
			_widths[2] = 180;
			_widths[3] = 90;
			_widths[4] = 100;
		} else {
			// 発信者名、日付なし
			show_flag = false;
			_col = 3;
			_widths = new int[_col];
			_widths[0] = 20;
			_widths[1] = 155;
			_widths[2] = 180;
		}

		// セルの背景の色を設定
		int[] rgb = parent.parseNum(parent.getField("FileListBackground:"), 3);
		// parseNum with count 3 yields the red, green and blue parts used here.
		tableView.setBackground(new Color(rgb[0], rgb[1], rgb[2]));
		
		// セルの高さを設定 
		tableView.setRowHeight(20);
		
		// 選択された行の文字の色を設定
		if(parent.getField("FileListSelectedForeground:") != null) {
			rgb = parent.parseNum(parent.getField("FileListSelectedForeground:"), 3);
			tableView.setSelectionForeground(new Color(rgb[0], rgb[1], rgb[2]));
		}

		// 選択された行の背景色を設定
		if(parent.getField("FileListSelectedBackground:") != null) {
			rgb = parent.parseNum(parent.getField("FileListSelectedBackground:"), 3);
			tableView.setSelectionBackground(new Color(rgb[0], rgb[1], rgb[2]));
		}

		// ScrollBarの背景色を設定
		if(parent.getField("FileListScrollBackground:") != null) {
			rgb = parent.parseNum(parent.getField("FileListScrollBackground:"), 3);
			_scrcolor = new Color(rgb[0], rgb[1], rgb[2]);
			scr.setBackground(_scrcolor);
		}

		String admin_fg = parent.getField("FAdminCellsForeground:");
		String admin_at = parent.getField("FAdminCellsAttributes:");
		String addr_fg = parent.getField("FAddressCellsForeground:");
		String addr_at = parent.getField("FAddressCellsAttributes:");

		// These arrays are sized to the column count and start all null; a missing setting leaves
		// nulls, which the renderers treat as keeping the current colour or font.
		_admincolors = new Color[_col];
		_adminfonts = new Font[_col];
		_addrcolors = new Color[_col];
		_addrfonts = new Font[_col];
		_adminicons = new ImageIcon[_col];
		_addricons = new ImageIcon[_col];
		try {
			// アドレス帳の項目属性の解析
			if(admin_fg != null) {
				IAttributesParser.makeForegroundColors(admin_fg, _admincolors);
			}
			if(admin_at != null) {
				IAttributesParser.makeAttributes(admin_at, _adminfonts, _adminicons);
			}

			if(addr_fg != null) {
				IAttributesParser.makeForegroundColors(addr_fg, _addrcolors);
			}
			if(addr_at != null) {
				IAttributesParser.makeAttributes(addr_at, _addrfonts, _addricons);
			}
		} catch(Exception e) {
            // A parse failure is printed and construction continues with whatever entries were
            // filled before the error.
            System.out.println("Attributes parse error.");
			e.printStackTrace();
		}

		_cellRenderer = new myCellRenderer[_col];
		for(int i=0; i<_col; i++) {
			// Each column gets its own renderer holding that column's admin style and address
			// style.
			_cellRenderer[i] = new myCellRenderer(this, _admincolors[i], _adminfonts[i], _addrcolors[i], _addrfonts[i]);
		}

		// 境界を表示しない
		tableView.setCellSelectionEnabled(false);
		tableView.setShowHorizontalLines(false);
		tableView.setShowVerticalLines(false);
		tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Only the first parsed number is used, as the scrollbar thickness applied in setObject.
		_vscroll = parent.parseNum(parent.getField("FileListVSsize:"), 1)[0];
		_hscroll = parent.parseNum(parent.getField("FileListHSsize:"), 1)[0];

		_transparent = new ImageIcon(parent.getField("TransparentImage:"));

	}

	public void setObject(Vector addr, Hashtable group, Hashtable image, Vector imageid) {

        list = new IAddressList();
        _vec = addr;
		_rowcount = 0;
		_dispcount = 0;
		_admincount = -2;	// not set yet; 0 is the real value for one admin row

		int len = 0;
		// Fewer than five records still get five rows; for example, two records give a 5 by _col
		// array.
		if( _vec.size() < 5) {
			len = 5;
		} else {
			len = _vec.size();
		}

		_obj = new Object[len][_col];

		for(int i=0; i<len; i++) {
			if(i < _vec.size()) {
				IQuoter q = new IQuoter((String)(_vec.elementAt(i)));
                Vector fields = q.parseMessage();
				// A record of up to four fields is a default address: handle, name, group ID and
				// an optional mail. It is stored with character ID "0" and written at row i.
				if(fields.size() <= 4) {
                    // デフォルトアドレス
                    // string Cid, Handle, Name, Gid, Mail.
                    list.addCharID("0");
                    list.addHandle(fields.elementAt(0));
					list.addName(fields.elementAt(1));
                    list.addGroupID(fields.elementAt(2));
                    String email;
					if((fields.size() <= 3)) {
						email = " ";
                        list.addEMail(" ");
					} else {
						email = (String)(fields.elementAt(3));
                        list.addEMail(fields.elementAt(3));
					}
					// A group ID missing from the group table is shown as the fixed label
					// グループアドレス.
					String grp = (String)group.get(fields.elementAt(2));
					if(grp==null) {
						grp="グループアドレス";
					}
					if(show_flag == true) {
						// Default rows take the first admin icon, which stays null when
						// FAdminCellsAttributes: is absent.
						_obj[i][0] = _adminicons[0];
						_obj[i][1] = fields.elementAt(0);
						_obj[i][2] = email;
						_obj[i][3] = fields.elementAt(1);
						_obj[i][4] = grp;
					} else {
						_obj[i][0] = _adminicons[0];
						_obj[i][1] = fields.elementAt(0);
						_obj[i][2] = grp;
					}
				    _rowcount ++;
				} else if(fields.size() == 5) {
					// アドレス帳登録済み
					if(_admincount == -2) {
						// The first five-field record fixes the admin boundary at the row before
						// it. For records default, default, registered this gives 1, so rows 0 and
						// 1 use the admin style.
						_admincount = i-1;
					}
					// 同じハンドルが既に登録されていれば追加しない
					int flag = 0;
					// The handle is compared against every entry already in list, defaults
					// included, so a repeated registered record adds neither a list entry nor a
					// row.
					for(int x=0, len1=list.size(); x<len1; x++) {
						if( (((String)(list.getHandle(x))).equals( (String)(fields.elementAt(0))) ) ) {
							flag = 1;
							break;
						}
					}
					if(flag == 0) {
						list.addElement(fields);

						String grp = (String)group.get(fields.elementAt(2));
						if(grp==null) {
							grp="グループアドレス";
						}
						if(show_flag == true) {
							// The icon path is found by parsing field 4 as an index into imageid
							// and looking that ID up in image; a non-numeric field makes
							// Integer.parseInt throw.
							_obj[_rowcount][0] = new ImageIcon((String)image.get(imageid.elementAt(Integer.parseInt((String)fields.elementAt(4)))));
							_obj[_rowcount][1] = fields.elementAt(0);
							_obj[_rowcount][2] = fields.elementAt(3);
							_obj[_rowcount][3] = fields.elementAt(1);
							_obj[_rowcount][4] = grp;
						} else {
							_obj[_rowcount][0] = new ImageIcon((String)image.get(imageid.elementAt(Integer.parseInt((String)fields.elementAt(4)))));
							_obj[_rowcount][1] = fields.elementAt(0);
							_obj[_rowcount][2] = grp;
						}
					    _rowcount ++;
					}
				}
			}
		}
		// アドレス帳登録データが5件未満のときは5件ある事にして表示
		if(_rowcount < 5) {
			// Filler rows get the transparent icon and empty strings so they draw as blank lines;
			// with 3 real rows, rows 3 and 4 are filled and _dispcount becomes 5.
			for(int i=_rowcount; i<5; i++) {
				_obj[i][0] = _transparent;
				for(int j=1; j<_col; j++) {
					_obj[i][j] = "";
				}
			}
			_dispcount = 5;
		} else {
			_dispcount = _rowcount;
		}
		// With no five-field record every row counts as admin: _admincount becomes size minus one,
		// and an empty vector gives -1, so no row qualifies.
		if(_admincount == -2) {
			// グループアドレスばかり
			_admincount = _vec.size() - 1;
		}
		// Each call installs a new model, so the table re-reads the row count and the cells.
		// Widths and renderers are set afterwards because setModel rebuilds the columns.
		tableView.setModel(new AddressTableModel(this));

		TableColumnModel columnModel = tableView.getColumnModel();
		for(int i=0; i<_col; i++) {
			TableColumn column = columnModel.getColumn(i);
			// セルレンダラーの設定
			column.setCellRenderer(_cellRenderer[i]);
			column.setPreferredWidth(_widths[i]);
		}

		JScrollBar v = scr.getVerticalScrollBar();
		if (v != null) {
			Dimension size = v.getSize();
			v.setSize(_vscroll, size.height);
			v.setBackground(_scrcolor);
		}
		JScrollBar h = scr.getHorizontalScrollBar();
		if (h != null) {
			Dimension size = h.getSize();
			h.setSize(size.width, _hscroll);
			h.setBackground(_scrcolor);
		}
	}

	// アドレス帳のテーブルモデル
	static class AddressTableModel extends AbstractTableModel {
		final IFileAddress owner;
		public int getColumnCount() {
			// The column count follows _widths, so it is 5 or 3 as chosen in the constructor.
			return owner._widths.length;
		}
		public int getRowCount() {
			return owner._dispcount;
		}
		public Object getValueAt(int row, int col) {
			// Recording the row here is how the renderer learns which row it is drawing, since
			// setValue gets only the value; any other getValueAt call moves it too.
			owner._selectrow = row;
			return owner._obj[row][col];
		}
		public String getColumnName(int column) {
			return "";
		}
		public Class getColumnClass(int column) {
			// Row 0 exists once setObject has run, because at least five rows are built; this call
			// also sets _selectrow to 0.
			return getValueAt(0, column).getClass();
		}
		public boolean isCellEditable(int row, int column) {
			return false; // すべてのセルは編集不能
		}
		public void setValueAt(Object value, int row, int col) {
			owner._obj[row][col] = value;
		}
		AddressTableModel(IFileAddress owner) {
			super();
			this.owner = owner;
		}
	}

	// アドレス帳のセルレンダラー(管理者行/アドレス行ごとの色の設定用)
	// 第2引数からは Color などを定義している
	static class myCellRenderer extends DefaultTableCellRenderer {
		final IFileAddress owner;
		private Color _color1 = null;
		private Font _font1 = null;
		private Color _color2 = null;
		private Font _font2 = null;
		public myCellRenderer(IFileAddress owner, Color color1, Font font1, Color color2, Font font2) {
			super();
			this.owner = owner;
			_color1 = color1;
			_font1 = font1;
			_color2 = color2;
			_font2 = font2;
		}

		public void setValue(Object value) {
			if (value instanceof String) {

				// Rows up to and including _admincount use the first style set and later rows the
				// second; a null colour or font leaves the current one in place.
				if (owner._selectrow <= owner._admincount) {
					if (_color1 != null) {
						setForeground(_color1);
					}
					if (_font1 != null) {
						setFont(_font1);
					}
					setText((String)value);
				} else {
					if (_color2 != null) {
						setForeground(_color2);
					}
					if (_font2 != null) {
						setFont(_font2);
					}
					setText((String)value);
				}
			} else if (value instanceof ImageIcon) {
				setIcon((ImageIcon)value);
			}
		}
	}

	public int getSelectedRow() {
		int num = tableView.getSelectedRow();
		// Selecting a filler row reports -1, and so does having no selection, since JTable returns
		// -1 then.
		if (num >= _rowcount) {
			return -1;
		} else {
			return num;
		}
	}

	public int getRowCount() {
		return _rowcount;
	}

	public int getAdminCount() {
		return _admincount;
	}

}
