/*
 * Looks up notifiers in a map keyed by merchant id. An absent id returns null, which the
 * settlement subscriber treats as a merchant to skip. The setter replaces the whole map.
 */
package internal.intra.client.recon;

import java.util.HashMap;
import java.util.Map;

public class NotifierFactoryImpl implements NotifierFactory {
	
	private Map<String, ReconAccountNotifier> notifierList = new HashMap<String, ReconAccountNotifier>();

	@Override
	public ReconAccountNotifier getReconAccountNotifier(String merchantId) {
		return notifierList.get(merchantId);
	}

	public void setNotifierList(Map<String, ReconAccountNotifier> notifierList) {
		this.notifierList = notifierList;
	}

}
