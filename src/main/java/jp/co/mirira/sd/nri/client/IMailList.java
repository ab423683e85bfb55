/*
 * Stores parsed mail records as ten parallel vectors, one per field, so index i in each getter
 * refers to the i-th record added. addElement takes a parsed message vector in a fixed field order
 * and converts the date through IMakeDate before storing it. Each single-field add method appends
 * to one vector only, which shifts that vector's indexes relative to the others unless every field
 * is added.
 */
package jp.co.mirira.sd.nri.client;

import java.util.Vector;

public class IMailList implements IConfig{
	private Vector mail_id;
	private Vector handle;
	private Vector name;
	private Vector charid;
	private Vector groupid;
	private Vector mdate;
	private Vector email;
	private Vector attach;
	private Vector readflag;
	private Vector msg;
	
	public IMailList(){
		mail_id = new Vector();
		handle = new Vector();
		name = new Vector();
		charid = new Vector();
		groupid = new Vector();
		mdate = new Vector();
		email = new Vector();
		attach = new Vector();
		readflag = new Vector();
		msg = new Vector();
	}
	
	/**
	 * Needs at least ten elements, and element 5 must be a String date.
	 */
	public void addElement( Vector data ){
		addMailID( data.elementAt( 0 ));
		addHandle( data.elementAt( 1 ));
		addName  ( data.elementAt( 2 ));
		addCharID( data.elementAt( 3 ));
		addGroupID(data.elementAt( 4 ));
		String datestr = (String) data.elementAt( 5 );
		IMakeDate date = new IMakeDate(datestr);
		datestr = date.get();
		// The date is stored already formatted, so getDate returns IMakeDate's output rather than
		// the raw field.
		addDate  ( datestr );
		addEMail ( data.elementAt( 6 ));
		addAttach( data.elementAt( 7 ));
		addReadFlag( data.elementAt( 8 ));
		addMsg   ( data.elementAt( 9 ));
	}
	
	public void addMailID( Object data ){
		mail_id.addElement( data );
	}
	
	public void addHandle( Object data ){
		handle.addElement( data );
	}
	
	public void addName( Object data ){
		name.addElement( data );
	}
	
	public void addCharID( Object data ){
		charid.addElement( data );
	}
	
	public void addGroupID( Object data ){
		groupid.addElement( data );
	}
	
	public void addDate( Object data ){
		mdate.addElement( data );
	}
	
	public void addEMail( Object data ){
		email.addElement( data );
	}
	
	public void addAttach( Object data ){
		attach.addElement( data );
	}
	
	public void addReadFlag( Object data ){
		readflag.addElement( data );
	}
	
	public void addMsg( Object data ){
		msg.addElement( data );
	}
	
	public Object getMailID( int _id ){
		// Each getter uses Vector.elementAt, which throws ArrayIndexOutOfBoundsException for an
		// index outside the records added.
		return mail_id.elementAt( _id );
	}
	
	public Object getHandle( int _id ){
		return handle.elementAt( _id );
	}
	
	public Object getName( int _id ){
		return name.elementAt( _id );
	}
	
	public Object getCharID( int _id ){
		return charid.elementAt( _id );
	}
	
	public Object getGroupID( int _id ){
		return groupid.elementAt( _id );
	}
	
	public Object getDate( int _id ){
		return mdate.elementAt( _id );
	}
	
	public Object getEMail( int _id ){
		return email.elementAt( _id );
	}
	
	public Object getAttach( int _id ){
		return attach.elementAt( _id );
	}
	
	public Object getReadFlag( int _id ){
		return readflag.elementAt( _id );
	}
	
	public Object getMsg( int _id ){
		return msg.elementAt( _id );
	}
}
