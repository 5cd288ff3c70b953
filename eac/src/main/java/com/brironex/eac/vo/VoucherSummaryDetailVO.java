/*
 * Holds one detail row of a voucher summary; VoucherSummaryService.addVoucherSummary accepts a
 * list of these rows. Each code field is paired with a name field. Most fields combine @NotNull
 * with a @Size length range, so a Bean Validation validator rejects both an absent value and one
 * of the wrong length. The accessors store and return values unchanged, and toString renders every
 * field in declaration order.
 */
package com.brironex.eac.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Length;

/**
 * @Title: VoucherSummaryDetailVO.java
 * @description: ************** 凭证汇总明细配置 ****************.
 */
public class VoucherSummaryDetailVO implements Serializable {

	/**
	 * Fixed at 1 so the serialized stream identifier stays stable while the field list is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**凭证号*/
	@NotNull
	@Size(min= 1, max = 30)
	private String voucherNo;

	/**凭证模版ID*/
	@NotNull
	@Size(min= 1, max = 20)
	private String voucherRuleId;

	/**货币代码*/
	@NotNull
	@Size(min= 1, max = 10)
	private String currency;

	/**序号*/
	@NotNull
	@Size(min= 1, max = 22)
	private String rowNo;

	/**借贷标识*/
	@NotNull
	@Size(min= 2, max = 2)
	private String dcFlag;

	/**借贷标识名称*/
	@NotNull
	@Size(min= 1, max = 10)
	private String dcFlagName;

	/**公司code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String company;

	/**公司名*/
	@NotNull
	@Size(min= 1, max = 50)
	private String companyName;

	/**网点code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String department;

	/**网点*/
	@NotNull
	@Size(min= 1, max = 50)
	private String departmentName;

	/**科目code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String subject;

	/**科目*/
	@NotNull
	@Size(min= 1, max = 50)
	private String subjectName;

	/**户口code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String subacct;

	/**户口*/
	@NotNull
	@Size(min= 1, max = 50)
	private String subacctName;

	/**产品code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String product;

	/**产品*/
	@NotNull
	@Size(min= 1, max = 50)
	private String productName;

	/**渠道code*/
	@NotNull
	@Size(min= 1, max = 30)
	private String channel;

	/**渠道*/
	@NotNull
	@Size(min= 1, max = 50)
	private String channelName;
	
	/**备注1*/
	@Length(min= 1, max = 1)
	private String remark1;
	
	/**备注2*/
	@Length(min= 1, max = 1)
	private String remark2;
	
	/**摘要*/
	@Size(max = 80)
	private String digest;
	
	/**金额*/
	@NotNull
	private BigDecimal amount;

	/**
	 * Getters and setters pass values through without trimming or checking, so the constraints are
	 * enforced only when the object is validated, not when a value is assigned.
	 */
	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getVoucherRuleId() {
		return voucherRuleId;
	}

	public void setVoucherRuleId(String voucherRuleId) {
		this.voucherRuleId = voucherRuleId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * rowNo is text of 1 to 22 characters, not a number, so nothing in the bean checks that it
	 * holds only digits.
	 */
	public String getRowNo() {
		return rowNo;
	}

	public void setRowNo(String rowNo) {
		this.rowNo = rowNo;
	}

	public String getDcFlag() {
		return dcFlag;
	}

	public void setDcFlag(String dcFlag) {
		this.dcFlag = dcFlag;
	}

	public String getDcFlagName() {
		return dcFlagName;
	}

	public void setDcFlagName(String dcFlagName) {
		this.dcFlagName = dcFlagName;
	}

	/**
	 * company and companyName are stored independently; nothing here keeps a code consistent with
	 * its name, and the same holds for the other code and name pairs.
	 */
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubacct() {
		return subacct;
	}

	public void setSubacct(String subacct) {
		this.subacct = subacct;
	}

	public String getSubacctName() {
		return subacctName;
	}

	public void setSubacctName(String subacctName) {
		this.subacctName = subacctName;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	/**
	 * remark2 follows the same rule as remark1: null or exactly one character.
	 */
	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	/**
	 * digest has only a maximum of 80 characters, so null and empty text both pass, while 81
	 * characters fail.
	 */
	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * amount must be non-null, but no constraint limits its sign, scale or size, so zero and
	 * negative amounts pass validation.
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Appends each label and value in field order, ending with a closing bracket. A null String or
	 * BigDecimal field appears as the text null, because StringBuilder.append writes "null" for a
	 * null reference. For example, a row with only voucherNo set to V1 starts
	 * VoucherSummaryDetailVO [voucherNo=V1, voucherRuleId=null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VoucherSummaryDetailVO [voucherNo=");
		builder.append(voucherNo);
		builder.append(", voucherRuleId=");
		builder.append(voucherRuleId);
		builder.append(", currency=");
		builder.append(currency);
		builder.append(", rowNo=");
		builder.append(rowNo);
		builder.append(", dcFlag=");
		builder.append(dcFlag);
		builder.append(", dcFlagName=");
		builder.append(dcFlagName);
		builder.append(", company=");
		builder.append(company);
		builder.append(", companyName=");
		builder.append(companyName);
		builder.append(", department=");
		builder.append(department);
		builder.append(", departmentName=");
		builder.append(departmentName);
		builder.append(", subject=");
		builder.append(subject);
		builder.append(", subjectName=");
		builder.append(subjectName);
		builder.append(", subacct=");
		builder.append(subacct);
		builder.append(", subacctName=");
		builder.append(subacctName);
		builder.append(", product=");
		builder.append(product);
		builder.append(", productName=");
		builder.append(productName);
		builder.append(", channel=");
		builder.append(channel);
		builder.append(", channelName=");
		builder.append(channelName);
		builder.append(", remark1=");
		builder.append(remark1);
		builder.append(", remark2=");
		builder.append(remark2);
		builder.append(", digest=");
		builder.append(digest);
		builder.append(", amount=");
		builder.append(amount);
		builder.append("]");
		return builder.toString();
	}

}
