/*
 * Serves a vector of strings as a line reader. readLine returns the entry at pos and advances it,
 * throwing EOFException once all entries are read. Lines added later with addElement can still be
 * read.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IReadInterface;

public class IVectorReader implements IReadInterface
{
  private Vector	in;
  private int	pos;

  public IVectorReader()
    throws IOException
  {
    in = new Vector();
    pos = 0;
  }

  public IVectorReader(Vector v)
    throws IOException
  {
    in = (Vector) v.clone();
    pos = 0;
  }

  /**
   * ベクタに対して要素を追加します。
   * （専用メソッド）
   */
  public void addElement(String s)
  {
    in.addElement(s);
  }

  /**
   * @return	実行結果文字列
   * @exception	EOFException
   *
   */
  public synchronized String readLine()
    throws EOFException
  {
    // Reaching the end does not move pos, so adding more lines makes reading possible again.
    if( in.size() == pos )
      throw new EOFException();

    return (String)in.elementAt(pos++);
  }

  public synchronized int read(byte buf[])
    throws EOFException
  {
    return 0;
  }

  /**
   * 文字列が「.」のみで構成されているか判定します
   */
  protected boolean isAllDots (String str) {
    // An empty string is false, while ".", "..." and so on are true.
    if( str.length() == 0 )
      return false;

    for( int i = 0; i < str.length (); i++ )
      if ( str.charAt (i) != '.' ) return false;
    return true;
  }

  public synchronized void close()
  {
    in.removeAllElements();
    pos = 0;
  }

}
