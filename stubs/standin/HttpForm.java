// Shared plumbing of the HTTP stand-in servers (gateway, token, member balance, CIRC PMD): reads a request's
// form fields and writes a reply.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.StreamUtils;

import com.sun.net.httpserver.HttpExchange;

public class HttpForm {
	/** The URL-encoded fields of a GET's query or a POST's body. */
	public static Map<String, String> read(HttpExchange exchange) throws IOException {
		String text = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
				: StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.ISO_8859_1);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : (text == null ? "" : text).split("&")) {
			String[] nv = pair.split("=", 2);
			if (!nv[0].isEmpty()) {
				form.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
			}
		}
		return form;
	}

	public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
