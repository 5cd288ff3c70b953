/*
 * Serializable statistic of transaction records: a record count and a total amount. Both are boxed
 * types, Integer and BigDecimal, so either stays null until set.
 */
package com.brironex.eac.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 交易记录笔数和金额统计
 */
public class TransRecordStatVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**总笔数*/
	private Integer totalCount;

	/**总金额*/
	private BigDecimal totalAmt;

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public BigDecimal getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}
}
