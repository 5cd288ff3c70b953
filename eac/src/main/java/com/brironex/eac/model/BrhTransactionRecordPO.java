/*
 * Maps table brh_transaction_record, keyed by a UUID string, with one private field per column
 * behind plain getters and setters that store values unchanged. Unlike a BFBTransactionRecordPO it
 * carries userId, status and flag, and has no fee or file link.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One BRH platform transaction of a check date: flag 1 was extracted, flag 2 came from a
 * difference disposal.
 */
@Entity
@Table(name = "brh_transaction_record")
public class BrhTransactionRecordPO {
    /**
     * UUID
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
     * 用户ID
     */
    @Column
    private String userId;
    /**
     * 交易类型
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
     * 交易状态
     */
    @Column
    private String status;
    /**
     * 标志：1=抽取 2=调账
     */
    @Column
    private String flag;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * The serial number is kept beside orderNo; neither is the entity's key, so duplicates are not
     * refused by this class.
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransType() {
        return transType;
    }

    /**
     * Shares its name with the settlement file line's code, but the setter stores the value as
     * given and does no mapping.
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
     * Stored as passed; scale is not normalised, so two equal amounts of different scale, such as
     * 1.0 and 1.00, are not equal under BigDecimal.equals.
     */
    public void setTransAmt(BigDecimal transAmt) {
        this.transAmt = transAmt;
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

    public String getStatus() {
        return status;
    }

    /**
     * Free text to this class; it defines no allowed values for status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Only "1" and "2" are described; the setter accepts any string, including null.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    /**
     * The string format in the field's comment is not checked here.
     */
    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
