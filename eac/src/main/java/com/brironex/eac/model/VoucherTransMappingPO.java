/*
 * JPA entity for the voucher_trans_mapping table: each row gives the voucher code for one
 * transaction type in one check status, and both transType and status carry @Id, so the pair names
 * a row. mapVouchers in EacTestBase maps types 1001, 1002 and 1024 in statuses 1, 2, 30, 31 and 4
 * to one code.
 */
package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The voucher code of a transaction type in a check status.
 */
@Entity
@Table(name = "voucher_trans_mapping")
public class VoucherTransMappingPO {
    /**
     * 交易类型
     */
    @Id
    @Column
    private String transType;
    /**
     * 对账状态
     */
    @Id
    @Column
    private String status;
    /**
     * 凭证类型
     */
    @Column
    private String voucherCode;

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
