// Stand-in for the outside steel utility library: tunnel data kept as a JSON object (Jackson).
package steel.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonTunnelDataImpl implements TunnelData {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Map<String, Object> datas;

	/** json may be null or blank: no data yet. */
	@SuppressWarnings("unchecked")
	public JsonTunnelDataImpl(String json) {
		try {
			datas = json == null || json.trim().isEmpty() ? new LinkedHashMap<String, Object>()
					: MAPPER.readValue(json, LinkedHashMap.class);
		} catch (IOException e) {
			throw new IllegalArgumentException("Tunnel data is not a JSON object: " + json, e);
		}
	}

	@Override
	public String getTunnelData() {
		try {
			return MAPPER.writeValueAsString(datas);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setData(String name, Object value) {
		datas.put(name, value);
	}

	@Override
	public Object getData(String name) {
		return datas.get(name);
	}

	@Override
	public <T> T getData(String name, Class<T> type) {
		return MAPPER.convertValue(datas.get(name), type);
	}

	@Override
	public Map<String, Object> getDatas() {
		return datas;
	}
}
