/*
 * Collects mail group lines written to it, then on sort fills the caller's group table and id
 * vector. Each line is parsed with IQuoter, and element 1 is mapped to element 0 in a private
 * table. sort must follow all writeLine calls.
 */
package jp.co.mirira.sd.nri.client;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.ICompareAdapter;
import jp.co.mirira.sd.nri.util.IIterateAdapter;
import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.ISortedCollector;
import jp.co.mirira.sd.nri.util.IWriteInterface;

public class IMailGroupWriter implements IWriteInterface {
	private Hashtable mailgroup_table;
	private Vector mailgroup_id;
	/**
	 * The key is element 1 of a line and the value is element 0; a repeated key keeps the last
	 * line's value.
	 */
	private Hashtable wk;
	
	public IMailGroupWriter(Hashtable mailgroup_table, Vector mailgroup_id){
		this.mailgroup_table = mailgroup_table;
		this.mailgroup_id = mailgroup_id;
		wk = new Hashtable();
	}
	
	public void write( byte []data, int len ) throws IOException {
		// Nothing to do.
	}
	
	public void writeLine(String line) throws IOException{
		IQuoter q = new IQuoter(line);
		Vector v2 = q.parseMessage();
		wk.put( v2.elementAt(1),v2.elementAt(0));
	}
	
	public void close(){
		// Nothing to do.
	}
	
	public void sort(){
		ISortedCollector sc = new ISortedCollector(new ICompareAdapter(){
			public int compare(Object o1,Object o2){
				// Keys must be Strings, or the cast throws.
				return ((String)o1).compareTo((String)o2);
			}
		});
		
		Enumeration enm = wk.keys();
		while( enm.hasMoreElements() ){
			sc.add(enm.nextElement());
		}
		
		try{
			sc.iterate(new IIterateAdapter(){
				public void proceed( Object o ){
					// Maps each element-0 value to its key and appends the value to mailgroup_id,
					// in the collector's iteration order. Calling sort twice appends the ids
					// again.
					mailgroup_table.put( wk.get(o), o);
					mailgroup_id.addElement(wk.get(o));
				}
			});
		}catch(Exception e){
			System.err.println("IMailGroupWriter :");
			e.printStackTrace();
		}
	}
}
