/*
 * Gathers group records line by line as an IWriteInterface, keyed by group name. sort orders the
 * names and fills the caller's table and ID list. All writeLine calls must come before sort.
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

/**
 * グループのデータを集めるクラス
 * <PRE>
 * IWriteInterfaceを実装する。
 * グループ名で整列してテーブルとIDリストに格納する。
 * </PRE>
 */
public class IGroupWriter implements IWriteInterface {
    private Hashtable group_table;
    private Vector group_id;
    private Hashtable wk;

    /**
     * コンストラクタ
     * @param table グループIDからグループ名へのテーブル
     * @param ids   整列したグループIDを格納するリスト
     */
    public IGroupWriter(Hashtable table,Vector ids) {
		group_table=table;
		group_id=ids;
		wk =new Hashtable();
    }
    
    /**
     * グループ名とIDの組を一時的に保持する。
     * @param msg グループIDとグループ名を含むメッセージ
     */
    public void writeLine(String msg) throws IOException {
		Vector vec=new IQuoter(msg).parseMessage();
		// Element 1 is the name and element 0 the ID, so a repeated name keeps only the ID from
		// its last line.
		wk.put(vec.elementAt(1),vec.elementAt(0));
  
    }
    public void sort(){
    	ISortedCollector sc=new ISortedCollector(
	    new ICompareAdapter() {
		public int compare(Object s1,Object s2) {
		    // Plain String order: names "b" then "a" yield the IDs of "a" then "b".
		    return ((String)s1).compareTo((String)s2);
		}
	    }
	    );
	  	Enumeration keys=wk.keys();
	  	while(keys.hasMoreElements()){
	  		sc.add(keys.nextElement());
	  	}
		try {
	    	sc.iterate(new IIterateAdapter() {
				public void proceed(Object s) {
		    		group_table.put(wk.get(s),s);
					// IDs are appended, so calling sort twice adds every ID again.
					group_id.addElement(wk.get(s));
				}
	    	}
		);
		}
		catch(Exception e) {
			System.err.println("IGroupWriter :");
			e.printStackTrace();
		}
    }


    /**
     * 何もしない。
     */
    public void write(byte buf[],int len) throws IOException { ;}

    /**
     * 何もしない。
     */
    public void close() { ;}

}
