package jp.co.mirira.sd.nri.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;

import org.junit.Test;

public class ISockReaderTest {
	static ISockReader reader(String s) throws Exception {
		// Encodes the text as SJIS and passes null as the second constructor argument; IParserTest
		// reuses this helper.
		return new ISockReader(new DataInputStream(new ByteArrayInputStream(s.getBytes("SJIS"))), null);
	}

	@Test
	public void onlyAllDotLinesLoseOneDotAndLoneDotEnds() throws Exception {
		// Only lines made of dots lose one dot, so ".x" and "..x" come back unchanged. The lone
		// "." ends the data, so readLine throws EOFException although "after" still follows.
		ISockReader r = reader("..\r\n...\r\n.x\r\n..x\r\nあ\r\n.\r\nafter\r\n");
		for (String s : new String[] {".", "..", ".x", "..x", "あ"}) assertEquals(s, r.readLine());
		assertThrows(EOFException.class, r::readLine);
	}

	@Test
	public void linesSplitAt1024Bytes() throws Exception {
		// 1030 bytes with no break come back as a 1024-byte line and then the remaining 6.
		ISockReader r = reader("a".repeat(1030) + "\r\n");
		assertEquals(1024, r.readLine().length());
		assertEquals("aaaaaa", r.readLine());
	}

	@Test
	public void readEndsWhenThePeerHasClosed() throws Exception {
		ISockReader r = reader("ab");
		// The first read returns the 2 bytes available; the next read throws EOFException instead
		// of returning -1.
		assertEquals(2, r.read(new byte[4]));
		assertThrows(EOFException.class, () -> r.read(new byte[4]));
	}
}
