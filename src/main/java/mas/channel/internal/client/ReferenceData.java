/*
 * Serializable holder for a channel id, an external trace id and a free-form map of name-value
 * strings.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReferenceData implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String channelId;
	
	private String extTraceId;
	
	/**
	 * Starts empty, and no setter replaces it, so the getter never returns null for an instance
	 * built with new.
	 */
	private Map<String, String> referenceDataMap = new HashMap<String, String>();

	public String getChannelId()
	{
		return channelId;
	}

	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}

	public String getExtTraceId()
	{
		return extTraceId;
	}

	public void setExtTraceId(String extTraceId)
	{
		this.extTraceId = extTraceId;
	}

	public Map<String, String> getReferenceDataMap()
	{
		return referenceDataMap;
	}

	/**
	 * Adds one entry to the map. A repeated name overwrites the earlier value.
	 */
	public void setReferenceData(String name, String value)
	{
		referenceDataMap.put(name, value);
	}

}
