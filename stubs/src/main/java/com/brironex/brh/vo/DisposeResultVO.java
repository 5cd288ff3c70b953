package com.brironex.brh.vo;

/**
 * Stand-in for the BRH platform's difference disposal result: "Y" with the order number of the
 * account transaction made, or another code with the reason.
 */
public class DisposeResultVO {
	private String resultCode;

	private String errMsg;

	private String newOrderNo;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getNewOrderNo() {
		return newOrderNo;
	}

	public void setNewOrderNo(String newOrderNo) {
		this.newOrderNo = newOrderNo;
	}
}
