/*
 * Persistent row for the check_bill_result table, recording the outcome of reconciling one
 * direction on one check date. For the total, unmatched, matched and handled categories it holds a
 * count as Integer and an amount as BigDecimal, alongside a result string and creation and update
 * timestamps. The class does not relate the categories to one another, so any consistency between
 * them depends on whoever fills the row. All fields use wrapper types and can be null.
 */
package com.brironex.eac.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "check_bill_result")
public class CheckBillResultPO {
    /**
     * Primary key with no generation strategy; callers must set it before inserting.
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
     * 收付方向
     */
    @Column
    private String direction;
    /**
     * 总笔数
     */
    @Column
    private Integer sumNum;
    /**
     * 未匹配笔数
     */
    @Column
    private Integer notMatchNum;
    /**
     * 已匹配笔数
     */
    @Column
    private Integer matchNum;
    /**
     * 已处理笔数 
     */
    @Column
    private Integer handleNum;
    /**
     * 对账总额
     */
    @Column
    private BigDecimal sumAmt;
    /**
     * 未匹配金额
     */
    @Column
    private BigDecimal notMatchAmt;
    /**
     * 已匹配金额
     */
    @Column
    private BigDecimal matchAmt;
    /**
     * 已处理金额
     */
    @Column
    private BigDecimal handleAmt;
    /**
     * 对账结果
     */
    @Column
    private String actCheckResult;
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

    /**
     * Free-form string; the values that mark collection or payment are not fixed here.
     */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Integer getSumNum() {
        return sumNum;
    }

    public void setSumNum(Integer sumNum) {
        this.sumNum = sumNum;
    }

    public Integer getNotMatchNum() {
        return notMatchNum;
    }

    public void setNotMatchNum(Integer notMatchNum) {
        this.notMatchNum = notMatchNum;
    }

    public Integer getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(Integer matchNum) {
        this.matchNum = matchNum;
    }

    /**
     * Reconciled total amount; unmatched, matched and handled amounts are stored beside it as
     * separate columns rather than computed from it.
     */
    public BigDecimal getSumAmt() {
        return sumAmt;
    }

    public void setSumAmt(BigDecimal sumAmt) {
        this.sumAmt = sumAmt;
    }

    public BigDecimal getNotMatchAmt() {
        return notMatchAmt;
    }

    public void setNotMatchAmt(BigDecimal notMatchAmt) {
        this.notMatchAmt = notMatchAmt;
    }

    public BigDecimal getMatchAmt() {
        return matchAmt;
    }

    public void setMatchAmt(BigDecimal matchAmt) {
        this.matchAmt = matchAmt;
    }

    public String getActCheckResult() {
        return actCheckResult;
    }

    public void setActCheckResult(String actCheckResult) {
        this.actCheckResult = actCheckResult;
    }

    public String getInputDateTime() {
        return inputDateTime;
    }

    public void setInputDateTime(String inputDateTime) {
        this.inputDateTime = inputDateTime;
    }

    /**
     * Update timestamp, kept apart from inputDateTime so the creation time survives later changes.
     */
    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    /**
     * The handled count and amount accessors sit after the others, but they map to ordinary
     * columns like the rest.
     */
    public Integer getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(Integer handleNum) {
        this.handleNum = handleNum;
    }

    public BigDecimal getHandleAmt() {
        return handleAmt;
    }

    public void setHandleAmt(BigDecimal handleAmt) {
        this.handleAmt = handleAmt;
    }
}
