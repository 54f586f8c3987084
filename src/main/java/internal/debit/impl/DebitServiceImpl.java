/*
 * Runs the authorised-debit protocol lifecycle. registerAuthDebit stores a new DebitProtocol in
 * status 0 with its MAC and keys. postAuthDebit turns it into a signed AuthDebitRequest and queues
 * it in the gateway forward list under process 'authDebit' with a SAF entry. receiveAuthDebit
 * checks the gateway's signed reply, moves the protocol to status 1 or 2, closes the forward-list
 * entry, notifies debitChannelReceive and removes the SAF entry. activeDebitProtocol pauses every
 * other status-1 protocol of the same org party. The protocol id, as a decimal string, serves as
 * requestId, register token and forward-list referenceId.
 */
package internal.debit.impl;

import cif.org.inf.OrgPartyService;
import cif.org.model.OrgParty;

import internal.debit.DebitProtocol;
import internal.debit.DebitProtocolTunnelTagNames;
import internal.debit.DebitTxnTypes;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.dao.DebitProtocolDao;
import internal.debit.inf.DebitChannelReceive;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitService;
import internal.debit.model.AuthDebitRegisterRequest;
import internal.debit.model.AuthDebitRegisterResponse;
import internal.debit.model.AuthDebitRequest;
import internal.debit.model.AuthDebitResponse;
import internal.debit.model.DebitTxnCtrl;
import internal.debit.model.QueryDebitTxnCond;
import internal.payment.GatewayForwardList;
import internal.payment.QueryGatewayForwardListCond;
import internal.payment.dao.GatewayForwardListDao;
import internal.payment.inf.GatewaySecurityService;
import internal.saf.inf.InternalSafService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

import steel.base.AppBizException;
import steel.base.AppRTException;
import steel.dao.hibernate.QueryResult;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.BeanConvert;
import steel.util.DateUtil;
import steel.util.StringUtil;

@MdpService(serviceInterfaceClass=DebitService.class)
public class DebitServiceImpl implements DebitService {
	
	private Logger logger = Logger.getLogger(DebitServiceImpl.class);
	
	/**
	 * When true, receiveAuthDebit skips the response signature comparison.
	 */
	private boolean testModel = false;
	
	/**
	 * Minutes added to the current time when a requested debit start time is already past. The
	 * default is 2.
	 */
	private int startDebitMinute = 2;
	
	/**
	 * authBgUrl and authPageUrl are copied unchanged into every AuthDebitRequest built by
	 * postAuthDebit.
	 */
	private String authBgUrl;
	
	private String authPageUrl;
	
	/**
	 * Signs outgoing auth requests and recomputes reply signatures, using the key returned by
	 * debitSecurityService.getAuthDebitKey.
	 */
	private GatewaySecurityService authSecurityService;
	
	private DebitSecurityService debitSecurityService;
	
	private DebitProtocolDao debitProtocolDao;
	
	private DebitChannelReceive debitChannelReceive;
	
	private GatewayForwardListDao gatewayForwardListDao;
	
	private InternalSafService internalSafService;
	
	private OrgPartyService orgPartyService;
	
