// Stand-in for the posting system: books the entries of each posting under a new voucher code, or refuses
// the posting with the code of its first bad entry (121 no account, 122 amount not positive). Served over
// Hessian on this machine by stubs.xml.
package com.bill99.seashell.domain.service.payment.posting;

import com.bill99.seashell.domain.dto.entry.AccountEntryDTO;
import com.bill99.seashell.domain.dto.entry.PostingResultDTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class PostingLedger implements PostingWrap {

	private static final Logger logger = Logger.getLogger(PostingLedger.class);

	private final AtomicLong voucherCodes = new AtomicLong(7000000L);

	private final Map<String, List<AccountEntryDTO>> vouchers = new ConcurrentHashMap<String, List<AccountEntryDTO>>();

	public PostingResultDTO postingByProc(List<AccountEntryDTO> entries) {
		PostingResultDTO result = new PostingResultDTO();
		for (AccountEntryDTO entry : entries) {
			if (entry.getAcctCode() == null || entry.getAcctCode().isEmpty()) {
				result.setErrorCode("121");
			} else if (entry.getAmount() == null || entry.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
				result.setErrorCode("122");
			}
			if (result.getErrorCode() != null) {
				logger.info("posting refused: " + result.getErrorCode() + " for order " + entry.getOrderId());
				return result;
			}
		}
		result.setVoucherCode("V" + voucherCodes.incrementAndGet());
		vouchers.put(result.getVoucherCode(), entries);
		logger.info("posted " + entries.size() + " entries under " + result.getVoucherCode());
		return result;
	}

	/** The entries booked under a voucher code. */
	public List<AccountEntryDTO> getVoucher(String voucherCode) {
		return vouchers.get(voucherCode);
	}
}
