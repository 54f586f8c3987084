/*
 * Creates a member account by copying an AccountCreateRequest into a MemberAcctCreateCmd, handing
 * it to the injected IMemberCreatorClientService, and copying the client's answer into an
 * AccountCreateResult. The client must be set through setMemberCreateService before createAccount
 * runs. A null answer is not thrown as an error: the caller gets a fresh result with only its
 * result code set.
 */
package internal.ma.impl;

import com.bill99.seashell.technicalservice.membercreator.client.domain.service.IMemberCreatorClientService;
import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateCmd;
import com.bill99.seashell.technicalservice.membercreator.helper.MemberAcctCreateResult;

import internal.ma.InternalMAConstants;
import internal.ma.MemberCreaterService;
import internal.ma.model.AccountCreateRequest;
import internal.ma.model.AccountCreateResult;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass=MemberCreaterService.class)
public class MemberCreaterServiceImpl implements MemberCreaterService {
	
	private static final Logger logger = Logger.getLogger(MemberCreaterServiceImpl.class);
	
	/**
	 * Used in createAccount without a null check, so calling createAccount before the setter runs
	 * ends in NullPointerException.
	 */
	private IMemberCreatorClientService memberCreateService;
	
	@Override
	public AccountCreateResult createAccount(AccountCreateRequest request) {
		logger.info("ma request: " + ReflectionToStringBuilder.toString(request));
		AccountCreateResult result = new AccountCreateResult();
		MemberAcctCreateCmd createCmd = new MemberAcctCreateCmd();
		// Spring BeanUtils copies only properties whose names and types match on both beans;
		// properties without a counterpart keep their defaults.
		BeanUtils.copyProperties(request, createCmd);

		MemberAcctCreateResult res = this.memberCreateService.createAcct(createCmd);
		
		if (res != null) {
			// The same name-based copy in the other direction fills the result from the client's
			// answer.
			BeanUtils.copyProperties(res, result);
			
			logger.info("ma response : " + ReflectionToStringBuilder.toString(result));
			return result;
		} else {
			logger.info("the ma response is null : " + ReflectionToStringBuilder.toString(res));
			result.setResultCode(InternalMAConstants.RESP_FAILURE);
			return result;
		}
	}

	/**
	 * @param memberCreateService the memberCreateService to set
	 */
	public void setMemberCreateService(
			IMemberCreatorClientService memberCreateService) {
		this.memberCreateService = memberCreateService;
	}

}
