// Stand-in for the outside MCS settlement library: a settlement list line "L|sourceType|settlementType|
// counterParty|sourceRef|amt1|valueDate(yyyyMMdd)|attribute1|...|attribute5".
package mcs.settle;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import steel.util.StringUtil;

public class SettlementList {
	private final String[] fields;
	private final BigDecimal amt1;
	private final Date valueDate;

	SettlementList(String[] fields) throws ParseException {
		this.fields = fields;
		amt1 = new BigDecimal(fields[5]);
		valueDate = StringUtil.parseToDate("yyyyMMdd", fields[6]);
	}

	public String getSettlementSourceType() {
		return fields[1];
	}

	public String getSettlementType() {
		return fields[2];
	}

	public String getSettlementCounterParty() {
		return fields[3];
	}

	public String getSettlementSourceRef() {
		return fields[4];
	}

	public BigDecimal getAmt1() {
		return amt1;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public String getAttribute1() {
		return fields[7];
	}

	public String getAttribute2() {
		return fields[8];
	}

	public String getAttribute3() {
		return fields[9];
	}

	public String getAttribute4() {
		return fields[10];
	}

	public String getAttribute5() {
		return fields[11];
	}
}
