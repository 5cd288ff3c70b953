package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent row for the check_bill_file table, summarising one statement file for a check date.
 * Each file row carries a type plus separate count and total pairs for collections and payments.
 * Counts are Integer and totals BigDecimal, so any of them can be null when a source leaves them
 * unset. Timestamps are strings in the YYYY/MM/DD HH:MI:SS form, the same pattern the voucher
 * summary job writes with DateFormatUtils.
 */
@Entity
@Table(name = "check_bill_file")
public class CheckBillFilePO {
    /**
     * Primary key, assigned by the caller since no generation strategy is declared.
     */
    @Id
    @Column
    private String id;
    /**
     * 对账日期
     */
    @Column
    private String actCheckDate;
    /**
     * 文件类型
     */
    @Column
    private String checkBillFileType;
    /**
     * 收款笔数
     */
    @Column
    private Integer collectNum;
    /**
     * 收款总额
     */
    @Column
    private BigDecimal collectAmt;
    /**
     * 付款笔数
     */
    @Column
    private Integer payNum;
    /**
     * 付款总额
     */
    @Column
    private BigDecimal payAmt;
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

    public String getActCheckDate() {
        return actCheckDate;
    }

    public void setActCheckDate(String actCheckDate) {
        this.actCheckDate = actCheckDate;
    }

    public String getCheckBillFileType() {
        return checkBillFileType;
    }

    public void setCheckBillFileType(String checkBillFileType) {
        this.checkBillFileType = checkBillFileType;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * Money is kept as BigDecimal so totals avoid floating-point rounding.
     */
    public BigDecimal getCollectAmt() {
        return collectAmt;
    }

    public void setCollectAmt(BigDecimal collectAmt) {
        this.collectAmt = collectAmt;
    }

    public Integer getPayNum() {
        return payNum;
    }

    public void setPayNum(Integer payNum) {
        this.payNum = payNum;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
