/*
 * Checks IParser on text fed through ISockReaderTest.reader. Header parsing stops at the first
 * empty line. writeMessage copies a text body line by line up to the lone dot, or, for another
 * Content-Type, copies Content-Length raw bytes. Sink records both kinds of output.
 */
package jp.co.mirira.sd.nri.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IParserTest {
	static class Sink implements IWriteInterface {
		List<String> lines = new ArrayList<String>();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		public void writeLine(String line) { lines.add(line); }
		public void write(byte[] buff, int length) { bytes.write(buff, 0, length); }
		public void close() {}
	}

	@Test
	public void headersUpToEmptyLineThenTextBodyUpToDot() throws Exception {
		IParser p = new IParser(ISockReaderTest.reader(
			"Title: a b\r\nA:b\r\nNoColon\r\nTitle: new\r\nEmpty:\r\n\r\nline 1\r\n..\r\n.\r\n"));
		p.doParse();
		assertEquals("new", p.getField("Title:"));
		assertEquals("", p.getField("A:"));
		assertEquals("", p.getField("Empty:"));
		// A name not yet present is added at the end of the field list.
		p.setField("Date:", "today");
		assertEquals(List.of("Title:", "A:", "NoColon", "Empty:", "Date:"), List.of(p.getFieldList()));
		assertEquals("NoColon", p.getField("NoColon"));
		Sink s = new Sink();
		p.writeMessage(s);
		assertEquals(List.of("line 1", "."), s.lines);
	}

	@Test
	public void otherContentTypeReadsContentLengthBytes() throws Exception {
		IParser p = new IParser(ISockReaderTest.reader(
			"Content-Type: application/octet-stream\r\nContent-Length: 5\r\n\r\n.\r\nab"));
		p.doParse();
		Sink s = new Sink();
		p.writeMessage(s);
		assertArrayEquals(".\r\nab".getBytes(), s.bytes.toByteArray());
	}
}
