// Stand-in for the outside FShare file-share library: how to store an uploaded file.
package fshare.client;

import java.io.Serializable;

public class CreateFileRequest implements Serializable {
	private String contentType;
	private boolean deleteAfterRead;
	private String fileName;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public boolean isDeleteAfterRead() {
		return deleteAfterRead;
	}

	public void setDeleteAfterRead(boolean deleteAfterRead) {
		this.deleteAfterRead = deleteAfterRead;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
