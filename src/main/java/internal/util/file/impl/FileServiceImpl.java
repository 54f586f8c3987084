/*
 * Writes received bytes to local disk and reads files back as bytes, with both paths first
 * normalized by formatFilePath. Failures never propagate. receiveFile returns the exception
 * message, and fetchFile returns null.
 */
package internal.util.file.impl;

import internal.util.file.FileService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass = FileService.class)
public class FileServiceImpl implements FileService {
	private static Logger logger = Logger.getLogger(FileServiceImpl.class);
	
	public String receiveFile(byte[] bytes, String fileFullName) {
		try {
			// Normalizing first lets lastIndexOf("/") find Windows-style separators: "a\\b//c.txt"
			// becomes "a/b/c.txt" with dir "a/b/".
			String filePath = this.formatFilePath(fileFullName);
			if (filePath.indexOf("/") != -1) {
				String dir = filePath.substring(0, filePath.lastIndexOf("/")+1);
				// The mkdirs result is ignored, so a failure only shows when the output stream
				// opens.
				new File(dir).mkdirs();
			}
			File myFile = new File(filePath);
			if (myFile.exists()) {
				myFile.delete();
			}
			OutputStream os = new FileOutputStream(myFile);
			try {
				os.write(bytes);
				os.flush();
			} finally {
				os.close();
			}
			return "";
		} catch (Exception e) {
			logger.error("", e);
			// An empty string means success. Here the caller gets the exception message, which can
			// be null for some exceptions.
			return e.getMessage();
		}
	}

	public byte[] fetchFile(String fileFullName) {
		File file = new File(this.formatFilePath(fileFullName));
		if (file != null && file.exists()) {
			try {
				InputStream is = new FileInputStream(file);
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n = 0;
					// Reads in 4096-byte chunks until read returns -1.
					while ((n = is.read(buffer)) != -1) {
						baos.write(buffer, 0, n);
					}
					baos.flush();
					baos.close();
					return baos.toByteArray();
				} finally {
					is.close();
				}
			} catch (Exception e) {
				// Read errors are logged and fall through to null, the same as a missing file.
				logger.error("", e);
			}
		}
		return null;
	}

	public String formatFilePath(String filePath) {
		String myFilePath = filePath.replaceAll("\\\\", "/");
		// Repeated passes handle odd runs: "///" becomes "//" and then "/". A leading "//"
		// collapses too.
		while (myFilePath.indexOf("//") != -1) {
			myFilePath = myFilePath.replaceAll("//", "/");
		}
		return myFilePath;
	}
}
