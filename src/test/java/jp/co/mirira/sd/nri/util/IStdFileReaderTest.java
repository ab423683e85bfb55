/*
 * Checks line splitting in IStdFileReader. CR LF, LF and a lone CR each end a line, and lines over
 * a thousand bytes and a last line with no break come back whole, also through ISendFileReader. An
 * EOFException follows the last line.
 */
package jp.co.mirira.sd.nri.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Files;

import jp.co.mirira.sd.nri.client.IProgressActions;
import jp.co.mirira.sd.nri.client.ISendFileReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IStdFileReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crLfLfAndLoneCrEndLines() throws Exception {
		File f = tmp.newFile();
		// "c: 3\rd: 4" shows that a CR not followed by LF still ends the line.
		Files.write(f.toPath(), "a: 1\r\nb: 2\nc: 3\rd: 4\n".getBytes("US-ASCII"));
		IStdFileReader r = new IStdFileReader(f.getPath());
		for (String s : new String[] {"a: 1", "b: 2", "c: 3", "d: 4"}) assertEquals(s, r.readLine());
		assertThrows(EOFException.class, r::readLine);
	}

	@Test
	public void longLinesAndALastLineWithoutBreakAreReadWhole() throws Exception {
		File f = tmp.newFile();
		// 1103 characters, longer than a 1024-byte buffer, must still come back as a single line.
		String longLine = "k: " + "v".repeat(1100);
		Files.write(f.toPath(), (longLine + "\r\nlast: 1").getBytes("US-ASCII"));
		IReadInterface[] readers = { new IStdFileReader(f.getPath()), new ISendFileReader(f.getPath(), new IProgressActions(), true) };
		for (IReadInterface r : readers) {
			assertEquals(longLine, r.readLine());
			assertEquals("last: 1", r.readLine());
			assertThrows(EOFException.class, r::readLine);
		}
		// A CR at the very end of the file gives one line and then EOF, not an extra empty line.
		Files.write(f.toPath(), "last: 2\r".getBytes("US-ASCII"));
		IStdFileReader r = new IStdFileReader(f.getPath());
		assertEquals("last: 2", r.readLine());
		assertThrows(EOFException.class, r::readLine);
	}
}
