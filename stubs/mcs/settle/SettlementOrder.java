// Stand-in for the outside MCS settlement library: a settlement order line "O|counterPartyType|counterParty|payRef".
package mcs.settle;

public class SettlementOrder {
	private final String[] f;

	SettlementOrder(String[] fields) {
		f = fields;
	}

	public String getSettlementCounterPartyType() {
		return f[1];
	}

	public String getSettlementCounterParty() {
		return f[2];
	}

	public String getPayRef() {
		return f[3];
	}
}
