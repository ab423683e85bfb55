package jp.co.mirira.sd.nri.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IStdFileReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crLfLfAndLoneCrEndLines() throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), "a: 1\r\nb: 2\nc: 3\rd: 4\n".getBytes("US-ASCII"));
		IStdFileReader r = new IStdFileReader(f.getPath());
		for (String s : new String[] {"a: 1", "b: 2", "c: 3", "d: 4"}) assertEquals(s, r.readLine());
		assertThrows(EOFException.class, r::readLine);
	}
}
