/*
 * Plain data holder that carries two transaction records side by side: one set of unprefixed
 * fields and a second, bfb-prefixed set of matching fields, plus a service charge. It has no
 * logic, validation or defaults. Callers fill it through the setters and read it through the
 * getters, and every field stays null until set.
 */
package com.brironex.eac.vo;

import java.math.BigDecimal;

public class BrhAndBfbTransJoinVo {
    /**
     * id and brhTransId are separate fields, and neither is derived from the other here.
     */
    private String id;
    private String brhTransId;
    private String actCheckDate;
    private String orderNo;
    private String serialNo;
    /**
     * Type and direction are free strings, and nothing in this class checks them against any set
     * of values.
     */
    private String transType;
    private String direction;
    /**
     * Amounts are BigDecimal and may be null; EacUtils.formatBigDecimal turns a null into zero
     * where a caller needs a number.
     */
    private BigDecimal transAmt;
    /**
     * Dates and times are kept as unparsed strings, so their format is whatever the setter
     * received.
     */
    private String transDate;
    private String transTime;
    /**
     * Status exists only on the unprefixed side; the bfb-prefixed fields have no counterpart to
     * it.
     */
    private String status;

    /**
     * From here on, fields mirror those above under a bfb prefix, so one object can hold both
     * records for comparison.
     */
    private String bfbId;
    private String bfbActCheckDate;
    private String bfbOrderNo;
    private String bfbSerialNo;
    private String bfbTransType;
    private BigDecimal bfbTransAmt;
    private String bfbTransDate;
    private String bfbTransTime;
    /**
     * The service charge has no unprefixed twin and pairs with no field on the other side.
     */
    private BigDecimal serviceCharge;

    private String bfbDirection;
    /**
     * The no-argument constructor assigns nothing, leaving every field null until its setter is
     * called.
     */
    public BrhAndBfbTransJoinVo(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrhTransId() {
        return brhTransId;
    }

    public void setBrhTransId(String brhTransId) {
        this.brhTransId = brhTransId;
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
     * Like every setter here, this stores the given reference as is, with no null check or copy.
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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBfbId() {
        return bfbId;
    }

    public void setBfbId(String bfbId) {
        this.bfbId = bfbId;
    }

    public String getBfbActCheckDate() {
        return bfbActCheckDate;
    }

    public void setBfbActCheckDate(String bfbActCheckDate) {
        this.bfbActCheckDate = bfbActCheckDate;
    }

    public String getBfbOrderNo() {
        return bfbOrderNo;
    }

    public void setBfbOrderNo(String bfbOrderNo) {
        this.bfbOrderNo = bfbOrderNo;
    }

    public String getBfbSerialNo() {
        return bfbSerialNo;
    }

    public void setBfbSerialNo(String bfbSerialNo) {
        this.bfbSerialNo = bfbSerialNo;
    }

    public String getBfbTransType() {
        return bfbTransType;
    }

    public void setBfbTransType(String bfbTransType) {
        this.bfbTransType = bfbTransType;
    }

    public BigDecimal getBfbTransAmt() {
        return bfbTransAmt;
    }

    public void setBfbTransAmt(BigDecimal bfbTransAmt) {
        this.bfbTransAmt = bfbTransAmt;
    }

    public String getBfbTransDate() {
        return bfbTransDate;
    }

    public void setBfbTransDate(String bfbTransDate) {
        this.bfbTransDate = bfbTransDate;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getBfbTransTime() {
        return bfbTransTime;
    }

    public void setBfbTransTime(String bfbTransTime) {
        this.bfbTransTime = bfbTransTime;
    }

    public String getBfbDirection() {
        return bfbDirection;
    }

    public void setBfbDirection(String bfbDirection) {
        this.bfbDirection = bfbDirection;
    }
}
