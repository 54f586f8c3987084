// Stand-in for the outside application-log service: writes each application event to log4j.
package steel.share.applog;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class AppLogService {

	private static final Logger logger = Logger.getLogger(AppLogService.class);

	public void error(String source, String messageId, Object... args) {
		logger.error(line(source, messageId, args));
	}

	public void warn(String source, String messageId, Object... args) {
		logger.warn(line(source, messageId, args));
	}

	private static String line(String source, String messageId, Object[] args) {
		return "[" + source + "] " + messageId + " " + Arrays.toString(args);
	}
}
