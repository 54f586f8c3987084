// Stand-in for the outside MCS settlement library: a settlement order line "O|counterPartyType|counterParty|payRef".
package mcs.settle;

public class SettlementOrder {
	private final String[] fields;

	SettlementOrder(String[] fields) {
		this.fields = fields;
	}

	public String getSettlementCounterPartyType() {
		return fields[1];
	}

	public String getSettlementCounterParty() {
		return fields[2];
	}

	public String getPayRef() {
		return fields[3];
	}
}
