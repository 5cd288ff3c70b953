/*
 * Maps table voucher_rule, keyed by a UUID string; each column is a private field behind a plain
 * getter and setter. A rule names the account coordinates of one line (company, department,
 * subject, subacct, product and channel) as codes only. The matching display names appear in
 * VoucherSummaryDetailPO, which refers back to a rule through voucherRuleId.
 */
package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One debit or credit line of a voucher code; status 1 is active.
 */
@Entity
@Table(name = "voucher_rule")
public class VoucherRulePO {
    /**
     * UUID
     */
    @Id
    @Column
    private String id;
    /**
     * 凭证类型
     */
    @Column
    private String voucherCode;
    /**
     * 借贷标识 DR/CR
     */
    @Column
    private String dcFlag;
    /**
     * 公司code
     */
    @Column
    private String company;
    /**
     * 网点code
     */
    @Column
    private String department;
    /**
     * 科目code
     */
    @Column
    private String subject;
    /**
     * 户口code
     */
    @Column
    private String subacct;
    /**
     * 产品code
     */
    @Column
    private String product;
    /**
     * 渠道code
     */
    @Column
    private String channel;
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
     * 状态：1=有效
     */
    @Column
    private String status;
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

    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * Several rows share one voucherCode, one per debit or credit line; return code EAC0202
     * describes a code that already exists, but this setter checks nothing.
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getDcFlag() {
        return dcFlag;
    }

    /**
     * DR or CR per the field comment; any other string, including lower case, is stored as given.
     */
    public void setDcFlag(String dcFlag) {
        this.dcFlag = dcFlag;
    }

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

    /**
     * subject and the other account codes are plain strings, not checked against any list here.
     */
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

    public String getStatus() {
        return status;
    }

    /**
     * Only "1" is described as active; how any other value, including null, is read is left to the
     * reader of the row.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    /**
     * The date-time format noted on the field is not enforced.
     */
    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