	private AppLogService appLogService;
	
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public AuthDebitRegisterResponse registerAuthDebit(AuthDebitRegisterRequest request) throws AppBizException {
		
		// Spring's Assert throws IllegalArgumentException on a null field. Being a runtime
		// exception, it still rolls back the transaction under Spring's default rules.
		Assert.notNull(request.getOrgPartyId(), "OrgPartyId must not be null");
		Assert.notNull(request.getDebitStartTime(), "DebitStartTime must not be null");
		Assert.notNull(request.getDebitEndTime(), "DebitEndTime must not be null");
		Assert.notNull(request.getKey(), "Key must not be null");
		Assert.notNull(request.getMerchantAcctId(), "MerchantAcctId must not be null");
		Assert.notNull(request.getSourceSystemId(), "SourceSystemId must not be null");
		Assert.notNull(request.getProductName(), "ProductName must not be null");
		
		// A start time earlier than now is replaced. For example, a start of 09:50 received at
		// 10:00 with the default 2 minutes becomes 10:02.
		if (request.getDebitStartTime().compareTo(new Date())<0) {
			//如果当前时间已经超过请求中的开始代扣时间，则使用系统时间加n分钟作为开始代扣时间
			Date debitStartTime = DateUtil.rollDate(new Date(), Calendar.MINUTE, startDebitMinute);
			request.setDebitStartTime(debitStartTime);
		}
		
		// The org name and hierarchy number are filled in before the MAC is generated, so they,
		// like the adjusted start time, are among the signed fields.
		OrgParty orgParty = this.orgPartyService.getOrgParty(request.getOrgPartyId());
		if (orgParty==null) {
			throw new AppBizException("R.INTERNAL.0000", "cannot found the orgPatry, orgPartyId=" + request.getOrgPartyId());
		}
		request.setOrgName(orgParty.getOrgName());
		request.setOrgHierarchyNo(orgParty.getHierarchyNo());
		
		AuthDebitRegisterResponse response = new AuthDebitRegisterResponse();
		
		String mac = this.debitSecurityService.genAuthDebitMac(request);
		
		// The id is obtained before the entity is built so it can also be used as requestId and
		// returned as the register token.
		Long idDebitProtocol = this.debitProtocolDao.getIdDebitProtocol();
		DebitProtocol debit = new DebitProtocol();
		
		// Copies same-named properties from the request. The setters below then overwrite amount
		// (zero), cycle, request time, cancel flag and status (0), whatever the request held.
		BeanUtils.copyProperties(request, debit);
		
		debit.setIdDebitProtocol(idDebitProtocol);
		debit.setRequestId(String.valueOf(idDebitProtocol));
		debit.setDebitAmount(BigDecimal.ZERO);
		debit.setDebitCycle("0");
		debit.setRequestTime(new Date());
		debit.setDebitCancelAllow("Y");
		debit.setDebitStatus("0");
		
		debit.setTunnelData(DebitProtocolTunnelTagNames.AUTH_MAC, mac);
		// The same request key is stored under both AUTH_KEY and PURCHASE_KEY. postAuthDebit and
		// receiveAuthDebit read AUTH_KEY back to sign and verify gateway messages.
		debit.setTunnelData(DebitProtocolTunnelTagNames.AUTH_KEY, debitSecurityService.encryptAuthKey(request.getKey()));
		debit.setTunnelData(DebitProtocolTunnelTagNames.PURCHASE_KEY, debitSecurityService.encryptAuthKey(request.getKey()));
		debit.setTunnelData(DebitProtocolTunnelTagNames.AUTH_RECEIVE_PAGE, request.getAuthReceivePage());
		
		this.debitProtocolDao.add(debit);
		
		logger.info("Register authDebit, IdDebitProtocol=" + debit.getIdDebitProtocol() + ", orgPartyId=" + request.getOrgPartyId());
		
		// The caller gets the protocol id as a string, the same value stored as requestId.
		response.setRegisterToken(String.valueOf(debit.getIdDebitProtocol()));
		response.setMac(mac);
		return response;
	}
	
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public AuthDebitRequest postAuthDebit(Long idDebitProtocol, String clientIp)
			throws AppBizException {
		
		// Only a protocol still in status 0, as set at registration, can be posted. The row is
		// read with getForUpdate before its status is checked.
		DebitProtocol debit = this.debitProtocolDao.getForUpdate(idDebitProtocol);
		
		if ( debit == null ) {
			throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
		}
		if ( !debit.getDebitStatus().equals("0")) {
			throw new AppBizException("B.DEBIT.0004","idDebitProtocol=" + idDebitProtocol + ", ClientIp=" + clientIp + ", status=" + debit.getDebitStatus());
		}
		
		// 保存请求代扣客户端ip
		debit.setClientIp(clientIp);
		// requestTime is refreshed on every post, so the formatted RequestTime in the signed
		// request reflects this call.
		debit.setRequestTime(new Date());
		this.debitProtocolDao.update(debit);
		
		AuthDebitRequest auth = new AuthDebitRequest();
		auth.setInputCharset("1");
		auth.setPageUrl(this.authPageUrl);
		auth.setBgUrl(this.authBgUrl);
		auth.setVersion("v2.0");
		auth.setLanguage("1");
		auth.setSignType("1");
		auth.setOnceOrNot("0");
		auth.setPayerName(debit.getPayerName());
		auth.setPayerContactType(debit.getPayerContactType());
		auth.setPayerContact(debit.getPayerContact());
		auth.setPayerMobile(debit.getPayerMobile());
		auth.setIdType(debit.getIdType());
		auth.setPayerId(debit.getPayerId());
		auth.setPayerBankId(debit.getPayerBankId());
		auth.setPayerBankAcctId(debit.getPayerBankAcctId());
		auth.setMerchantAcctId(debit.getMerchantAcctId());
		auth.setRequestId(debit.getRequestId());
		auth.setRequestTime(StringUtil.format("yyyyMMddHHmmss", debit.getRequestTime()));
		auth.setProductName(debit.getProductName());
		// The amount is sent in hundredths with no decimals; for example, 12.34 becomes "1234". A
		// freshly registered protocol has a zero amount, which gives "0".
		auth.setDebitAmount(new DecimalFormat("0").format(debit.getDebitAmount().multiply(new BigDecimal(100))));
		auth.setDebitCycle(debit.getDebitCycle());
		auth.setDebitStartTime(StringUtil.format("yyyyMMddHHmmss", debit.getDebitStartTime()));
		auth.setDebitEndTime(StringUtil.format("yyyyMMddHHmmss", debit.getDebitEndTime()));
		auth.setDebitCancelAllowed(debit.getDebitCancelAllow());
		// Ext1 carries the source system id. receiveAuthDebit reads it back from the reply to find
		// the forward-list entry.
		auth.setExt1(debit.getSourceSystemId());
		
		Map<String, String> authMap = null;
		try  {
			authMap = BeanConvert.convertToMap(auth, null);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new AppBizException("R.INTERNAL.0000", e.getMessage());
		}
		
		// The signature covers the map built before SignMsg is set, and it is then stored in the
		// request itself.
		String key = this.debitSecurityService.getAuthDebitKey(idDebitProtocol);
		String signMsg = this.authSecurityService.genRequestSignData(authMap, key);
		auth.setSignMsg(signMsg);
		
		// 进入待转发队列
		GatewayForwardList fgl = this.gatewayForwardListDao.getGatewayForwardList(debit.getRequestId(), "authDebit");
		if ( fgl == null ) {
			fgl = new GatewayForwardList();
			fgl.setReferenceId(debit.getRequestId());
			fgl.setRegisterTime(new Date());
			fgl.setTxnFlag("D");
			fgl.setSourceSystemId(debit.getSourceSystemId());
			fgl.setTxnData(auth);
			fgl.setProcessId("authDebit");
			this.gatewayForwardListDao.add(fgl);
			internalSafService.registerSaf("debit_auth", 
					String.valueOf(fgl.getIdGatewayForwardList()));
		} else {
			if ( !fgl.getTxnFlag().equals("D") ) {
				throw new AppBizException("B.INTERNAL.0004", "IdGatewayForwardList=" + fgl.getIdGatewayForwardList() + ", TxnFlag=" + fgl.getTxnFlag());
			}
		}
		
		return auth;
	}
	
	
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public void receiveAuthDebit(AuthDebitResponse response)
			throws AppBizException {
		
		logger.info("[ReceiveAuthDebit] MerchantAcctId=" + response.getMerchantAcctId() + 
				", RequestId=" + response.getRequestId() + ", DealResult=" + response.getDealResult() +
				", ErrCode=" + response.getErrCode() + ", Ext1=" + response.getExt1()
			);
		// The reply's requestId (protocol id) and Ext1 (source system id), together with process
		// 'authDebit', locate the forward-list entry.
		String referenceId = response.getRequestId();
		String sourceSystemId = response.getExt1();
		
		QueryGatewayForwardListCond gflCond = new QueryGatewayForwardListCond();
		gflCond.setReferenceId(referenceId);
		gflCond.setSourceSystemId(sourceSystemId);
		gflCond.setProcessId("authDebit");
		
		try {
			QueryResult<GatewayForwardList> gflResult = this.gatewayForwardListDao.queryForResult(gflCond, 0, 1);
			if ( gflResult.getCount() == 0 ) {
				throw new AppBizException("R.INTERNAL.0000", "[ReceiveAuthDebit] cannot found the gatewayForwardList, referenceId=" + referenceId + 
						", sourceSystemId=" + sourceSystemId + ". processId=" + "authDebit");
			}
			GatewayForwardList gfl = gflResult.getElements().get(0);
			// A flag other than D means an earlier reply already closed the entry, so a duplicate
			// notification returns without changes.
			if ( !gfl.getTxnFlag().equals("D")) {
				//已经收到响应
				return;
			}
			
			// A requestId that is not a decimal number throws NumberFormatException here, and the
			// outer catch wraps it.
			Long idDebitProtocol = Long.valueOf(referenceId);
			
			DebitProtocol debit = this.debitProtocolDao.getForUpdate(idDebitProtocol);
			if ( debit == null ) {
				throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
			}
			
			if ( !debit.getDebitStatus().equalsIgnoreCase("0") ) {
				throw new AppBizException("B.DEBIT.0004", "[ReceiveAuthDebit] status=" + debit.getDebitStatus() + ", IdDebitProtocol=" + debit.getIdDebitProtocol());
			}
			
			// The merchant account in the reply must equal the one stored at registration.
			if ( !debit.getMerchantAcctId().equals(response.getMerchantAcctId()) ) {
				throw new AppBizException("B.DEBIT.0006", 
						"[ReceiveAuthDebit] Response merchantAcctId=" + response.getMerchantAcctId() + 
						", local merchantAcctId=" + debit.getMerchantAcctId());
			}
			
			try {
				// The expected signature is recomputed from the reply's fields with the protocol's
				// AUTH_KEY and must equal SignMsg exactly. The mismatch exception is caught just
				// below and wrapped again.
				if ( !testModel) {
					Map<String, String> respParams = BeanConvert.convertToMap(response, null);
					String authKey = this.debitSecurityService.getAuthDebitKey(idDebitProtocol);
					String authMac = this.authSecurityService.genResponseSignData(respParams, authKey);
					
					if ( !authMac.equals(response.getSignMsg())) {
						throw new AppBizException("B.DEBIT.0005", "[ReceiveAuthDebit] IdDebitProtocol=" + debit.getIdDebitProtocol());
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new AppBizException(e);
			}
			
			// 代扣交易结果通知
			DebitTxnCtrl debitTxn = new DebitTxnCtrl();
			debitTxn.setTxnType(DebitTxnTypes.TXN_TYPE_AUTH_DEBIT);
			// These values are taken before the protocol changes, but the copyProperties step
			// further down overwrites same-named fields from the updated protocol.
			debitTxn.setRequestTime(debit.getRequestTime());
			debitTxn.setDealTime(debit.getDealTime());
			
			// Deal result "10" means success. The status becomes 1, the deal time is parsed as
			// yyyyMMddHHmmss, the fee is converted from hundredths ("150" gives 1.5) and the
			// gateway protocol id is stored. Result "60" returns before any update, so the entry
			// stays D and the SAF entry stays registered for a later reply.
			if ( "10".equals(response.getDealResult())) {
				//10：成功
				debit.setDebitStatus("1");
				try {
					debit.setDealTime(
							StringUtil.parseToDate("yyyyMMddHHmmss", response.getDealTime()));
				} catch (ParseException e) {
					logger.error(e.getMessage(), e);
					// A malformed deal time raises AppRTException, which the outer catch also
					// wraps as AppBizException.
					throw new AppRTException(e);
				}
				if ( !StringUtils.isBlank(response.getFee())) {
					debit.setFee(new BigDecimal(response.getFee()).divide(new BigDecimal(100)));
				}
				debit.setDebitProtocolId(response.getDebitProtocolId());
				this.debitProtocolDao.update(debit);
				
				gfl.setTxnFlag("S");
				
				debitTxn.setResponseCode("00");
				debitTxn.setDebitStatus("1");
				
				// Activation also pauses any other status-1 protocol of the same org party, so the
				// new protocol replaces the old one.
				activeDebitProtocol(idDebitProtocol);
				
			} else if ( "60".equals(response.getDealResult()) ) {
				// 60：处理中 什么都不做
				return;
			} else {
				//失败
				debit.setDebitStatus("2");
				// Any result other than 10 or 60 fails the protocol. It gets status 2 and the
				// gateway error code, the forward flag becomes F and the notification gets
				// response code 96.
				debit.setDealTime(new Date());
				debit.setErrorCode(response.getErrCode());
				
				this.debitProtocolDao.update(debit);
				
				gfl.setTxnFlag("F");
				gfl.setErrorCode(response.getErrCode());
				
				debitTxn.setResponseCode("96");
				debitTxn.setResponseMessage(response.getErrCode());
				debitTxn.setDebitStatus("2");
			}
			// The close time is set for both final outcomes; the "60" path never reaches here.
			gfl.setCloseTime(new Date());
			this.gatewayForwardListDao.update(gfl);
			
			// 通知带上协议更新后的开通时间、网关协议号和手续费
			BeanUtils.copyProperties(debit, debitTxn);
			// Copying from the protocol carries its updated dealTime, debitProtocolId and fee into
			// the notification.
			logger.info("debitChannelReceive debitTxn");
			this.debitChannelReceive.txnReceive(debitTxn);
			
			//删除saf
			internalSafService.unregisterSaf("debit_auth", 
					String.valueOf(gfl.getIdGatewayForwardList()));
		} catch ( Exception ex ) {
			// Every failure inside is logged to the app log with the reply's key fields and
			// re-thrown wrapped as AppBizException, including the AppBizExceptions thrown above.
			// The transaction therefore rolls back.
			appLogService.error("INTERNAL.DEBITOL", "INTERNAL.012", 
					new Object[]{response.getMerchantAcctId(), response.getRequestId(), response.getDealResult(),
					response.getErrCode(), response.getExt1(), ex.getMessage()});
			throw new AppBizException(ex);
		}
		
	}

	@Override
	public List<DebitTxnCtrl> queryDebitTxn(QueryDebitTxnCond cond)
			throws AppBizException {
		return null;
	}

	@Override
	public QueryResult<DebitProtocol> queryDebitProtocol(
			QueryDebitProtocolCond cond, long first, long max)
			throws AppBizException {
		return this.debitProtocolDao.queryForResult(cond, first, max);
	}

	@Override
	public DebitProtocol getDebitProtocol(Long idDebitProtocol)
			throws AppBizException {
		
		return this.debitProtocolDao.get(idDebitProtocol);
	}

	@Override
	public DebitProtocol getDebitProtocolByProtocolId(String debitProtocolId)
			throws AppBizException {
		// Returns the first protocol whose gateway-assigned debitProtocolId matches;
		// receiveAuthDebit stores that id on success.
		Assert.notNull(debitProtocolId, "debitProtocolId must not be null");
		QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
		cond.setDebitProtocolId(debitProtocolId);
		return this.debitProtocolDao.getFirst(cond);
	}

	@Override
	public DebitProtocol getActiveDebitProtocol(Long orgPartyId)
			throws AppBizException {
		
		// Lists the org party's protocols in the order given by "idDebitProtocol-" and returns the
		// first in status 1, or null when none is.
		QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
		cond.setOrgPartyId(orgPartyId);
		cond.setOrders("idDebitProtocol-");
		List<DebitProtocol> debitList = this.debitProtocolDao.query(cond, 0, -1);
		for ( DebitProtocol debit : debitList) {
			if ( debit.getDebitStatus().equals("1")) {
				return debit;
			}
		}
		return null;
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public void pauseDebitProtocol(Long idDebitProtocol) throws AppBizException {
		
		DebitProtocol debit = this.debitProtocolDao.getForUpdate(idDebitProtocol);
		if ( debit == null ) {
			throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
		}
		// Only status 1 moves to 5. A protocol in any other status is left unchanged, without
		// error.
		if ( !debit.getDebitStatus().equals("1")) {
			return;
		}
		// 5、暂停
		debit.setDebitStatus("5");
		this.debitProtocolDao.update(debit);
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public void activeDebitProtocol(Long idDebitProtocol) throws AppBizException {
		// Sets this protocol to 1 whatever its prior status, then pauses the others. The pause
		// calls are direct calls on this object and run inside the current transaction.
		DebitProtocol debit = this.debitProtocolDao.getForUpdate(idDebitProtocol);
		if ( debit == null ) {
			throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
		}
		// 1 有效  启用
		debit.setDebitStatus("1");
		this.debitProtocolDao.update(debit);
		
		// 将之前启用的停用
		QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
		cond.setOrgPartyId(debit.getOrgPartyId());
		List<DebitProtocol> debitList = this.debitProtocolDao.query(cond, 0, -1);
		for ( DebitProtocol debitTmp : debitList) {
			// The id comparison skips the protocol that was just activated.
			if ( debitTmp.getDebitStatus().equals("1") && debitTmp.getIdDebitProtocol().compareTo(idDebitProtocol)!=0 ) {
				pauseDebitProtocol(debitTmp.getIdDebitProtocol());
			}
		}
		
	}

	
	@Autowired
	public void setDebitProtocolDao(
			@Qualifier("internal.debit.DebitProtocolDao")DebitProtocolDao debitProtocolDao) {
		this.debitProtocolDao = debitProtocolDao;
	}
	@Autowired
	public void setAuthSecurityService(
			@Qualifier("internal.debit.AuthDebitSecurity")GatewaySecurityService authSecurityService) {
		this.authSecurityService = authSecurityService;
	}

	@Autowired
	public void setGatewayForwardListDao(
			@Qualifier("internal.debit.GatewayForwardList")GatewayForwardListDao gatewayForwardListDao) {
		this.gatewayForwardListDao = gatewayForwardListDao;
	}
	
	@Autowired
	public void setInternalSafService(
			@Qualifier("internal.InternalSafService")InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}

	@Mdpwired(queueName="internal.debitResponseQueue")
	public void setDebitChannelReceive(DebitChannelReceive debitChannelReceive) {
		this.debitChannelReceive = debitChannelReceive;
	}
	/**
	 * Setting this to true turns off the MAC comparison in receiveAuthDebit.
	 */
	public void setTestModel(boolean testModel) {
		this.testModel = testModel;
	}
	@Autowired
	public void setDebitSecurityService(
			@Qualifier("internal.debit.DebitSecurityService")DebitSecurityService debitSecurityService) {
		this.debitSecurityService = debitSecurityService;
	}
	public void setAuthBgUrl(String authBgUrl) {
		this.authBgUrl = authBgUrl;
	}
	public void setAuthPageUrl(String authPageUrl) {
		this.authPageUrl = authPageUrl;
	}
	@Mdpwired(queueName="cif.mdp.RequestQueue")
	public void setOrgPartyService(OrgPartyService orgPartyService) {
		this.orgPartyService = orgPartyService;
	}
	/**
	 * @param startDebitMinute the startDebitMinute to set
	 */
	public void setStartDebitMinute(int startDebitMinute) {
		this.startDebitMinute = startDebitMinute;
	}
	
	@Autowired
	public void setAppLogService(@Qualifier("appLogService")AppLogService appLogService) {
		this.appLogService = appLogService;
	}
	
}
