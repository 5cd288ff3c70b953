/*
 * Serializable holder of a difference-review application: the detail id, the user id and the
 * operator's code and name. All four are plain strings set and read with no checks, so an unset
 * field stays null.
 */
package com.brironex.eac.vo;

import java.io.Serializable;

/**
 * 差异复核申请信息
 */
public class DifferenceInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**对账明细ID*/
	private String id;

	/**用户id*/
	private String userId;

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
