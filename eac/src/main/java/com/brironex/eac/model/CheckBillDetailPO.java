/*
 * Maps table check_bill_detail, keyed by a UUID string; each column is a private field with a
 * plain getter and setter that neither validates nor converts. A row ties one order to the
 * platform record and the settlement-file record through brhTransId and bfbTransId. It carries
 * three separate state fields: status for the matching outcome, actCheckStatus for the check
 * result and checkStatus for review. Who applied and who reviewed are held as id and name pairs,
 * so keeping each pair consistent is up to the caller.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One order of a check date under reconciliation: status 1 waits, 2 matched, 30 and 31 differ,
 * 4 is settled; checkStatus 0 waits for review, 1 agreed, 2 rejected.
 */
@Entity
@Table(name = "check_bill_detail")
public class CheckBillDetailPO {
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
     * 邦融汇交易记录ID
     */
    @Column
    private String brhTransId;
    /**
     * 邦付宝交易记录ID
     */
    @Column
    private String bfbTransId;
    /**
     * 对账状态
     */
    @Column
    private String status;
    /**
     * 对账结果
     */
    @Column
    private String actCheckStatus;
    /**
     * 复核状态
     */
    @Column
    private String checkStatus;
    /**
     * 申请人ID
     */
    @Column
    private String operatorId;
    /**
     * 申请人
     */
    @Column
    private String operatorName;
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
     * 拒绝原因
     */
    @Column
    private String reason;
    /**
     * 处理日期
     */
    @Column
    private String handleDate;
    /**
     * 录入日期：YYYY/MM/DD HH:MI:SS
     */
    @Column
    private String inputDateTime;
    /**
     * 修改日期：YYYY/MM/DD HH:MI:SS
     */
    @Column
    private String updateDateTime;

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

    public String getBrhTransId() {
        return brhTransId;
    }

    /**
     * Holds the id of a BrhTransactionRecordPO; nothing here requires it to be set or to match an
     * existing row.
     */
    public void setBrhTransId(String brhTransId) {
        this.brhTransId = brhTransId;
    }

    public String getBfbTransId() {
        return bfbTransId;
    }

    /**
     * Likewise the id of a BFBTransactionRecordPO, unchecked here.
     */
    public void setBfbTransId(String bfbTransId) {
        this.bfbTransId = bfbTransId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Takes any string; the values 1, 2, 30, 31 and 4 named on the class are not enforced, and
     * since they are strings "30" and "3" are distinct values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getActCheckStatus() {
        return actCheckStatus;
    }

    /**
     * Set independently of status; this class keeps no rule tying the two together.
     */
    public void setActCheckStatus(String actCheckStatus) {
        this.actCheckStatus = actCheckStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    /**
     * The return codes EAC0103 and EAC0104 describe a rule that review is requested only for a row
     * neither waiting nor reviewed, and decided only for a row that waits; this setter does not
     * check it.
     */
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * The name is stored apart from operatorId, so a change to one does not update the other.
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Holds the rejection reason; nothing here clears it when checkStatus changes.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHandleDate() {
        return handleDate;
    }

    /**
     * handleDate is a plain string, and the class gives it no format.
     */
    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    /**
     * Only this setter changes updateDateTime; no other setter touches it.
     */
    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }
}
