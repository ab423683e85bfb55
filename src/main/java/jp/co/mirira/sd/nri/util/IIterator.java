/*
 * A callback that ICollector.iterate applies to each element, one at a time.
 */
package jp.co.mirira.sd.nri.util;

public interface IIterator {

	public void proceed(Object elem)
		throws Exception;
}
