/*
 * Maps table difference_disposal_record, keyed by a UUID string; every column is a private field
 * with a plain getter and setter, and no method computes one field from another. The handled
 * amount transAmt sits beside origTransAmt, and the two balance fields record the usable balance
 * around the disposal. Any rule linking these values must be kept by the code that fills the
 * record.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * How the difference of one order was settled, with the user's usable balance before and after.
 */
@Entity
@Table(name = "difference_disposal_record")
public class DifferenceDisposalRecordPO {
    /**
     * UUID
     */
    @Id
    @Column
    private String id;
    /**
     * 订单号
     */
    @Column
    private String orderNo;
    /**
     * 用户ID
     */
    @Column
    private String userId;
    /**
     * 用户姓名
     */
    @Column
    private String realName;
    /**
     * 收付方向 R=收款 P=付款
     */
    @Column
    private String direction;
    /**
     * 交易类型
     */
    @Column
    private String transType;
    /**
     * 处理金额
     */
    @Column
    private BigDecimal transAmt;
    /**
     * 原交易金额
     */
    @Column
    private BigDecimal origTransAmt;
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
     * 处理前可用余额
     */
    @Column
    private BigDecimal preUsableBalance;
    /**
     * 处理后可用余额
     */
    @Column
    private BigDecimal behindUsableBalance;
    /**
     * 处理方式：1=对账处理 2=核单处理
     */
    @Column
    private String handleStyle;
    /**
     * 复核人ID
     */
    @Column
    private String checkerId;
    /**
     * 复核人
     */
    @Column
    private String checkerName;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * realName is a column of its own, so it keeps the value set here even if the user's name
     * changes elsewhere.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Direction is R or P per the field comment, but it is stored unchecked.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public BigDecimal getTransAmt() {
        return transAmt;
    }

    /**
     * The handled amount need not equal origTransAmt; an original of 100.00 handled as 30.00
     * stores both, and the 70.00 between them is kept in no field.
     */
    public void setTransAmt(BigDecimal transAmt) {
        this.transAmt = transAmt;
    }

    public BigDecimal getOrigTransAmt() {
        return origTransAmt;
    }

    public void setOrigTransAmt(BigDecimal origTransAmt) {
        this.origTransAmt = origTransAmt;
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

    public BigDecimal getPreUsableBalance() {
        return preUsableBalance;
    }

    /**
     * Nothing here checks behindUsableBalance against preUsableBalance and transAmt; with 500.00
     * before and 30.00 handled, the class would store 530.00, 470.00 or any other value as the
     * after balance.
     */
    public void setPreUsableBalance(BigDecimal preUsableBalance) {
        this.preUsableBalance = preUsableBalance;
    }

    public BigDecimal getBehindUsableBalance() {
        return behindUsableBalance;
    }

    public void setBehindUsableBalance(BigDecimal behindUsableBalance) {
        this.behindUsableBalance = behindUsableBalance;
    }

    public String getHandleStyle() {
        return handleStyle;
    }

    /**
     * Only "1" and "2" are described for handleStyle; the setter takes any string.
     */
    public void setHandleStyle(String handleStyle) {
        this.handleStyle = handleStyle;
    }

    public String getCheckerId() {
        return checkerId;
    }

    public void setCheckerId(String checkerId) {
        this.checkerId = checkerId;
    }

    public String getCheckerName() {
        return checkerName;
    }

    /**
     * The reviewer's id and name are set separately; nothing keeps them in step.
     */
    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }
}
