/*
 * Serializes a parameter map into name=value pairs joined by "&" in the order of a configured name
 * list, then encodes the text in the charset named by the map's own charset code. Requests and
 * responses use separate name lists.
 */
package internal.token.impl;

import internal.token.inf.InputCharsets;
import internal.token.inf.TokenSignDataFormatter;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TokenSignDataFormatterImpl implements TokenSignDataFormatter {
	private List<String> reqParaNames;
	private List<String> respParaNames;

	@SuppressWarnings("deprecation")
	private byte[] formatPara(List<String> paraNames, Map<String, String> paras) {
		StringBuffer sb = new StringBuffer();
		for (String paraName : paraNames) {
			String value = paras.get(paraName);
			// Blank values are skipped with no separator, e.g. names [version, charset, key] with
			// key blank give version=1.0&charset=1; map entries whose names are not in the list
			// never appear.
			if (StringUtils.isBlank(value))
				continue;
			if (sb.length() > 0)
				sb.append("&");
			sb.append(paraName);
			sb.append("=");
			sb.append(value);
		}

		try {
			// Charset code "2" encodes as GBK; a missing code falls back to UTF-8.
			return sb.toString().getBytes(
					InputCharsets.getCharsetName(paras.get("charset")));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public byte[] formatRequestPara(Map<String, String> reqParas) {
		return formatPara(this.reqParaNames, reqParas);
	}

	public byte[] formatResponsePara(Map<String, String> respParas) {
		return formatPara(this.respParaNames, respParas);
	}

	public List<String> getReqParaNames() {
		return reqParaNames;
	}

	public void setReqParaNames(List<String> paraNames) {
		this.reqParaNames = paraNames;
	}

	public List<String> getRespParaNames() {
		return respParaNames;
	}

	public void setRespParaNames(List<String> respParaNames) {
		this.respParaNames = respParaNames;
	}
}
