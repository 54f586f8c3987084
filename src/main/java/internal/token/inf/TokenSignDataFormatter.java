/*
 * Turns a request or response parameter map into the bytes that get hashed for signing.
 */
package internal.token.inf;

import java.util.Map;

public interface TokenSignDataFormatter {
	public byte[] formatRequestPara(Map<String, String> reqParas);

	public byte[] formatResponsePara(Map<String, String> respParas);
}
