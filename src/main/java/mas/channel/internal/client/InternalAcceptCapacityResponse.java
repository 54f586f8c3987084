/*
 * The result of an accept-capability recognition: the member and merchant identity, a response
 * code and message, and a list of InternalAcceptInfo entries.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 受理识别结果
 */
public class InternalAcceptCapacityResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String memberCode;
	private String merchantId;
	private String merchantName;
	private String respCode;
	private String respMsg;
	/**
	 * The list starts empty and has no setter, so callers add to the list the getter returns.
	 * Serializing this class also serializes the list, so its entries must be serializable too.
	 */
	private List<InternalAcceptInfo> acceptList = new ArrayList<InternalAcceptInfo>();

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

	public List<InternalAcceptInfo> getAcceptList() {
		return acceptList;
	}
}
