// Stand-in for the outside dictionary service: code names from the classpath file dictview.properties.
package steel.share.dictview;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Lines "classCode.code=name". */
public class DictViewService {

	private final Properties names = new Properties();

	public DictViewService() throws IOException {
		try (Reader in = new InputStreamReader(DictViewService.class.getResourceAsStream("/dictview.properties"),
				StandardCharsets.UTF_8)) {
			names.load(in);
		}
	}

	/** The name of the code in the class, null when the dictionary lacks it. */
	public String getNameByCode(String classCode, String code) {
		return names.getProperty(classCode + "." + code);
	}
}
