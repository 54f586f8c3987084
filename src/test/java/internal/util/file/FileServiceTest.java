/*
 * Writes bytes with receiveFile and reads them back with fetchFile. Mixed and doubled separators
 * must resolve to nested directories that are created on demand. A missing file reads as null. A
 * path that cannot be written answers non-empty error text instead of throwing.
 */
package internal.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class FileServiceTest {
	@Autowired
	private FileService fileService;

	@Test
	public void storesUnderNestedPathAndFetchesBack() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		String path = dir.getPath() + "\\a//b/c.txt";
		assertEquals("", fileService.receiveFile("hello".getBytes(), path));
		assertArrayEquals("hello".getBytes(), fileService.fetchFile(dir.getPath() + "/a/b/c.txt"));
		assertNull(fileService.fetchFile(dir.getPath() + "/a/missing.txt"));
	}

	@Test
	public void unwritablePathAnswersTheError() throws Exception {
		File plain = File.createTempFile("plain", ".txt");
		// The sub directory would have to go inside a regular file, so the write fails and the
		// error comes back as text.
		String error = fileService.receiveFile("x".getBytes(), plain.getPath() + "/sub/c.txt");
		assertFalse(error.isEmpty());
	}
}
