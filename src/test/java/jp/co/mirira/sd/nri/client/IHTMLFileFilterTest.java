package jp.co.mirira.sd.nri.client;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class IHTMLFileFilterTest {

	@Test
	public void acceptsFoldersAndTheAddedExtensionsInAnyCase() {
		IHTMLFileFilter filter = new IHTMLFileFilter();
		filter.addExtension("html");
		filter.addExtension("gif");
		assertTrue(filter.accept(new File(".")));
		assertTrue(filter.accept(new File("index.HTML")));
		assertTrue(filter.accept(new File("a.b.gif")));
		assertFalse(filter.accept(new File("a.jpg")));
		assertFalse(filter.accept(new File("html")));
	}
}
