/*
 * Looks up a member's balance over HTTP. getMemberBalance posts the member code and a signature
 * from getBalanceQueryMac to queryBalanceUrl, then parses the plain-text body into a BigDecimal.
 * queryBalanceUrl and queryBalanceKey must be injected before the first call. Every failure
 * surfaces as AppBizException: B.MEMBER.0001 for a blank code, B.MEMBER.0002 for I/O, non-200
 * status, remote error text or an unparsable body, and R.INTERNAL.0000 for any other exception.
 */
package internal.member.impl;

import internal.member.MemberService;
import internal.util.HttpClientUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import mas.base.MD5Util;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass=MemberService.class)
public class MemberServiceImpl implements MemberService{

	private Logger log = Logger.getLogger(MemberServiceImpl.class);
	
	private String queryBalanceKey;
	private String queryBalanceUrl;
	/**
	 * Passed unchanged to HttpClientUtil.sendHttpRequest on every query; setQueryTimeout replaces
	 * this default.
	 */
	private int queryTimeout = 20000;
	
	
	public BigDecimal getMemberBalance(String memberCode) throws AppBizException {
		// A code such as "  " trims to empty and is rejected here, so no request is built or sent.
		if(memberCode == null || memberCode.trim().equals("")){
			throw new AppBizException("B.MEMBER.0001","support member code is empty");
		}
		PostMethod post = new PostMethod(queryBalanceUrl);
		post.setParameter("memberCode",memberCode);
		post.setParameter("signMsg",getBalanceQueryMac(memberCode));
		String result = "";
		try{
			int status = HttpClientUtil.sendHttpRequest(post,queryTimeout);
			log.info("get http status" + status);
			// Any status other than 200 counts as failure, even when the body holds data.
			if(status != 200){
				throw new AppBizException("B.MEMBER.0002","connect seashell query member balance service error");
			}
			result = post.getResponseBodyAsString();
		//exception occured while get http response;	
		}catch(IOException ioe){
			log.error(ioe);
			throw new AppBizException("B.MEMBER.0002","IOException occured:" + ioe.getMessage());
		}catch(AppBizException abe){
			// Rethrown as is so the status error above keeps its B.MEMBER.0002 code instead of
			// being rewrapped as R.INTERNAL.0000 by the general handler below.
			throw abe;
		}catch( Exception ex){
			log.error(ex);
			throw new AppBizException("R.INTERNAL.0000","while querying the member balance, unknow error occured:" + ex.getMessage());
		}
		
		log.info("get seashell member query result["+result+"]");
		//return 0 when result is empty;
		if(result.trim().equals("")){
			// An empty or whitespace-only body is read as a zero balance, not as an error.
			return new BigDecimal("0");
		}
		//error occur
		if(result.indexOf("errorCode") == 0){
			// Only a body that begins with errorCode is treated as a remote error; a body with
			// that text further in goes on to the numeric parse and fails there.
			throw new AppBizException("B.MEMBER.0002","Got Seashell Error:" + result);
		}
		try{
			// For example, body "12345" becomes BigInteger 12345 and then BigDecimal 12.345 at
			// scale 3; a decimal point or letter throws NumberFormatException instead.
			BigInteger balance = new BigInteger(result);
			// the returned balance is in thousandths of the unit
			return new BigDecimal(balance, 3);
		}catch(NumberFormatException nfe){
			log.info("throws nfe exception", nfe);
			throw new AppBizException("B.MEMBER.0002","can not format seashell returned balance:" + result);
		}catch(Exception ex){
			log.error(ex);
			throw new AppBizException("R.INTERNAL.0000","while parsing the returned member balance, unknow error occured:" + ex.getMessage() );
		}
		
	}
	
	/**
	 * get the md5 mac for calling seashell service.
	 * @param memberCode
	 * @return the md5 mac.
	 */
	private String getBalanceQueryMac(String memberCode){
		// Builds memberCode=<code>&key=<queryBalanceKey> and returns its MD5 hex in lower case;
		// for code M1 and key K the hashed text is memberCode=M1&key=K.
		StringBuffer s = new StringBuffer();
		s.append("memberCode=").append(memberCode).append("&").
				append("key=").append(queryBalanceKey);
		return MD5Util.getMD5Hex(s.toString()).toLowerCase();
	}

	public int getQueryTimeout() {
		return queryTimeout;
	}


	public void setQueryTimeout(int queryTimeout) {
		this.queryTimeout = queryTimeout;
	}


	public String getQueryBalanceKey() {
		return queryBalanceKey;
	}

	public void setQueryBalanceKey(String queryBalanceKey) {
		this.queryBalanceKey = queryBalanceKey;
	}

	public String getQueryBalanceUrl() {
		return queryBalanceUrl;
	}

	public void setQueryBalanceUrl(String queryBalanceUrl) {
		this.queryBalanceUrl = queryBalanceUrl;
	}
	
}
