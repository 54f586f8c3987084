// Stand-in for the outside MCS settlement library: reads the ref data of executed settlement orders, UTF-8 lines
// of SettlementOrder ("O|...") and SettlementList ("L|...") fields separated by '|', '#' starting a comment; a
// callback answering false stops the reading.
package mcs.settle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

public class SettlementOrderExecutedRefDataParser {

	public interface ParseCallback {
		boolean onSettlementOrder(SettlementOrder order);

		boolean onSettlementList(SettlementList list);
	}

	public void parse(InputStream in, ParseCallback callback) throws IOException, ParseException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		boolean more = true;
		for (String line = reader.readLine(); more && line != null; line = reader.readLine()) {
			String[] fields = line.split("\\|", -1);
			if (line.startsWith("O|")) {
				more = callback.onSettlementOrder(new SettlementOrder(fields));
			} else if (line.startsWith("L|")) {
				more = callback.onSettlementList(new SettlementList(fields));
			}
		}
	}
}
