/*
 * Names five deal status codes as string constants, covering success, failure, timeout, exception
 * and an accepted request.
 */
package internal.payment.seashell.innerapi;

public class ApiPayStatus {

	public final static String STATUS_SUCC = "111";

	public final static String STATUS_FAILED = "112";

	public final static String STATUS_TIME_OUT = "190";

	public final static String STATUS_EXCEPTION = "191";

	public final static String STATUS_REQ_SUCC = "101";

}
