/*
 * Stores address-book entries as five parallel vectors, so index i in handle, name, group ID,
 * e-mail and char ID together describes one entry. Entries arrive field by field, as IAddrSearch
 * adds them, or as whole quoted lines through writeLine; deleteItem removes index i from every
 * vector to keep them aligned.
 */
package jp.co.mirira.sd.nri.client;

import java.io.IOException;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * アドレス帳管理
 */
public class IAddressList implements IWriteInterface, IConfig{
	private Vector charid, handle, groupid, email, name;

	public IAddressList(){
		charid = new Vector();
		handle = new Vector();
		groupid = new Vector();
		email = new Vector();
		name = new Vector();
	}

	/**
	 * Field order is handle, name, group ID, e-mail, char ID; a vector with fewer than five
	 * elements makes elementAt throw.
	 */
	public void addElement(Vector vec){
		addHandle(vec.elementAt(0));
		addName(vec.elementAt(1));
		addGroupID(vec.elementAt(2));
		addEMail(vec.elementAt(3));
		addCharID(vec.elementAt(4));
	}

	public void addHandle(Object obj){
		handle.addElement(obj);
	}

	public void addName(Object obj){
		name.addElement(obj);
	}

	public void addCharID(Object obj){
		charid.addElement(obj);
	}

	public void addGroupID(Object obj){
		groupid.addElement(obj);
	}

	public void addEMail(Object obj){
		email.addElement(obj);
	}

	public Object getHandle(int at){
		return handle.elementAt(at);
	}

	public Object getName(int at){
		return name.elementAt(at);
	}

	public Object getCharID(int at){
		return charid.elementAt(at);
	}

	public Object getGroupID(int at){
		return groupid.elementAt(at);
	}

	public Object getEMail(int at){
		return email.elementAt(at);
	}

	public void deleteItem(int at){
		charid.removeElementAt(at);
		handle.removeElementAt(at);
		name.removeElementAt(at);
		groupid.removeElementAt(at);
		email.removeElementAt(at);
	}

	/**
	 * Counts by the handle vector, which matches the other four as long as entries are always
	 * added in full.
	 */
	public int size(){
		return handle.size();
	}

	public void writeLine(String line) throws IOException{
		try{
			IQuoter qt = new IQuoter(line);
			Vector vec = qt.parseMessage();
			addElement(vec);
		}
		catch(Exception e){
			System.out.println("IAddressList:");
			e.printStackTrace();
			// Any parse or field failure reaches the caller as a bare IOException; the details go
			// only to the console.
			throw new IOException();
		}
	}

	public void write(byte buff[], int len) throws IOException{
	}
	
	public void close(){
	}

}
