/*
 * Maps two source codes to single-letter codes in a static map filled when the class loads.
 */
package internal.payment;

import java.util.HashMap;
import java.util.Map;

public class RemitSourceConverter {
	
	public static Map<String,String> sourceMap;
	
	static{
		sourceMap = new HashMap<String, String>();
		sourceMap.put("CCS", "C");
		sourceMap.put("COD", "P");
	}
}
