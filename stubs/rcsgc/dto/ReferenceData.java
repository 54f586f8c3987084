// Stand-in for the outside RCSGC library: reference data of a channel transaction.
package rcsgc.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReferenceData implements Serializable {
	private String channelId;
	private String extTraceId;
	private Map<String, String> referenceDataMap = new HashMap<String, String>();

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getExtTraceId() {
		return extTraceId;
	}

	public void setExtTraceId(String extTraceId) {
		this.extTraceId = extTraceId;
	}

	public Map<String, String> getReferenceDataMap() {
		return referenceDataMap;
	}

	public void setReferenceDataMap(Map<String, String> referenceDataMap) {
		this.referenceDataMap = referenceDataMap;
	}
}
