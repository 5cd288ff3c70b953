package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent row for the cux_gl_grpdata_checkrule table, describing one check rule line: the
 * ledger it applies to, an account segment range and the message to show when the check fails.
 * Unlike the other entities here, every column is named explicitly in snake case. Both range
 * bounds are strings, so any comparison against them is a string comparison unless the caller
 * converts them.
 */
@Entity
@Table(name = "cux_gl_grpdata_checkrule")
public class CuxGlGrpdataCheckrulePO {
    /**
     * 规则行ID
     */
    @Id
    @Column(name = "rule_line_id")
    private String ruleLineId;
    /**
     * 校验失败提示信息
     */
    @Column(name = "error_message")
    private String errorMessage;
    /**
     * 适用帐簿ID
     */
    @Column(name = "sob_id")
    private String sobId;
    /**
     * 起始科目段1
     */
    @Column(name = "segments_low")
    private String segmentsLow;
    /**
     * 结束科目段1
     */
    @Column(name = "segments_high")
    private String segmentsHigh;

    /**
     * The rule line id is the entity's key.
     */
    public String getRuleLineId() {
        return ruleLineId;
    }

    public void setRuleLineId(String ruleLineId) {
        this.ruleLineId = ruleLineId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSobId() {
        return sobId;
    }

    public void setSobId(String sobId) {
        this.sobId = sobId;
    }

    /**
     * Lower bound of the first segment range; it is paired with segmentsHigh and neither is
     * checked against the other here.
     */
    public String getSegmentsLow() {
        return segmentsLow;
    }

    public void setSegmentsLow(String segmentsLow) {
        this.segmentsLow = segmentsLow;
    }

    public String getSegmentsHigh() {
        return segmentsHigh;
    }

    public void setSegmentsHigh(String segmentsHigh) {
        this.segmentsHigh = segmentsHigh;
    }
}
