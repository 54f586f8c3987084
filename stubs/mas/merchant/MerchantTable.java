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

	public void setMerchants(List<Merchant> merchants) {
		this.merchants = merchants;
	}
}
