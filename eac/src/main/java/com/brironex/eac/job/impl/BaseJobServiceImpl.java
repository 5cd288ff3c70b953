package com.brironex.eac.job.impl;

import com.brironex.eac.model.AccountingDateInfoPO;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.vo.JobResultVo;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

import spc.webos.service.BaseService;
import spc.webos.util.SpringUtil;

/**
 * 定时任务基类：取当前会计日，执行任务，并记录任务完成情况
 */
public abstract class BaseJobServiceImpl extends BaseService {

	/**
	 * 任务ID，batch_task_done_record 的 taskId
	 */
	protected final String taskId;

	public BaseJobServiceImpl(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * 执行会计日的任务
	 */
	public abstract JobResultVo business(String accountingDate) throws Exception;

	/**
	 * Runs business for the current accounting date through the Spring proxy, so that its
	 * transaction applies, then saves the task's record for that date in place of any earlier one.
	 */
	public void leader() throws Exception {
		String accountingDate = persistence.find(new AccountingDateInfoPO()).getAccountingDate();
		BatchTaskDoneRecordPO taskPo = new BatchTaskDoneRecordPO();
		taskPo.setTaskId(taskId);
		taskPo.setAccountingDate(accountingDate);
		taskPo.setStartDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		JobResultVo resultVo = SpringUtil.APPCXT.getBean(getClass()).business(accountingDate);
		log.info("任务[{}]会计日[{}]执行结果：{} {}", taskId, accountingDate, resultVo.getIsFinish(), resultVo.getMsg());
		taskPo.setIsFinish(resultVo.getIsFinish());
		taskPo.setRemark(resultVo.getMsg());
		taskPo.setEndDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		BatchTaskDoneRecordPO queryPo = new BatchTaskDoneRecordPO();
		queryPo.setTaskId(taskId);
		queryPo.setAccountingDate(accountingDate);
		// A rerun replaces the date's record, so no message of an earlier run stays behind.
		persistence.delete(queryPo);
		persistence.insert(taskPo);
	}
}
