package com.brironex.brh.vo;

import java.math.BigDecimal;

/**
 * Stand-in for the BRH platform's difference disposal request.
 */
public class DisposeApplyInfoVO {
	private String direction;

	private String orderNo;

	private String transType;

	private BigDecimal transAmt;

	private String userId;

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public BigDecimal getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(BigDecimal transAmt) {
		this.transAmt = transAmt;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
