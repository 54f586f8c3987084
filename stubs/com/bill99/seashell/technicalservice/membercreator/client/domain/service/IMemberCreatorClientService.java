// Stand-in for the outside member-creator client library: opens a member's account.
package com.bill99.seashell.technicalservice.membercreator.client.domain.service;

import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateCmd;
import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateResult;

public interface IMemberCreatorClientService {
	MemberAcctCreateResult createAcct(MemberAcctCreateCmd cmd);
}
