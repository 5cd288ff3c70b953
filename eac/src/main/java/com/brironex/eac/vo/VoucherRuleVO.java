/*
 * Serializable voucher rule for one side of a voucher type: dcFlag marks it DR or CR, and company,
 * department, subject, subacct, product, channel, remark1 and remark2 are its eight segment
 * values. BatchJobTest expects a summary to use one DR and one CR rule per voucher code and to
 * fail with VOUCHER_RULE_NOT_EXIST once the CR rule is deactivated.
 */
package com.brironex.eac.vo;

import java.io.Serializable;

/**
 * 凭证规则VO：凭证类型一条借方或贷方的8个段值
 */
public class VoucherRuleVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**凭证类型*/
	private String voucherCode;

	/**借贷标识 DR/CR*/
	private String dcFlag;

	/**公司code*/
	private String company;

	/**网点code*/
	private String department;

	/**科目code*/
	private String subject;

	/**户口code*/
	private String subacct;

	/**产品code*/
	private String product;

	/**渠道code*/
	private String channel;

	/**备注1*/
	private String remark1;

	/**备注2*/
	private String remark2;

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public String getDcFlag() {
		return dcFlag;
	}

	public void setDcFlag(String dcFlag) {
		this.dcFlag = dcFlag;
	}

	/**
	 * In BatchJobTest the rules' company value C01 begins the expected voucher number.
	 */
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubacct() {
		return subacct;
	}

	public void setSubacct(String subacct) {
		this.subacct = subacct;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
}
