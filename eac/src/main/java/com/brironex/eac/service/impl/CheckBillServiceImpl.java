/*
 * Builds and stores the daily reconciliation result for one accounting date and direction.
 * summaryAccountCheck writes the first summary: matched and unmatched totals, a result of "1" or
 * "0", and handled totals reset to zero. summaryHandleAccountCheck must run after it, because it
 * re-reads that same row and can raise the result to "1" once the handled totals cover the
 * unmatched ones. The other methods do independent work: they record a task run, lock-read one
 * detail row, insert a disposal record once per order number, and check extracted branch data
 * against the source totals.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.CheckBillResultPO;
import com.brironex.eac.model.DifferenceDisposalRecordPO;
import com.brironex.eac.service.CheckBillService;
import com.brironex.eac.util.EacUtils;
import com.brironex.eac.vo.TransRecordStatVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.stereotype.Service;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

@Service("eacCheckBillService")
public class CheckBillServiceImpl extends BaseService implements CheckBillService {

	@Override
	public String summaryAccountCheck(String handleDate,String direction) {
		Map<String, String> map = new HashMap<>();
		map.put("actCheckDate", handleDate);
		map.put("direction", direction);
		
		CheckBillResultPO summaryPo= super.persistence.execute("eacTimedTask_accountCheckSummary", map);
		
		if(summaryPo==null){
			summaryPo = new CheckBillResultPO();
		}
		
		// The format calls run before the sums, so the sum and count totals are computed from the
		// formatted values.
		summaryPo.setMatchAmt(EacUtils.formatBigDecimal(summaryPo.getMatchAmt()));
		summaryPo.setNotMatchAmt(EacUtils.formatBigDecimal(summaryPo.getNotMatchAmt()));
		summaryPo.setSumAmt(summaryPo.getMatchAmt().add(summaryPo.getNotMatchAmt()));
		summaryPo.setMatchNum(EacUtils.formatInteger(summaryPo.getMatchNum()));
		summaryPo.setNotMatchNum(EacUtils.formatInteger(summaryPo.getNotMatchNum()));
		summaryPo.setSumNum(summaryPo.getMatchNum()+summaryPo.getNotMatchNum());
		summaryPo.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		summaryPo.setActCheckDate(handleDate);
		summaryPo.setDirection(direction);
		summaryPo.setHandleAmt(BigDecimal.ZERO);
		summaryPo.setHandleNum(0);
		
		// The result is "1" only when there are no unmatched items and no unmatched amount. For
		// example, 2 unmatched items worth 50.00 give "0".
		if(summaryPo.getNotMatchNum()==0 && summaryPo.getNotMatchAmt().doubleValue()==0){
			summaryPo.setActCheckResult("1");
		}else{
			summaryPo.setActCheckResult("0");
		}
		
		// Works as an upsert keyed by check date and direction. Reusing the stored id makes a
		// rerun overwrite the same row instead of adding a second one.
		CheckBillResultPO paramPo = new CheckBillResultPO();
		paramPo.setActCheckDate(handleDate);
		paramPo.setDirection(direction);
		
		CheckBillResultPO po = persistence.find(paramPo);
		if(po == null){
			summaryPo.setId(uuid.format(uuid.uuid()));
			super.persistence.insert(summaryPo);
		}else{
			summaryPo.setId(po.getId());
			super.persistence.update(summaryPo);
		}
		
		return summaryPo.getActCheckResult();
	}

	@Override
	public String summaryHandleAccountCheck(String accountingDate,String direction) {
		//查询勾兑记录表
		CheckBillResultPO cpo = new CheckBillResultPO();
		cpo.setActCheckDate(accountingDate);
		cpo.setDirection(direction);
		// Reads the row written by summaryAccountCheck, so that method must already have run for
		// this date and direction.
		cpo = persistence.find(cpo);
		
		Map<String, String> map = new HashMap<>();
		map.put("actCheckDate", accountingDate);
		map.put("direction", direction);
		CheckBillResultPO summaryPo= super.persistence.execute("eacTimedTask_handleAccountCheckSummary", map);
		
		cpo.setHandleAmt(summaryPo.getHandleAmt());
		cpo.setHandleNum(summaryPo.getHandleNum());	
		
		// Counts are compared with intValue() so the values are compared, not Integer object
		// identity. compareTo ignores scale, so 150.0 equals 150.00. If unmatched is 3/150.00 and
		// handled is 3/150.00, the result becomes "1". If only 2 are handled, the stored result is
		// left as it was.
		if(cpo.getNotMatchNum().intValue()==cpo.getHandleNum().intValue() && cpo.getNotMatchAmt().compareTo(cpo.getHandleAmt())==0){
			cpo.setActCheckResult("1");
		}
		
		cpo.setUpdateDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		
		super.persistence.update(cpo);
		
		return cpo.getActCheckResult();
	}

	@Override
	public void saveManualAccountCheckTaskDone(String handleDate,BatchTaskDoneRecordPO taskPo) {
		// The task id is fixed, and with the date it forms the lookup key for the existing record.
		taskPo.setTaskId("manualAccountCheck");
		taskPo.setAccountingDate(handleDate);
		BatchTaskDoneRecordPO queryPO = new BatchTaskDoneRecordPO();
		queryPO.setTaskId(taskPo.getTaskId());
		queryPO.setAccountingDate(handleDate);
		BatchTaskDoneRecordPO batchTask = persistence.find(queryPO);
		if(batchTask==null){
			taskPo.setStartDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
			persistence.insert(taskPo);
		}else{
			// An existing record is updated unless both the new and the stored isFinish are "2".
			// When both are "2", the stored record is left unchanged.
			if(!"2".equals(taskPo.getIsFinish()) || !"2".equals(batchTask.getIsFinish())){
				persistence.update(taskPo);
			}
		}		
	}
	
	@Override
	public CheckBillDetailPO queryCheckBillDetailLock(String id) throws AppException{
		Map<String, String> map = new HashMap<>();
		map.put("sid", id);
		
		CheckBillDetailPO cbdPo= persistence.execute("eacActCheck_queryCheckBillDetailLock", map);
		
		// A missing row is reported as an AppException rather than a null return.
		if(cbdPo==null){
			throw new AppException(EacRetCode.RECORD_ACT_CHECK_NOT_EXIST);
		}
		
		return cbdPo;
	}
	
	@Override
	public void saveDifferenceDisposalRecord(DifferenceDisposalRecordPO recordPo){
		DifferenceDisposalRecordPO po = new DifferenceDisposalRecordPO();
		po.setOrderNo(recordPo.getOrderNo());
		
		po = persistence.find(po);
		// Inserts only when no record with the same order number exists. A duplicate call is
		// ignored without any error.
		if(po==null){
			persistence.insert(recordPo);
		}
	}
	
	@Override
	public boolean checkExtractBrhData(String accountingDate){
		Map<String, String> map = new HashMap<>();
		map.put("accountingDate", accountingDate);
		
		//查询原始交易总笔数和金额
		TransRecordStatVo inStat= super.persistence.execute("eacBrh_queryRechargeSuccessStat", map);
		TransRecordStatVo outStat= super.persistence.execute("eacBrh_queryWithdrawSuccessStat", map);
		
		// The same map is reused. The direction key is added only after the two source queries,
		// then switched from "R" to "P" for the second extracted statistic.
		map.put("direction", "R");
		TransRecordStatVo newInStat= super.persistence.execute("eacTimedTask_brhTransRecordStat", map);
		
		map.put("direction", "P");
		TransRecordStatVo newOutStat= super.persistence.execute("eacTimedTask_brhTransRecordStat", map);
		
		// Checks run in a fixed order: income count, income amount, expense count, expense amount.
		// The first mismatch is logged and returns false.
		if(inStat.getTotalCount().intValue() != newInStat.getTotalCount().intValue()){
			log.info("收入总记录数不相等，原始交易数据是{}条，抽取过来的数据是{}条",inStat.getTotalCount(),newInStat.getTotalCount());
			return false;
		}
		if(inStat.getTotalAmt().compareTo(newInStat.getTotalAmt())!=0){
			log.info("收入总金额不相等，原始交易数据是{}元，抽取过来的数据是{}元",inStat.getTotalAmt(),newInStat.getTotalAmt());
			return false;
		}
		if(outStat.getTotalCount().intValue() != newOutStat.getTotalCount().intValue()){
			log.info("支出总记录数不相等，原始交易数据是{}条，抽取过来的数据是{}条",outStat.getTotalCount(),newOutStat.getTotalCount());
			return false;
		}
		if(outStat.getTotalAmt().compareTo(newOutStat.getTotalAmt())!=0){
			log.info("支出总金额不相等，原始交易数据是{}元，抽取过来的数据是{}元",outStat.getTotalAmt(),newOutStat.getTotalAmt());
			return false;
		}
		
		log.info(".........抽取示例平台交易数据验证通过........");
		return true;
	}

}
