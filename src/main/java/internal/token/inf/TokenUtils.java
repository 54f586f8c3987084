/*
 * Parses responses made of key=value pairs joined by &.
 */
package internal.token.inf;

import java.util.HashMap;
import java.util.Map;

public class TokenUtils {
	/**
	 * 把"k=v&k=v"格式的应答转成可修改的Map, 每对在第一个"="处分开
	 */
	public static Map<String, String> convertStringToMap(String str) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : str.split("&")) {
			int i = pair.indexOf('=');
			// The check i > 0 skips pairs with no "=" or with an empty key, so "a=1&=2&b&a=3"
			// gives {a=3}.
			if (i > 0) {
				map.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
			}
		}
		return map;
	}
}
