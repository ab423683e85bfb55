/*
 * Holds a file listing as nine parallel Vectors, where index n in each Vector describes the same
 * file. addElement takes one parsed record in a fixed nine-field order and appends a value to
 * every Vector, turning the date field into display form through IMakeDate. The get methods read
 * values back by that shared index.
 */
package jp.co.mirira.sd.nri.client;

import java.util.Vector;

/*******************************************************************************
 * IFileList.java
 *
 * ファイル一覧のリスト
 *******************************************************************************/

public class IFileList implements IConfig {

	//ファイル一覧用
	private Vector file_id = new Vector();   //ファイルid
	/**
	 * All nine Vectors must grow together; calling the single add methods on their own would shift
	 * one column against the others.
	 */
	private Vector handle  = new Vector();   //ファイル所有者ID
	private Vector name    = new Vector();   //ファイル所有者名
	private Vector charid  = new Vector();   //キャラクタID
	private Vector groupid = new Vector();   //グループID
	private Vector mdate = new Vector();     //ファイル登録時刻
	private Vector email = new Vector();     //メールアドレス
	private Vector fname = new Vector();     //ファイル名
	private Vector fsize = new Vector();     //ファイルサイズ


	/////////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	/////////////////////////////////////////////////////////////////////////////
	public IFileList() {
	}

	/**
	 * Expects at least nine elements in this order: file ID, handle, name, character ID, group ID,
	 * date, mail, file name, size. With fewer, elementAt throws partway, after some Vectors have
	 * already grown.
	 */
	public void addElement(Vector data) {
		addFileID(data.elementAt(0));
		addHandle(data.elementAt(1));
		addName(data.elementAt(2));
		addCharID(data.elementAt(3));
		addGroupID(data.elementAt(4));
		String str = (String)data.elementAt(5);
		// Element 5 must be a String for the cast; the stored date is whatever IMakeDate.get
		// returns.
		IMakeDate date = new IMakeDate(str);
		str = date.get();
		addDate(str);
		addEMail(data.elementAt(6));
		addFName(data.elementAt(7));
		addFSize(data.elementAt(8));
	}

	public void addFileID(Object obj) {
		file_id.addElement(obj);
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

	public void addGroupID(Object obj) {
		groupid.addElement(obj);
	}

	public void addDate(Object obj) {
		mdate.addElement(obj);
	}

	public void addEMail(Object obj) {
		email.addElement(obj);
	}

	public void addFName(Object obj){
		fname.addElement(obj);
	}

	public void addFSize(Object obj) {
		fsize.addElement(obj);
	}

	/**
	 * Each getter throws ArrayIndexOutOfBoundsException for a row outside 0 to size minus one, as
	 * Vector.elementAt does.
	 */
	public Object getFileID(int row) {
		return file_id.elementAt(row);
	}

	public Object getHandle(int row) {
		return handle.elementAt(row);
	}

	public Object getName(int row) {
		return name.elementAt(row);
	}

	public Object getCharID(int row) {
		return charid.elementAt(row);
	}

	public Object getGroupID(int row) {
		return groupid.elementAt(row);
	}

	public Object getDate(int row) {
		return mdate.elementAt(row);
	}

	public Object getEMail(int row) {
		return email.elementAt(row);
	}

	public Object getFName(int row) {
		return fname.elementAt(row);
	}

	public Object getFSize(int row) {
		return fsize.elementAt(row);
	}
}
