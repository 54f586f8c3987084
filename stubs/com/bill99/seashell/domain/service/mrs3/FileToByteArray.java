// Stand-in for the outside MRS3 library: a file's bytes.
package com.bill99.seashell.domain.service.mrs3;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileToByteArray {
	private FileToByteArray() {
	}

	public static byte[] fileToByteArray(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
