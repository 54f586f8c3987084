// Stand-in for the outside steel base library: a coded unchecked exception.
package steel.base;

public class AppRTException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public AppRTException(String code, String msg) {
		this(code, msg, null);
	}

	public AppRTException(String code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}

	public AppRTException(Throwable cause) {
		super(cause);
		this.code = codeOf(cause);
	}

	public String getCode() {
		return code;
	}

	/** The code a wrapped steel exception carries, else null. */
	static String codeOf(Throwable cause) {
		if (cause instanceof AppBizException) {
			return ((AppBizException) cause).getCode();
		}
		return cause instanceof AppRTException ? ((AppRTException) cause).getCode() : null;
	}
}
