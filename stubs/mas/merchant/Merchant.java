// Stand-in for the outside MAS merchant record.
package mas.merchant;

import java.io.Serializable;

public class Merchant implements Serializable {
	private String merchantId;
	private String cid;
	private Long orgPartyId;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public Long getOrgPartyId() {
		return orgPartyId;
	}

	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}
}
