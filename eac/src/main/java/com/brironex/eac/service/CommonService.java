package com.brironex.eac.service;

import com.brironex.eac.vo.JobResultVo;

import java.util.List;

import spc.webos.exception.AppException;

/**
 * Shared lookups for task completion and voucher data, all keyed by raw code strings; only
 * getVoucherId declares AppException.
 */
public interface CommonService {
	/**
	 * 检查任务是否执行完毕
	 * @param actCheckDate
	 * @param taskIds
	 * @return
	 */
	JobResultVo checkTaskIsDone(String actCheckDate, List<String> taskIds);
	/**
	 * getVoucherId
	 * @param voucherCode
	 * @param dcFlag
	 * @return
	 */
	String getVoucherId(String voucherCode, String dcFlag) throws AppException;
	
	/**
	 * getVoucherCode
	 * @param transType
	 * @param status
	 * @return
	 */
	String getVoucherCode(String transType, String status);
	
	/**
	 * getVoucherCodeName
	 * @param voucherCode
	 * @return
	 */
	String getVoucherCodeName(String voucherCode);
	
	/**
	 * getVoucherSeq
	 * @param accountingDate
	 * @param initSeq
	 * @return
	 */
	int getVoucherSeq(String accountingDate, int initSeq);
}
