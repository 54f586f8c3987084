// Stand-in for the outside MAS merchant service (published on mas.mdp.RequestQueue).
package mas.merchant;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "mas.mdp.RequestQueue")
public interface MerchantService {
	Merchant getMerchant(String merchantId);

	Merchant getMerchantByCid(String cid);

	Terminal getDefaultTerminal(String merchantId, String terminalType);
}
