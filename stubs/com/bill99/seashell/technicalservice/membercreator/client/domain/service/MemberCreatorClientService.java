// Stand-in for the outside member-creator system: opens an account with a new account code per member kept in
// memory, and refuses a member that already has one (result code 00000; 00001 is success).
package com.bill99.seashell.technicalservice.membercreator.client.domain.service;

import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateCmd;
import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MemberCreatorClientService implements IMemberCreatorClientService {
	private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
	private final AtomicLong seq = new AtomicLong();

	public MemberAcctCreateResult createAcct(MemberAcctCreateCmd cmd) {
		MemberAcctCreateResult result = new MemberAcctCreateResult();
		String acctCode = cmd.getMemberCode() + String.format("%04d", seq.incrementAndGet());
		if (accounts.putIfAbsent(cmd.getMemberCode(), acctCode) == null) {
			result.setResultCode("00001");
			result.setAcctCode(acctCode);
		} else {
			result.setResultCode("00000");
		}
		return result;
	}
}
