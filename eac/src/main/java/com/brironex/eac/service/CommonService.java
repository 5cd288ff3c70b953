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
	 * @param transType
	 * @param direction
	 * @return
	 */
	String getVoucherId(String transType, String direction) throws AppException;
	
	/**
	 * getVoucherCode
	 * @param accountTitleEtl
	 * @param accountSign
	 * @return
	 */
	String getVoucherCode(String accountTitleEtl, String accountSign);
	
	/**
	 * getVoucherCodeName
	 * @param voucherCode
	 * @return
	 */
	String getVoucherCodeName(String voucherCode);
	
	/**
	 * getVoucherSeq
	 * @param voucherCode
	 * @param cnt
	 * @return
	 */
	int getVoucherSeq(String voucherCode, int cnt);
}
