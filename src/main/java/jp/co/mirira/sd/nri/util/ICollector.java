/*
 * Interface for a collection that accepts elements and visits each one in turn.
 */
package jp.co.mirira.sd.nri.util;

public interface ICollector {

	public void add(Object elem);
	public java.util.Vector elements();
	public void iterate(IIterator iter)
		throws Exception;
}
