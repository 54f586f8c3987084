// Stand-in for the outside FShare file-share library: no file under the virtual path.
package fshare;

public class NotFoundFileException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotFoundFileException(String virtualFilePath) {
		super("File not found: " + virtualFilePath);
	}
}
