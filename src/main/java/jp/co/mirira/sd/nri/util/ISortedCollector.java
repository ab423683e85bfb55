/*
 * Keeps elements in ascending order under an IComparerator, placing each new element by binary
 * search. elements returns the live Vector, so changes made through it bypass the ordering.
 */
package jp.co.mirira.sd.nri.util;

public class ISortedCollector
implements ICollector {

	private IComparerator cmp;
	private java.util.Vector sortlist;

	public ISortedCollector(IComparerator cmp) {
		this.sortlist = new java.util.Vector();
		this.cmp = cmp;
	}

	public void add(Object elem) {
		int i;
		int l = sortlist.size();
		int a = 0, b = l;
		int result;

		if (l == 0) {
			sortlist.addElement(elem);
			return;
		}

		// binary search for the insertion point
		while (a != b) {
			// With [1,3,5] and 4, i=1 compares with 3 and sets a=2, then i=2 compares with 5 and
			// sets b=2. The element is inserted at index 2, giving [1,3,4,5].
			i = (a + b) / 2;
			try {
				result = cmp.compare(elem, sortlist.elementAt(i));
			} catch (Exception e) {
				// If the comparator throws, the element is appended at the end without ordering.
				sortlist.addElement(elem);
				return;
			}
					
			if (result < 0) {
				b = i;
			} else if (result > 0) {
				a = ++i;
			} else {
				// An equal element goes just before the equal one that was found.
				sortlist.insertElementAt(elem, i);
				return;
			}
		}
		sortlist.insertElementAt(elem, b);
	}

	public java.util.Vector elements() {
		return(sortlist);
	}

	public void iterate(IIterator iter)
		throws Exception {
		try {
			for (int i = 0; i < sortlist.size(); i++) {
				iter.proceed(sortlist.elementAt(i));
			}
		} catch (Exception e) {
			// The first exception from proceed stops the iteration and propagates.
			throw e;
		}
	}
}
