/*
 * Checks RegistoryIO's save-then-load round trip for string, binary and DWORD values, and the
 * messages of RegistoryIOException for a missing key, a missing entry and a wrong type. Each test
 * starts from an empty store by deleting the store file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class RegistoryIOTest {
	private static final String CU = RegistoryIO.HKEY_CURRENT_USER;
	private static final String KEY = "Software\\テスト\\Options";
	private final RegistoryIO rio = new RegistoryIO();

	@Before
	public void emptyStore() {
		String p = System.getenv("REGISTORY_FILE");
		new File(p == null ? "registory.dat" : p).delete();
	}

	@Test
	public void savedValuesLoadBackByType() throws Exception {
		rio.save(CU, KEY, "名前", RegistoryIO.REG_SZ, "太郎");
		// Saving the same name again overwrites the value: "太郎天才" is read back, not "太郎".
		rio.save(CU, KEY, "名前", RegistoryIO.REG_SZ, "太郎天才");
		// Binary values are given as space-separated hex bytes: "0a FF" loads as {10, 255}.
		rio.save(CU, KEY, "Bin", RegistoryIO.REG_BINARY, "0a FF");
		// A DWORD is given in hex: "1F4" loads as 500.
		rio.save(CU, KEY, "Width", RegistoryIO.REG_DWORD, "1F4");
		// An empty string loads back as null, not "".
		rio.save(CU, KEY, "Empty", RegistoryIO.REG_SZ, "");
		assertEquals("太郎天才", rio.loadString(CU, KEY, "名前"));
		assertArrayEquals(new int[] {10, 255}, rio.loadBinary(CU, KEY, "Bin"));
		assertEquals(500L, rio.loadDWord(CU, KEY, "Width"));
		assertNull(rio.loadString(CU, KEY, "Empty"));
	}

	private void fails(String message, String root, String key, String name, String type) {
		RegistoryIOException e = assertThrows(RegistoryIOException.class,
			() -> rio.load(root, key, name, type));
		// Passing the actual message as the assertion message shows it when the prefix check
		// fails.
		assertTrue(e.getMessage(), e.getMessage().startsWith(message));
	}

	@Test
	public void missingKeyEntryAndWrongTypeAreReported() throws Exception {
		fails("Registory key not found", CU, KEY, "Width", RegistoryIO.REG_DWORD);
		rio.save(CU, KEY, "Width", RegistoryIO.REG_DWORD, "1F4");
		// The same key path under HKEY_LOCAL_MACHINE is a different key, so it is reported as not
		// found.
		fails("Registory key not found", RegistoryIO.HKEY_LOCAL_MACHINE, KEY, "Width", RegistoryIO.REG_DWORD);
		fails("Registory entry not found", CU, KEY, "Height", RegistoryIO.REG_DWORD);
		// Width was stored as REG_DWORD, so reading it as REG_SZ must report a type error.
		fails("Registory type error", CU, KEY, "Width", RegistoryIO.REG_SZ);
	}
}
