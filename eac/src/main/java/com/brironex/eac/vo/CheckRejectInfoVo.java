/*
 * Carries a reject request to CheckService.reject, with Bean Validation @Size bounds on five of
 * its six fields. Those bounds take effect only when a validator checks the object, and @Size
 * accepts null, so a missing value passes.
 */
package com.brironex.eac.vo;

import java.io.Serializable;

import javax.validation.constraints.Size;

/**
 * 拒绝复核VO
 *
 */
public class CheckRejectInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * When present, id must be 10 to 20 characters; a 9-character id fails.
	 */
	@Size(min= 10, max = 20)
	private String id;
	
	@Size(min= 2, max = 2)
	private String serviceType;
	
	/**
	 * transType has no constraint, so any value, including empty text, passes.
	 */
	private String transType;
	
	@Size(min= 1, max = 24)
	private String sysUserCode;
	
	@Size(min= 1, max = 8)
	private String sysUserName;
	
	/**
	 * reason must be 2 to 60 characters; a single character fails.
	 */
	@Size(min= 2, max = 60)
	private String reason;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysUserCode() {
		return sysUserCode;
	}

	public void setSysUserCode(String sysUserCode) {
		this.sysUserCode = sysUserCode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getSysUserName() {
		return sysUserName;
	}

	public void setSysUserName(String sysUserName) {
		this.sysUserName = sysUserName;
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
	
	
}
