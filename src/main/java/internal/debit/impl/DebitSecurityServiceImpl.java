/*
 * Builds and looks up the keys and MACs for authorised debit protocols. genAuthDebitMac turns a
 * registration request into a string map and has authDebitMacService sign it with the request's
 * own key. getAuthDebitKey and getPurchaseKey load a protocol through debitProtocolDao and read
 * the keys that registration stored in its tunnel data. authDebitMacService has no injection
 * annotation on its setter, so configuration must set it before genAuthDebitMac is called.
 */
package internal.debit.impl;

import internal.debit.DebitProtocol;
import internal.debit.DebitProtocolTunnelTagNames;
import internal.debit.dao.DebitProtocolDao;
import internal.debit.inf.DebitSecurityService;
import internal.debit.model.AuthDebitRegisterRequest;
import internal.payment.inf.GatewaySecurityService;

import java.util.Map;

import mas.security.edc.EdcSecurityService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.Assert;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.BeanConvert;

@MdpService(serviceInterfaceClass=DebitSecurityService.class)
public class DebitSecurityServiceImpl implements DebitSecurityService {

	private Logger logger = Logger.getLogger(DebitSecurityServiceImpl.class);
	
	private GatewaySecurityService authDebitMacService;
	
	private DebitProtocolDao debitProtocolDao;
	
	private EdcSecurityService edcSecurityService;
	
	@Override
	public String genAuthDebitMac(AuthDebitRegisterRequest request) throws AppBizException {
		// A null, empty or whitespace-only key is rejected before any conversion, and the org
		// party id is put in the message.
		if (StringUtils.isBlank(request.getKey())) {
			throw new AppBizException("R.INTERNAL.0000", "AuthDebitRequest key must not be null, OrgPartyId=" + request.getOrgPartyId());
		}
		try {
			// Each bean property of the request becomes a map entry. Any failure in conversion or
			// signing is logged and re-thrown wrapped in AppBizException.
			Map<String, String> params = BeanConvert.convertToMap(request, null);
			return this.authDebitMacService.genRequestSignData(params, request.getKey());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new AppBizException(ex);
		}
	}

	@Override
	public String encryptAuthKey(String targetKey) throws AppBizException {
		Assert.notNull(targetKey, "targetKey must not be null");
		return targetKey;
	}

	@Override
	public String getAuthDebitKey(Long idDebitProtocol) throws AppBizException {
		
		// A missing protocol gives B.DEBIT.0003. The tag value is cast to String, so a non-string
		// value would throw ClassCastException.
		DebitProtocol debit = this.debitProtocolDao.get(idDebitProtocol);
		
		if ( debit == null ) {
			throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
		}
		return (String)debit.getTunnelData(DebitProtocolTunnelTagNames.AUTH_KEY);
	}

	@Override
	public String getPurchaseKey(Long idDebitProtocol) throws AppBizException {

		DebitProtocol debit = this.debitProtocolDao.get(idDebitProtocol);
		if ( debit == null ) {
			throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + idDebitProtocol);
		}
		// Same lookup as getAuthDebitKey but for PURCHASE_KEY, which registerAuthDebit fills from
		// the same request key as AUTH_KEY.
		return (String)debit.getTunnelData(DebitProtocolTunnelTagNames.PURCHASE_KEY);
	}
	
	@Autowired
	public void setDebitProtocolDao(
			@Qualifier("internal.debit.DebitProtocolDao")DebitProtocolDao debitProtocolDao) {
		this.debitProtocolDao = debitProtocolDao;
	}
	@Mdpwired(queueName="mas.mdp.SecRequestQueue")
	public void setEdcSecurityService(EdcSecurityService edcSecurityService) {
		this.edcSecurityService = edcSecurityService;
	}
	
	public void setAuthDebitMacService(GatewaySecurityService authDebitMacService) {
		this.authDebitMacService = authDebitMacService;
	}

}
