// Stand-in for the batch-pay web service's DTO: the answer to bankPay.
package com.bill99.seashell.domain.dto.complatible;

public class BankResponseBean extends DealResponseBean {

	private static final long serialVersionUID = 1L;
}
