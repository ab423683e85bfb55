package jp.co.mirira.sd.nri.client;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table renderer with an optional column colour and font.
 */
public class ncpCellRenderer extends DefaultTableCellRenderer {

  private Color _color = null;
  private Font  _font = null;

  public ncpCellRenderer (Color c, Font f) {
    super ();
    _color = c;
    _font = f;
  }

  /**
   * Strings get the column's colour and font when given. Other values show their icon, or none,
   * and no text; a cell keeps nothing of the cell painted before it.
   */
  public void setValue (Object value) {
    if (value instanceof String) {
      if (_color != null) setForeground (_color);
      if (_font != null) setFont (_font);
      setText ((String) value);
      setIcon (null);
    } else {
        setIcon ((value instanceof ImageIcon) ? (ImageIcon) value : null);
        setText ("");
    }
  }

}
