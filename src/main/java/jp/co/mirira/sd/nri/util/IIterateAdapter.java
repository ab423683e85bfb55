/*
 * An IIterator that does nothing, so subclasses override only proceed.
 */
package jp.co.mirira.sd.nri.util;

public class IIterateAdapter
implements IIterator {

	public void proceed(Object elem)
		throws Exception {
	}
}
