// Stand-in for the outside steel base library: a coded checked exception.
package steel.base;

import java.text.MessageFormat;

public class AppBizException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public AppBizException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public AppBizException(String code, String pattern, Object[] args) {
		this(code, MessageFormat.format(pattern, args));
	}

	public AppBizException(Throwable cause) {
		super(cause);
		this.code = AppRTException.codeOf(cause);
	}

	public String getCode() {
		return code;
	}

	public String getTextMessage() {
		return getCause() == null ? getMessage() : getCause().getMessage();
	}
}
