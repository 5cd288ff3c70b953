/*
 * Shared helpers for batch jobs. The first helper checks whether the listed batch tasks have
 * finished for an accounting date. The others resolve voucher data by rebuilding a lookup map from
 * the database on every call: transaction type and status to voucher code, voucher code and
 * debit/credit flag to rule id, and code to display name. The last one produces the next voucher
 * sequence number. getVoucherId calls getVoucherCodeName only to build its error message.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.VoucherRulePO;
import com.brironex.eac.model.VoucherTransMappingPO;
import com.brironex.eac.service.CommonService;
import com.brironex.eac.vo.JobResultVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

@Service("eacCommonService")
public class CommonServiceImpl extends BaseService implements CommonService {
	@Override
	public JobResultVo checkTaskIsDone(String accountingDate, List<String> taskIdList) {
		JobResultVo resultVo = new JobResultVo();
		// Missing input is reported through the result object with isFinish "0" rather than an
		// exception.
		if(StringUtils.isEmpty(accountingDate) || taskIdList==null || taskIdList.isEmpty()){
			resultVo.setIsFinish("0");
			resultVo.setMsg("传人的参数为空，请检查!");
			log.error(resultVo.getMsg());
			return resultVo;
		}
		//查询该会计日期下的任务完成记录
		BatchTaskDoneRecordPO taskPO = new BatchTaskDoneRecordPO();
		taskPO.setAccountingDate(accountingDate);
		List<BatchTaskDoneRecordPO> list = persistence.get(taskPO);
		if(list==null || list.isEmpty()){
			resultVo.setIsFinish("0");
			// When the date has no records at all, the message names only the first requested
			// task.
			resultVo.setMsg("任务模块["+taskIdList.get(0)+"]未执行");
			return resultVo;
		}
		
		Map<String, String> map = new HashMap<String, String>();
		// If two records share a task id, the later one in the list overwrites the earlier one in
		// the map.
		for(BatchTaskDoneRecordPO po : list){
			map.put(po.getTaskId(), po.getIsFinish());
		}		

		
		StringBuilder taskIds = new StringBuilder();
		for(String taskId : taskIdList){
			// Tasks are checked in list order, and the first one that has no record or a status of
			// "0" or "3" ends the check. Any other status, for example "1" or "2", counts as done.
			if(map.get(taskId)==null || "0".equals(map.get(taskId))||"3".equals(map.get(taskId))){
				resultVo.setIsFinish("0");
				resultVo.setMsg("任务模块["+taskId+"]未执行！");
				return resultVo;
			}
			taskIds.append(taskId+",");
		}
		
		// Removes the trailing comma so the log reads, for example, "a,b" instead of "a,b,".
		if(taskIds.length()>0){
			taskIds.deleteCharAt(taskIds.length()-1);
		}
		
		// This point is reached only when every listed task passed, since each failure returns
		// early. At this point isFinish has not yet been set to "0", so it is always set to "1"
		// here.
		if(!"0".equals(resultVo.getIsFinish())){
			log.info("[{}]模块已处理完毕",taskIds.toString());
			resultVo.setIsFinish("1");
		}
		
		return resultVo;
	}

	@Override
	public String getVoucherId(String voucherCode, String dcFlag) throws AppException {
		if(StringUtils.isEmpty(voucherCode)||StringUtils.isEmpty(dcFlag)){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"传人的参数不能为空");
		}
		
		Map<String, String> voucherRuleMap = new HashMap<String, String>(); //借贷方向和凭证规则的关联关系，每次调用各自一份
		VoucherRulePO ruleRO = new VoucherRulePO();
		ruleRO.setStatus("1");
		
		List<VoucherRulePO> list = persistence.get(ruleRO);
		if(list==null || list.isEmpty()){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"没有配置凭证规则");
		}
		
		for(VoucherRulePO po:list){
			// The key joins code and flag with no separator. A rule with the same joined key as an
			// earlier one replaces it.
			voucherRuleMap.put(po.getVoucherCode()+po.getDcFlag(), po.getId());
		}			
		
		String voucherRuleId = voucherRuleMap.get(voucherCode+dcFlag);
		if(StringUtils.isEmpty(voucherRuleId)){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"凭证类型["+getVoucherCodeName(voucherCode)+":"+voucherCode+"]没有做凭证规则配置");
		}
		return voucherRuleId;
	}

	@Override
	public String getVoucherCode(String transType, String status) throws AppException {
		if(StringUtils.isEmpty(transType)||StringUtils.isEmpty(status)){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"传人的参数不能为空");
		}
		
		Map<String, String> voucherTransMapping = new HashMap<String, String>(); //交易类型和凭证种类的映射，每次调用各自一份
		List<VoucherTransMappingPO> list = persistence.get(new VoucherTransMappingPO());
		if(list==null||list.isEmpty()){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"交易类型["+transType+","+status+"]没有做凭证类型的映射");
		}
		
		for(VoucherTransMappingPO po:list){
			// The key is joined with a dash, so type "A" and status "1" give the key "A-1".
			voucherTransMapping.put(po.getTransType()+"-"+po.getStatus(), po.getVoucherCode());
		}
		
		String voucherCode = voucherTransMapping.get(transType+"-"+status);
		if(StringUtils.isEmpty(voucherCode)){
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"交易类型["+transType+","+status+"]没有做凭证类型的映射");
		}
		return voucherCode;
	}
	
	@Override
	public String getVoucherCodeName(String voucherCode) {
		Map<String, String> voucherTypeMap = new HashMap<String, String>(); //凭证类型code和name的映射，每次调用各自一份
		List<Map<String, String>> list = persistence.execute("eacvoucher_queryVoucherType", null);
		if (list != null) {
			for (Map<String, String> map : list) {
				voucherTypeMap.put(map.get("code"), map.get("name"));
			}
		}
		// Returns null when the code is unknown or the query returns no list.
		return voucherTypeMap.get(voucherCode);
	}

	@Override
	public int getVoucherSeq(String accountingDate,int initSeq) {
		// A seed of 0 means no number has been handed out yet in this run, so the month's current
		// maximum is read from the database. Any other seed just increments, so 5 gives 6.
		if (initSeq == 0) {
			Map<String, String> map = new HashMap<String, String>();
			// The first eight characters are used as the month prefix, with "01" and "31" appended
			// as the range bounds. For text in the form yyyy/MM/dd this gives "yyyy/MM/01" to
			// "yyyy/MM/31". A shorter date makes substring throw an exception.
			map.put("startDate", accountingDate.substring(0, 8) + "01");
			map.put("endDate", accountingDate.substring(0, 8) + "31");
			Map<String, String> maxVoucherNoMap = persistence.execute("eacTimedTask_getTheMonthMaxVoucherNo", map);
			if (maxVoucherNoMap != null && !StringUtils.isEmpty(maxVoucherNoMap.get("voucherno"))) {
				String currSeq = maxVoucherNoMap.get("voucherno");
				// A stored maximum of "41" returns 42. When there is no stored maximum, the method
				// returns 1.
				return Integer.valueOf(currSeq)+1;
			}
			return 1;
		}
		return ++initSeq;
	}



}
