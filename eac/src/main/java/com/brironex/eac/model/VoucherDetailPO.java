package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent row for the voucher_detail table: one transaction tied to a statement detail, a
 * voucher type and a check date. The voucher summary job builds a probe with only voucherCode and
 * actcheckDate set to find the details for a summary. From each match it copies orderNo and
 * checkBillDetailId into a VoucherTransRelationPO. For that lookup to match, actcheckDate must use
 * the job's yyyy/MM/dd string form.
 */
@Entity
@Table(name = "voucher_detail")
public class VoucherDetailPO {
    /**
     * UUID
     */
    @Id
    @Column
    private String id;
    /**
     * 对账文件明细ID
     */
    @Column
    private String checkBillDetailId;
    /**
     * 凭证类型
     */
    @Column
    private String voucherCode;
    /**
     * 对账日期
     */
    @Column
    private String actcheckDate;
    /**
     * 订单号
     */
    @Column
    private String orderNo;
    /**
     * 流水号
     */
    @Column
    private String serialNo;
    /**
     * 交易金额
     */
    @Column
    private BigDecimal transAmt;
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
    
    /**
     * Check date, stored as a string and compared by value, so a different date format would not
     * match the summary job's lookup.
     */
    public String getActcheckDate() {
        return actcheckDate;
    }

    public void setActcheckDate(String actcheckDate) {
        this.actcheckDate = actcheckDate;
    }
    
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Amount as BigDecimal; the summary job takes its voucher amounts from the aggregate query,
     * not from this field.
     */
    public BigDecimal getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(BigDecimal transAmt) {
        this.transAmt = transAmt;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * Becomes part of the composite key of VoucherTransRelationPO.
     */
    public String getCheckBillDetailId() {
        return checkBillDetailId;
    }

    public void setCheckBillDetailId(String checkBillDetailId) {
        this.checkBillDetailId = checkBillDetailId;
    }
}
