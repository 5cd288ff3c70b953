/*
 * Persistent row for the accounting_date_info table, holding the current accounting date, the next
 * one and when they were last updated. All three values are stored as plain strings, so their
 * format is whatever the writer supplies.
 */
package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "accounting_date_info")
public class AccountingDateInfoPO {
    /**
     * 入账日期
     */
    @Column
    private String accountingDate;
    /**
     *下次入账日期
     */
    @Column
    private String nextAccountingDate;
    /**
     * 更新时间
     */
    @Column
    private String updateTime;

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    /**
     * Read and written independently of accountingDate; nothing here keeps the two dates in order.
     */
    public String getNextAccountingDate() {
        return nextAccountingDate;
    }

    public void setNextAccountingDate(String nextAccountingDate) {
        this.nextAccountingDate = nextAccountingDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
