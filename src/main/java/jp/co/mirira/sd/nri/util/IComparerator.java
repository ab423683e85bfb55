/*
 * A comparison callback whose sign places e1 before, level with, or after e2.
 */
package jp.co.mirira.sd.nri.util;

public interface IComparerator {

	public int compare(Object e1,Object e2);
}
