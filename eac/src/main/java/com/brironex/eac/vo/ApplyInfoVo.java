/*
 * Serializable carrier of an apply-for-review request: the detail id, service type, transaction
 * type and the operator's code and name. CheckServiceTest fills one per call and passes it, with
 * an optional JSON string, to CheckService.apply, after which the detail holds the operator as
 * operatorId and operatorName.
 */
package com.brironex.eac.vo;

import java.io.Serializable;

/**
 * 申请复核VO
 */
public class ApplyInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**对账明细ID*/
	private String id;

	/**服务类型*/
	private String serviceType;

	/**交易类型*/
	private String transType;

	/**操作员编号*/
	private String sysUserCode;

	/**操作员姓名*/
	private String sysUserName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getSysUserCode() {
		return sysUserCode;
	}

	public void setSysUserCode(String sysUserCode) {
		this.sysUserCode = sysUserCode;
	}

	public String getSysUserName() {
		return sysUserName;
	}

	public void setSysUserName(String sysUserName) {
		this.sysUserName = sysUserName;
	}
}
