/*
 * Maps table voucher_summary, keyed by a UUID string, with private fields behind plain getters and
 * setters. VoucherSummaryDetailPO rows repeat voucherNo to attach to a voucher, while the key is
 * the separate id.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One voucher of a date: the summed amount of a voucher code under its voucher number.
 */
@Entity
@Table(name = "voucher_summary")
public class VoucherSummaryPO {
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
     * 凭证类型
     */
    @Column
    private String voucherCode;
    /**
     * 凭证金额
     */
    @Column
    private BigDecimal voucherAmt;
    /**
     * 凭证日期
     */
    @Column
    private String voucherDate;
    /**
     * 状态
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

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * voucherCode matches the code on VoucherRulePO rows only by value; nothing here checks that
     * such rules exist.
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public BigDecimal getVoucherAmt() {
        return voucherAmt;
    }

    /**
     * voucherAmt is stored as given, not computed from the detail lines.
     */
    public void setVoucherAmt(BigDecimal voucherAmt) {
        this.voucherAmt = voucherAmt;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    /**
     * voucherDate is a plain string with no format fixed here.
     */
    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The class defines no values for status, unlike VoucherRulePO, where 1 means active.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
