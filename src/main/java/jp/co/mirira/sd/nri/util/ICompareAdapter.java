/*
 * A comparator stub that treats every pair of objects as equal and returns 0.
 */
package jp.co.mirira.sd.nri.util;

public class ICompareAdapter
implements IComparerator {

	public int compare(Object e1,Object e2) {

		return(0);
	}
}
