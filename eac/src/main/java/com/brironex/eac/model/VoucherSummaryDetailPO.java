/*
 * Maps table voucher_summary_detail, keyed by a UUID string, with one private field per column
 * behind plain getters and setters. Each line carries both the codes of VoucherRulePO and their
 * display names, so a line stays readable without its rule. It links to its voucher through
 * voucherNo and to its rule through voucherRuleId. Nothing here derives a name from a code or
 * checks that the two agree.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One line of a voucher, as VoucherSummaryDetailVO carries it.
 */
@Entity
@Table(name = "voucher_summary_detail")
public class VoucherSummaryDetailPO {
    /**
     * UUID
     */
    @Id
    @Column
    private String id;
    /**
     * 凭证号
     */
    @Column
    private String voucherNo;
    /**
     * 凭证模版ID
     */
    @Column
    private String voucherRuleId;
    /**
     * 货币代码
     */
    @Column
    private String currency;
    /**
     * 序号
     */
    @Column
    private String rowNo;
    /**
     * 借贷标识
     */
    @Column
    private String dcFlag;
    /**
     * 借贷标识名称
     */
    @Column
    private String dcFlagName;
    /**
     * 公司code
     */
    @Column
    private String company;
    /**
     * 公司名
     */
    @Column
    private String companyName;
    /**
     * 网点code
     */
    @Column
    private String department;
    /**
     * 网点
     */
    @Column
    private String departmentName;
    /**
     * 科目code
     */
    @Column
    private String subject;
    /**
     * 科目
     */
    @Column
    private String subjectName;
    /**
     * 户口code
     */
    @Column
    private String subacct;
    /**
     * 户口
     */
    @Column
    private String subacctName;
    /**
     * 产品code
     */
    @Column
    private String product;
    /**
     * 产品
     */
    @Column
    private String productName;
    /**
     * 渠道code
     */
    @Column
    private String channel;
    /**
     * 渠道
     */
    @Column
    private String channelName;
    /**
     * 备注1
     */
    @Column
    private String remark1;
    /**
     * 备注2
     */
    @Column
    private String remark2;
    /**
     * 摘要
     */
    @Column
    private String digest;
    /**
     * 金额
     */
    @Column
    private BigDecimal amount;
    /**
     * 录入日期：YYYY/MM/DD HH:MI:SS
     */
    @Column
    private String inputDateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * Ties the line to a VoucherSummaryPO with the same voucherNo, not to that row's id; the link
     * is by value and unchecked.
     */
    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherRuleId() {
        return voucherRuleId;
    }

    /**
     * Id of the VoucherRulePO the line refers to; nothing here requires it to be set.
     */
    public void setVoucherRuleId(String voucherRuleId) {
        this.voucherRuleId = voucherRuleId;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * currency is a code string with no default; an unset line holds null.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRowNo() {
        return rowNo;
    }

    /**
     * rowNo is a string, so sorting it as text puts "10" before "2"; numeric order needs a
     * conversion.
     */
    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getDcFlag() {
        return dcFlag;
    }

    /**
     * Holds the DR or CR code; dcFlagName beside it is the display text and is set separately.
     */
    public void setDcFlag(String dcFlag) {
        this.dcFlag = dcFlag;
    }

    public String getDcFlagName() {
        return dcFlagName;
    }

    /**
     * The name is stored as given and is not derived from dcFlag.
     */
    public void setDcFlagName(String dcFlagName) {
        this.dcFlagName = dcFlagName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Each name field, this one and departmentName through channelName, is filled independently of
     * its code.
     */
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

    /**
     * subjectName is stored text, so renaming a subject elsewhere leaves existing lines unchanged.
     */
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

    /**
     * channel takes any string; channelName does not change with it.
     */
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

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * The line amount is stored as given and is not reconciled with the voucherAmt of the matching
     * VoucherSummaryPO here, so lines of 60.00 and 40.00 under a voucher of 90.00 would be
     * accepted.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    /**
     * The format in the field comment is not checked.
     */
    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
