// Stand-in for the outside FShare file-share library: a stored file.
package fshare;

import java.io.Serializable;

public class FileInfo implements Serializable {
	private String virtualFilePath;

	public String getVirtualFilePath() {
		return virtualFilePath;
	}

	public void setVirtualFilePath(String virtualFilePath) {
		this.virtualFilePath = virtualFilePath;
	}
}
