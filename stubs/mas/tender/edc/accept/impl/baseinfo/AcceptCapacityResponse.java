// Stand-in for the outside MAS accept-capacity library: the issuers a merchant accepts.
package mas.tender.edc.accept.impl.baseinfo;

import java.io.Serializable;
import java.util.List;

public class AcceptCapacityResponse implements Serializable {
	private String memberCode;
	private String merchantId;
	private String merchantName;
	private String respCode;
	private String respMsg;
	private List<AcceptInfo> acceptList;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public List<AcceptInfo> getAcceptList() {
		return acceptList;
	}

	public void setAcceptList(List<AcceptInfo> acceptList) {
		this.acceptList = acceptList;
	}
}
