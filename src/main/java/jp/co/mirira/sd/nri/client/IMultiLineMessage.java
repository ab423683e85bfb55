/*
 * Sends one command line over a socket and reads a multi-line reply, with both streams using SJIS
 * encoding. The first reply line carries a three-digit status code. Only when that code is
 * CONT_NORMAL are all following lines copied to the given writer, until the stream ends.
 */
package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.net.Socket;

import jp.co.mirira.sd.nri.util.ISockReader;
import jp.co.mirira.sd.nri.util.ISockWriter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

public class IMultiLineMessage implements IClientInterface,IConfig{

  private ISockReader sock_r;
  private ISockWriter sock_w;

  /**
   * If either stream cannot be created, both are set to null and go returns SOCKET_ERR without
   * writing anything.
   */
  public IMultiLineMessage(Socket sock){
    try{
      sock_r = new ISockReader  (sock, "SJIS");
      sock_w = new ISockWriter  (sock, "SJIS");
    } catch (Exception e) {
      sock_r = null;
      sock_w = null;
    }
  }
  public int go(String type, IWriteInterface wi) {
    String messageFromServer;
    int code = 0;
    try {
      if(sock_r == null) { return(SOCKET_ERR); }
      sock_w.writeLine(type);            // データを書き込む
      messageFromServer = sock_r.readLine();
      System.out.println("Multi[" + messageFromServer + "]");
      // The first three characters are parsed as the code; a shorter or non-numeric line lands in
      // the catch below and gives SOCKET_ERR.
      code = Integer.parseInt(messageFromServer.substring(0, 3));
      if (code != CONT_NORMAL) return code;
    } catch(Exception e){
      System.err.println("IMultiLineMessage :");
      e.printStackTrace();
      return(SOCKET_ERR);
    }
    
    // The copy loop ends only through an exception: end of stream counts as normal completion and
    // returns the CONT_NORMAL code, and any other failure returns SOCKET_ERR.
    try {
      while (true) {
        messageFromServer = sock_r.readLine();
        wi.writeLine(messageFromServer);
      }
    } catch (EOFException eof) {
    } catch(Exception e){
      System.err.println("IMultiLineMessage :");
      e.printStackTrace();
      return(SOCKET_ERR);
    }

    return(code);
  }
}
