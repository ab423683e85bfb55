/*
 * Writes lines by appending them to the caller's own vector, so the caller sees each line at once.
 * Byte writes and close do nothing.
 */
package jp.co.mirira.sd.nri.client;

import java.io.IOException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IWriteInterface;

public class IVectorWriter
  implements IWriteInterface, IConfig
{

  private Vector w;

  public IVectorWriter(Vector t)
  {
    w = t;
  }
  public void writeLine(String s)
    throws IOException
  {
    w.addElement(s);
  }

  public void write(byte buf[], int size)
    throws IOException
  {
  }

  public void close()
  {
  }
}
