package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent link row for voucher_trans_relation, joining a voucher summary to one statement
 * detail and keeping that detail's order number.
 */
@Entity
@Table(name = "voucher_trans_relation")
public class VoucherTransRelationPO {
    /**
     * Together with checkBillDetailId this forms a two-column key, so one statement detail links
     * to a given summary at most once.
     */
    @Id
    @Column
    private String vouchersummaryid;
    @Id
    @Column
    private String checkBillDetailId;
    @Column
    private String orderNo;

    public String getVouchersummaryid() {
        return vouchersummaryid;
    }

    public void setVouchersummaryid(String vouchersummaryid) {
        this.vouchersummaryid = vouchersummaryid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCheckBillDetailId() {
        return checkBillDetailId;
    }

    public void setCheckBillDetailId(String checkBillDetailId) {
        this.checkBillDetailId = checkBillDetailId;
    }
}
