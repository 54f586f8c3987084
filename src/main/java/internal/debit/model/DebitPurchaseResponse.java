/*
 * Holds only a static lookup from gateway purchase result codes to internal response codes.
 */
package internal.debit.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 代扣消费结果
 */
public class DebitPurchaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 网关的交易结果转为内部返回码: 10成功 11失败 01申请失败 00处理中
	 */
	public static final Map<String, String> convertMapOutToInner;
	static {
		Map<String, String> m = new HashMap<String, String>();
		m.put("10", "00");
		m.put("11", "96");
		m.put("01", "96");
		m.put("00", "C0");
		// put on the shared map throws UnsupportedOperationException, and get returns null for a
		// code not listed; "11" and "01" both become "96".
		convertMapOutToInner = Collections.unmodifiableMap(m);
	}
}
