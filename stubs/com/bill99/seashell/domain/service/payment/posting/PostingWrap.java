// Stand-in for the posting system's service interface, served over Hessian.
package com.bill99.seashell.domain.service.payment.posting;

import com.bill99.seashell.domain.dto.entry.AccountEntryDTO;
import com.bill99.seashell.domain.dto.entry.PostingResultDTO;

import java.util.List;

public interface PostingWrap {
	PostingResultDTO postingByProc(List<AccountEntryDTO> entries);
}
