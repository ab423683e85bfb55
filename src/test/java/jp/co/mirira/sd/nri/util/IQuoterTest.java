/*
 * Checks that IQuoter escapes spaces and backslashes with a backslash and adds nothing for a null
 * word, and that parseMessage undoes this, splitting on runs of spaces and dropping empty words.
 */
package jp.co.mirira.sd.nri.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class IQuoterTest {
	@Test
	public void quotesBackslashAndSpaceAndParsesBack() {
		IQuoter q = new IQuoter();
		q.addWord("AUTH");
		q.addWord("user name");
		q.addWord(null);
		q.addWord("abc\\def");
		q.addWord("1");
		assertEquals("AUTH user\\ name abc\\\\def 1", q.getMessage());
		assertEquals(List.of("AUTH", "user name", "abc\\def", "1"), new IQuoter(q.getMessage()).parseMessage());
	}

	@Test
	public void parseCollapsesSpacesAndDropsEmptyWords() {
		assertEquals(List.of("SADDR", "h", "g", "e", "0"), new IQuoter("  SADDR h  g e 0 ").parseMessage());
	}
}
