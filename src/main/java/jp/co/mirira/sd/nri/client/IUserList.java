/*
 * Holds parsed user records column by column in eight parallel vectors, one per field. addElement
 * takes a record of at least eight fields and appends field n to the nth vector, so one index
 * reads the same record from every getter.
 */
package jp.co.mirira.sd.nri.client;

import java.util.Vector;

public class IUserList implements IConfig {

  /**
   * Initial capacity only; each vector grows as records are added.
   */
  private Vector handle = new Vector(100);
  private Vector name = new Vector(100);
  private Vector charid = new Vector(100);
  private Vector char3d = new Vector(100);
  private Vector groupid = new Vector(100);
  private Vector mdate = new Vector(100);
  private Vector email = new Vector(100);
  private Vector msg = new Vector(100);

  public IUserList () {
  }

  /**
   * Field positions map 0 handle, 1 name, 2 character id, 3 char3d, 4 group id, 5 date, 6 email, 7
   * message. Calling a single add method on its own makes the vectors different lengths and breaks
   * the shared index.
   */
  public void addElement(Vector vec) {
    addHandle(vec.elementAt(0));
    addName(vec.elementAt(1));
    addCharID(vec.elementAt(2));
    addChar3D(vec.elementAt(3));
    addGroupID(vec.elementAt(4));
    addDate(vec.elementAt(5));
    addEMail(vec.elementAt(6));
    addMsg(vec.elementAt(7));
  }

  public void addHandle(Object obj) {
    handle.addElement(obj);
  }

  public void addName(Object obj) {
    name.addElement(obj);
  }

  public void addCharID(Object obj) {
    charid.addElement(obj);
  }

  public void addChar3D(Object obj) {
    char3d.addElement(obj);
  }

  public void addGroupID(Object obj) {
    groupid.addElement(obj);
  }

  public void addDate(Object obj) {
    mdate.addElement(obj);
  }

  public void addEMail(Object obj) {
    email.addElement(obj);
  }

  public void addMsg(Object obj) {
    msg.addElement(obj);
  }

  public Object getHandle(int index) {
    return handle.elementAt(index);
  }

  public Object getName(int index) {
    return name.elementAt(index);
  }

  public Object getCharID(int index) {
    return charid.elementAt(index);
  }

  public Object getChar3D(int index) {
   return char3d.elementAt(index);
 }

  public Object getGroupID(int index) {
    return groupid.elementAt(index);
  }

  public Object getDate(int index) {
    return mdate.elementAt(index);
  }

  public Object getEMail(int index) {
    return email.elementAt(index);
  }

  public Object getMsg(int index) {
    return msg.elementAt(index);
  }

}
