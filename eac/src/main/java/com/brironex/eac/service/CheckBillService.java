package com.brironex.eac.service;

import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.DifferenceDisposalRecordPO;

import spc.webos.exception.AppException;

/**
 * Account-check operations keyed by a check date string. ActCheckServiceImpl passes dates as
 * yyyy/MM/dd and treats a summaryHandleAccountCheck result of "1" as the only value that may lead
 * to a finished task.
 */
public interface CheckBillService {
	/**
	 * 汇总对账/
	 * @param actCheckDate
	 * @param direction
	 * @return
	 */
	String summaryAccountCheck(String actCheckDate, String direction);
	/**
	 * 处理完成后汇总对账/
	 * @param actCheckDate
	 * @param direction
	 * @return
	 */
	String summaryHandleAccountCheck(String actCheckDate, String direction);
	/**
	 * 保存手工对账任务完成记录/
	 * @param actCheckDate
	 * @param taskPo
	 */
	void saveManualAccountCheckTaskDone(String actCheckDate, BatchTaskDoneRecordPO taskPo);
	/**
	 * get CheckBillDetail By querying the ID
	 * @param id
	 * @return
	 */
	CheckBillDetailPO queryCheckBillDetailLock(String id) throws AppException;
	/**
	 * 保存差异处理记录
	 * @param ddpo
	 */
	void saveDifferenceDisposalRecord(DifferenceDisposalRecordPO ddpo);	
	/**
	 * 检查数据是否提取完毕
	 * @param actCheckDate
	 */
	boolean checkExtractBrhData(String actCheckDate);
}
