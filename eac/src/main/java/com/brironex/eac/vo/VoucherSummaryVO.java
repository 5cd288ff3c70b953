/*
 * Serializable total of one voucher code for the day; BatchJobTest expects the summary amount to
 * equal the sum of transAmt over all voucher_detail rows.
 */
package com.brironex.eac.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一个凭证类型当日的凭证金额合计
 */
public class VoucherSummaryVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**凭证类型*/
	private String voucherCode;

	/**凭证金额*/
	private BigDecimal voucherAmt;

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public BigDecimal getVoucherAmt() {
		return voucherAmt;
	}

	public void setVoucherAmt(BigDecimal voucherAmt) {
		this.voucherAmt = voucherAmt;
	}
}
