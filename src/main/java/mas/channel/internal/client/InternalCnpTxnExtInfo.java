/*
 * Serializable holder for extra name/value attributes, plus two reserved fields.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class InternalCnpTxnExtInfo implements Serializable{
   private static final long serialVersionUID = 6989669637725108311L;
	
   private Long referenceDataId; //预留
   private String extTraceId; //预留

   /**
    * LinkedHashMap keeps attributes in insertion order. Setting an existing name replaces its
    * value without moving it, and the last write wins.
    */
   private Map<String,String> attachInfos = new LinkedHashMap<String,String>();

	public Long getReferenceDataId() {
		return referenceDataId;
	}

	public void setReferenceDataId(Long referenceDataId) {
		this.referenceDataId = referenceDataId;
	}

	public String getExtTraceId() {
		return extTraceId;
	}

	public void setExtTraceId(String extTraceId) {
		this.extTraceId = extTraceId;
	}

	/**
	 * Returns the live map, so changes made by a caller show up in this object.
	 */
	public Map<String, String> getAttachInfos() {
		return attachInfos;
	}

	public void setAttachInfo(String name,String value) {
		this.attachInfos.put(name, value);
	}
   
}
