// Stand-in for the outside MAS merchant service: answers from the merchant table set in stubs.xml.
package mas.merchant;

import java.util.List;

public class MerchantTable implements MerchantService {
	private List<Merchant> merchants;

	public Merchant getMerchant(String merchantId) {
		for (Merchant m : merchants) {
			if (m.getMerchantId().equals(merchantId)) {
				return m;
			}
		}
		return null;
	}

	public Merchant getMerchantByCid(String cid) {
		for (Merchant m : merchants) {
			if (m.getCid().equals(cid)) {
				return m;
			}
		}
		return null;
	}

	/** A known merchant's default terminal of a type is the type followed by the merchant id's last 6 digits. */
	public Terminal getDefaultTerminal(String merchantId, String terminalType) {
		if (getMerchant(merchantId) == null) {
			return null;
		}
		Terminal t = new Terminal();
		t.setTerminalId(terminalType + merchantId.substring(merchantId.length() - 6));
		return t;
	}

	public void setMerchants(List<Merchant> merchants) {
		this.merchants = merchants;
	}
}
