// Stand-in for the outside FShare file-share library: an open stored file; closing it runs the given action.
package fshare.client;

import java.io.IOException;
import java.io.InputStream;

public class FileInHandler {
	private final InputStream in;
	private final Runnable onClose;

	FileInHandler(InputStream in, Runnable onClose) {
		this.in = in;
		this.onClose = onClose;
	}

	public InputStream getIn() {
		return in;
	}

	public void close() {
		try {
			in.close();
		} catch (IOException e) {
			// nothing left to read
		}
		onClose.run();
	}
}
