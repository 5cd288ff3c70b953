/*
 * Maps one row of table bfb_transaction_record to a JPA entity with a UUID string key. Each column
 * is a private field reached only through a plain getter and setter, with no check or conversion.
 * Dates and times are kept as strings, so the YYYY/MM/DD HH:MI:SS shape of inputDateTime is a
 * convention the setter does not enforce.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One line of the BFB settlement file of a check date, amounts in yuan.
 */
@Entity
@Table(name = "bfb_transaction_record")
public class BFBTransactionRecordPO {
    /**
     * UUID
     */
    @Id
    @Column
    private String id;
    /**
     * 对账文件下载记录ID
     */
    @Column
    private String checkBillFileId;
    /**
     * 对账日期
     */
    @Column
    private String actCheckDate;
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
     * 交易码（商户交易类型+交易状态）
     */
    @Column
    private String transType;
    /**
     * 收付方向 R=收款 P=付款
     */
    @Column
    private String direction;
    /**
     * 交易金额
     */
    @Column
    private BigDecimal transAmt;
    /**
     * 手续费
     */
    @Column
    private BigDecimal serviceCharge;
    /**
     * 交易日期
     */
    @Column
    private String transDate;
    /**
     * 交易时间
     */
    @Column
    private String transTime;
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

    public String getCheckBillFileId() {
        return checkBillFileId;
    }

    /**
     * Links the line to the download record of its settlement file; the setter accepts any string
     * and does not look that record up.
     */
    public void setCheckBillFileId(String checkBillFileId) {
        this.checkBillFileId = checkBillFileId;
    }

    public String getActCheckDate() {
        return actCheckDate;
    }

    public void setActCheckDate(String actCheckDate) {
        this.actCheckDate = actCheckDate;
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

    public String getTransType() {
        return transType;
    }

    /**
     * The stored value is the file's code, for example "02", which TransTypeEnum.getTransType
     * turns into the platform type "1001"; a code the enum does not list gives null there.
     */
    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public BigDecimal getTransAmt() {
        return transAmt;
    }

    /**
     * The amount is stored as passed, with its scale unchanged; BigDecimal is immutable, so
     * sharing the instance with the caller cannot alter it later.
     */
    public void setTransAmt(BigDecimal transAmt) {
        this.transAmt = transAmt;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    /**
     * The fee is held apart from transAmt; nothing here nets one against the other.
     */
    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
