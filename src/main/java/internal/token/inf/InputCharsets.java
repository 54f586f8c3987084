/*
 * Maps the numeric-string charset codes carried in parameter maps to Java charset names.
 */
package internal.token.inf;

public class InputCharsets {
	/**
	 * 字符集，UTF8
	 */
	public static final String UTF8 = "1";
	/**
	 * 字符集，GBK
	 */
	public static final String GBK = "2";
	/**
	 * 字符集，GB2312
	 */
	public static final String GB2312 = "3";

	/**
	 * 字符集代码转字符集名称，缺省UTF-8
	 */
	public static String getCharsetName(String inputCharset) {
		// Unknown codes such as "9" or "" fall through to UTF-8, the same as null.
		if (inputCharset == null || inputCharset.equals(UTF8))
			return "UTF-8";
		else if (inputCharset.equals(GBK))
			return "GBK";
		else if (inputCharset.equals(GB2312))
			return "GB2312";
		else
			return "UTF-8";
	}
}
