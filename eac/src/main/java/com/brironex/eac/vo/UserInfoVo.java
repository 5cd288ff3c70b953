/*
 * Serializable view of a platform user: usable balance as a BigDecimal, real name, user type and
 * ID number. The field names match the usableBalance, realName, userType and certId columns of the
 * brh_user rows that EacTestBase inserts for test user U1.
 */
package com.brironex.eac.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 示例平台用户信息
 */
public class UserInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**用户可用余额*/
	private BigDecimal usableBalance;

	/**用户姓名*/
	private String realName;

	/**用户类型*/
	private String userType;

	/**身份证号*/
	private String certId;

	public BigDecimal getUsableBalance() {
		return usableBalance;
	}

	public void setUsableBalance(BigDecimal usableBalance) {
		this.usableBalance = usableBalance;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}
}
