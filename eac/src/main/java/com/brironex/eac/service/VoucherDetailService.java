/*
 * Declares one operation that adds voucher details for a check bill detail to a list the caller
 * supplies.
 */
package com.brironex.eac.service;

import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.VoucherDetailPO;

import java.util.List;

/**
 * VoucherDetailService
 *
 */
public interface VoucherDetailService {
	void createVoucherDetail(List<VoucherDetailPO> vList, CheckBillDetailPO po);
}
