// Stand-in for the CIRC PMD server (served over HTTP by stubs.xml): GET ?reference=... answers the QUERYRESULT
// XML (GBK) of the tax payment registered under the reference in its table, an error result for an unknown
// reference, and HTTP 500 without one.
package pmd;

import standin.HttpForm;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

public class PmdQueryHandler implements HttpHandler {
	private static final String[] TAGS = { "CIRC_PAYMENT_NO", "CIRC_MERCHANT_ID", "WARRANT_NO", "PAYMENT_ORDER_ID",
			"AMOUNT", "PAYMENT_TIME", "WARRANT_BANK", "TXN_FLAG" };

	/** reference -> the values of TAGS, comma separated */
	private Map<String, String> payments;

	public void handle(HttpExchange exchange) throws IOException {
		String reference = HttpForm.read(exchange).get("reference");
		int status = 200;
		StringBuilder body = new StringBuilder();
		if (StringUtils.isBlank(reference)) {
			status = 500;
			body.append("reference is required");
		} else if (!payments.containsKey(reference)) {
			body.append("<?xml version=\"1.0\" encoding=\"GBK\"?><QUERYRESULT><TXN_FLAG>E</TXN_FLAG>"
					+ "<ERROR_CODE>REFERENCE_NOT_FOUND</ERROR_CODE></QUERYRESULT>");
		} else {
			String[] values = payments.get(reference).split(",", -1);
			body.append("<?xml version=\"1.0\" encoding=\"GBK\"?><QUERYRESULT>");
			for (int i = 0; i < TAGS.length; i++) {
				body.append('<').append(TAGS[i]).append('>').append(StringEscapeUtils.escapeXml(values[i]))
						.append("</").append(TAGS[i]).append('>');
			}
			body.append("</QUERYRESULT>");
		}
		HttpForm.reply(exchange, status, "text/xml; charset=GBK", body.toString().getBytes("GBK"));
	}

	public void setPayments(Map<String, String> payments) {
		this.payments = payments;
	}
}
