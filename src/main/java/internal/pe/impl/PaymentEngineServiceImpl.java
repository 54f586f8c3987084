/*
 * Bridges posting requests to the posting client. Each request is copied property by property into
 * an AccountEntryDTO, and the whole batch is posted in one call. Matching properties of the result
 * are then copied into the response. An empty batch yields error code 120 without any remote call,
 * and a failing call yields RESP_SYS_ERROR. The client comes from the qualified setter.
 */
package internal.pe.impl;

import com.bill99.seashell.domain.dto.entry.AccountEntryDTO;
import com.bill99.seashell.domain.dto.entry.PostingResultDTO;
import com.bill99.seashell.domain.service.payment.posting.PostingWrap;

import internal.pe.PaymentEngineService;
import internal.pe.model.PaymentEngineRequest;
import internal.pe.model.PaymentEngineResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass=PaymentEngineService.class)
public class PaymentEngineServiceImpl implements PaymentEngineService {

	private static final Logger logger = Logger
			.getLogger(PaymentEngineServiceImpl.class);

	private PostingWrap postingServiceHessianClient;

	/* (non-Javadoc) 
	 * 通过PostingWrap 对接internal和seashell 的记账接口
	 * @see internal.pe.PaymentEngineService#postingByProc(java.util.List)
	 */
	@Override
	public PaymentEngineResponse postingByProc(List<PaymentEngineRequest> list) {
		logger.info("PE request : "
				+ ReflectionToStringBuilder.toString(list));
		PaymentEngineResponse response = new PaymentEngineResponse();
		List<AccountEntryDTO> entrys = new ArrayList<AccountEntryDTO>();

		if (list.isEmpty()) {
			response.setVoucherCode(null);
			response.setErrorCode("120");

		} else {

			for (int i = 0; i < list.size(); i++) {
				AccountEntryDTO dto = new AccountEntryDTO();
				logger.info(ReflectionToStringBuilder.toString(list.get(i)));
				// copyProperties copies only properties whose names and types match; any other DTO
				// fields keep their defaults.
				BeanUtils.copyProperties(list.get(i), dto);
				entrys.add(dto);
			}

			try {
				PostingResultDTO result = postingServiceHessianClient
						.postingByProc(entrys);
				// Response fields with no counterpart on the result stay null.
				BeanUtils.copyProperties(result, response);

			} catch (Exception e) {
				logger.error("Can not get the pe response", e);
				response.setVoucherCode(null);
				response.setErrorCode(PaymentEngineResponse.RESP_SYS_ERROR);
				// This early return skips the final response log; the error logged above is the
				// only record.
				return response;
			}
		}
		logger.info("PE response : "
				+ ReflectionToStringBuilder.toString(response));
		return response;
	}


	@Autowired
	public void setPostingServiceHessianClient(
			@Qualifier("postingServiceHessianClient") PostingWrap postingServiceHessianClient) {
		this.postingServiceHessianClient = postingServiceHessianClient;
	}
}
