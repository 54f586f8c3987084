/*
 * Serializable result holding an accepting issuer's id and type, plus a string map of check
 * entries.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.Map;

public class InternalAcceptInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String acceptIssuerId; 
	private String acceptIssuerType; 
	/**
	 * Package-private and null until setCheckMap runs, so getCheckMap can return null. The setter
	 * keeps the caller's map itself, not a copy.
	 */
	Map<String ,String> checkMap;
	public String getAcceptIssuerId() {
		return acceptIssuerId;
	}
	public void setAcceptIssuerId(String acceptIssuerId) {
		this.acceptIssuerId = acceptIssuerId;
	}
	public String getAcceptIssuerType() {
		return acceptIssuerType;
	}
	public void setAcceptIssuerType(String acceptIssuerType) {
		this.acceptIssuerType = acceptIssuerType;
	}
	public Map<String, String> getCheckMap() {
		return checkMap;
	}
	public void setCheckMap(Map<String, String> checkMap) {
		this.checkMap = checkMap;
	} 
	
	
}
