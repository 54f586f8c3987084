// Stand-in for the outside FShare file-share client: keeps files in a local directory under virtual paths
// "/contentType/yyyyMMdd/n_fileName"; a file stored with deleteAfterRead is removed once read.
package fshare.client;

import fshare.FileInfo;
import fshare.NotFoundFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import steel.util.StringUtil;

public class FShareClient {
	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
	private final Set<String> readOnce = ConcurrentHashMap.newKeySet();
	private File root;

	public FileInfo uploadFile(CreateFileRequest request, InputStream in) throws IOException {
		String vpath = "/" + request.getContentType() + "/" + StringUtil.format("yyyyMMdd", new Date()) + "/"
				+ ids.incrementAndGet() + "_" + request.getFileName();
		File file = fileOf(vpath);
		file.getParentFile().mkdirs();
		Files.copy(in, file.toPath());
		if (request.isDeleteAfterRead()) {
			readOnce.add(vpath);
		}
		FileInfo info = new FileInfo();
		info.setVirtualFilePath(vpath);
		return info;
	}

	public FileInHandler openFile(final String vpath) throws NotFoundFileException {
		try {
			return new FileInHandler(new FileInputStream(fileOf(vpath)), new Runnable() {
				public void run() {
					read(vpath);
				}
			});
		} catch (FileNotFoundException e) {
			throw new NotFoundFileException(vpath);
		}
	}

	public void downloadFile(String vpath, File target) throws NotFoundFileException, IOException {
		if (!fileOf(vpath).isFile()) {
			throw new NotFoundFileException(vpath);
		}
		Files.copy(fileOf(vpath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		read(vpath);
	}

	private void read(String vpath) {
		if (readOnce.remove(vpath)) {
			fileOf(vpath).delete();
		}
	}

	private File fileOf(String vpath) {
		return new File(root, vpath);
	}

	public void setRoot(File root) {
		this.root = root;
	}
}
