// Stand-in for the outside MCS settlement library: a settlement list line "L|sourceType|settlementType|
// counterParty|sourceRef|amt1|valueDate(yyyyMMdd)|attribute1|...|attribute5".
package mcs.settle;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import steel.util.StringUtil;

public class SettlementList {
	private final String[] f;
	private final BigDecimal amt1;
	private final Date valueDate;

	SettlementList(String[] fields) throws ParseException {
		f = fields;
		amt1 = new BigDecimal(f[5]);
		valueDate = StringUtil.parseToDate("yyyyMMdd", f[6]);
	}

	public String getSettlementSourceType() {
		return f[1];
	}

	public String getSettlementType() {
		return f[2];
	}

	public String getSettlementCounterParty() {
		return f[3];
	}

	public String getSettlementSourceRef() {
		return f[4];
	}

	public BigDecimal getAmt1() {
		return amt1;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public String getAttribute1() {
		return f[7];
	}

	public String getAttribute2() {
		return f[8];
	}

	public String getAttribute3() {
		return f[9];
	}

	public String getAttribute4() {
		return f[10];
	}

	public String getAttribute5() {
		return f[11];
	}
}
