// Stand-in for the outside MAS accept-capacity library: one issuer a merchant accepts.
package mas.tender.edc.accept.impl.baseinfo;

import java.io.Serializable;
import java.util.Map;

public class AcceptInfo implements Serializable {
	private String acceptIssuerId;
	private String acceptIssuerType;
	private Map<String, String> checkMap;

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
