/*
 * Carries the reconciliation details that ActCheckService.queryActCheckInfo returns for one order
 * number. It holds the user's identity and balances and the transaction's amount, type, service
 * type and direction. It also holds two parallel groups of fields prefixed brh and bfb, each with
 * an order number, date, time, type and amount. Every field starts as null, and each accessor only
 * reads or writes its own field, with no validation, conversion or defaulting, so callers must
 * handle nulls themselves.
 */
package com.brironex.eac.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Title: ActCheckInfoVO.java
 * @description: ************** 对账信息 ****************.
 */
public class ActCheckInfoVO implements Serializable {

	/**
	 * The value is fixed at 1, so serialized instances keep the same stream identifier; if fields
	 * are renamed or retyped, older serialized copies may no longer read back correctly even
	 * though this value stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	private String userId;
	
	/**
	 * 用户姓名
	 */
	private String realName;
	
	/**
	 * 用户类型
	 */
	private String userType;

    /**
     * 身份证号
     * */
    private String certId;
	
	/**用户可用余额**/
	private BigDecimal usableBalance;
	
	/**
	 * 交易金额
	 */
	private String transAmt;
	
	/**上次可用余额*/
	private BigDecimal lastUsableBalance;
	
	/**交易类型*/
	private String transType;
	
	/**服务类型**/
	private String serviceType;
	
	
	/**发生额方向**/
	private String direction;
	
	/**对账状态**/
	private String checkStatus;
	
	/**对账订单号*/
	private String brhOrderNo;
	
	/**交易日期*/
	private String brhTransDate;
	
	/**交易时间*/
	private String brhTransTime;
	
	/**交易类型*/
	private String brhTransType;
	
	/**交易金额*/
	private BigDecimal brhTransAmt;
	
	/**交易状态**/
	private String brhStatus;
	
	/**流水号*/
	private String  serialNo;
	
	/**对账订单号*/
	private String bfbOrderNo;
	
	/**交易日期*/
	private String bfbTransDate;
	
	/**交易时间*/
	private String bfbTransTime;
	
	/**交易类型*/
	private String bfbTransType;
	
	/**交易金额*/
	private BigDecimal bfbTransAmt;
	

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public BigDecimal getUsableBalance() {
		return usableBalance;
	}

	public void setUsableBalance(BigDecimal usableBalance) {
		this.usableBalance = usableBalance;
	}

	/**
	 * Unlike the BigDecimal amounts, transAmt is text, so comparing it with brhTransAmt or
	 * bfbTransAmt needs a parse first, e.g. new BigDecimal("12.50"); a null or non-numeric string
	 * makes that constructor throw.
	 */
	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	/**
	 * Kept beside usableBalance so both balances can be returned together; nothing here checks
	 * that they differ by the transaction amount.
	 */
	public BigDecimal getLastUsableBalance() {
		return lastUsableBalance;
	}

	public void setLastUsableBalance(BigDecimal lastUsableBalance) {
		this.lastUsableBalance = lastUsableBalance;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	/**
	 * ActCheckService documents R and P as the direction values, but this setter accepts any text,
	 * including null.
	 */
	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * Dates and times are plain strings with no format check, so any ordering or comparison
	 * depends on the format the caller stores.
	 */
	public String getBrhTransDate() {
		return brhTransDate;
	}

	public void setBrhTransDate(String brhTransDate) {
		this.brhTransDate = brhTransDate;
	}

	public String getBrhTransTime() {
		return brhTransTime;
	}

	public void setBrhTransTime(String brhTransTime) {
		this.brhTransTime = brhTransTime;
	}

	public String getBrhTransType() {
		return brhTransType;
	}

	public void setBrhTransType(String brhTransType) {
		this.brhTransType = brhTransType;
	}

	public BigDecimal getBrhTransAmt() {
		return brhTransAmt;
	}

	public void setBrhTransAmt(BigDecimal brhTransAmt) {
		this.brhTransAmt = brhTransAmt;
	}

	public String getBfbTransDate() {
		return bfbTransDate;
	}

	public void setBfbTransDate(String bfbTransDate) {
		this.bfbTransDate = bfbTransDate;
	}

	public String getBfbTransTime() {
		return bfbTransTime;
	}

	public void setBfbTransTime(String bfbTransTime) {
		this.bfbTransTime = bfbTransTime;
	}

	public String getBfbTransType() {
		return bfbTransType;
	}

	public void setBfbTransType(String bfbTransType) {
		this.bfbTransType = bfbTransType;
	}

	/**
	 * When matching bfbTransAmt against brhTransAmt, BigDecimal.compareTo treats 10.0 and 10.00 as
	 * equal, while equals returns false for them because it also compares scale.
	 */
	public BigDecimal getBfbTransAmt() {
		return bfbTransAmt;
	}

	public void setBfbTransAmt(BigDecimal bfbTransAmt) {
		this.bfbTransAmt = bfbTransAmt;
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

	/**
	 * Only the brh group carries a status; the bfb group has an order number, date, time, type and
	 * amount but no status field.
	 */
	public String getBrhStatus() {
		return brhStatus;
	}

	public void setBrhStatus(String brhStatus) {
		this.brhStatus = brhStatus;
	}

	public String getBrhOrderNo() {
		return brhOrderNo;
	}

	public void setBrhOrderNo(String brhOrderNo) {
		this.brhOrderNo = brhOrderNo;
	}

	public String getBfbOrderNo() {
		return bfbOrderNo;
	}

	public void setBfbOrderNo(String bfbOrderNo) {
		this.bfbOrderNo = bfbOrderNo;
	}
	

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * checkStatus is unchecked text as well; setting it changes only this object and not any
	 * stored record.
	 */
	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}
}
