/*
 * Copies successful recharge and withdrawal records for an accounting date into the platform
 * transaction record table used for reconciliation. business calls extractHandle, then asks
 * CheckBillService whether the extracted data passes its check, and repeats once if it does not.
 * Each extractHandle pass first deletes the date's rows, so a retry rebuilds them instead of
 * adding to them.
 */
package com.brironex.eac.job.impl;

import com.brironex.eac.model.BrhTransactionRecordPO;
import com.brironex.eac.service.CheckBillService;
import com.brironex.eac.vo.JobResultVo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.advice.log.LogTrace;

/**
 * @see 充值提现交易数据抽取
 *
 */
@Service("eacExtractBrhTransDataJobService")
public class ExtractBrhTransDataJobServiceImpl extends BaseJobServiceImpl {
	
	/**
	 * Rows fetched per query in extractData; it must be above zero, because the loop ends only
	 * when a page returns fewer rows than this.
	 */
	@Value("${eac.job.page.size}")
	private int pageSize;
	
	@Autowired
	private CheckBillService eacCheckBillService;
	
	public ExtractBrhTransDataJobServiceImpl() {
		super("extractBrhTransData");
	}
	
	@Override
	@LogTrace(location = "lljob.leader")
	public void leader() throws Exception {
		super.leader();
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public JobResultVo business(String accountingDate) {
		boolean flag = false;
		//抽取失败时重试，最多抽取2次
		int i = 2;
		// At most two attempts; a passing check after the first attempt skips the second.
		while (!flag && i>0) {
			extractHandle(accountingDate);
			//检查交易数据抽取结果
			flag = eacCheckBillService.checkExtractBrhData(accountingDate);
			i--;
		}
		JobResultVo resultVo = new JobResultVo();
		// isFinish is "1" only if a check passed.
		if (flag) {
			resultVo.setIsFinish("1");
		} else {
			resultVo.setIsFinish("0");
		}
		return resultVo;
	}
	
	private void extractHandle(String accountingDate) {
		//删除
		BrhTransactionRecordPO po = new BrhTransactionRecordPO();
		po.setActCheckDate(accountingDate);
		// Deletes every row for the date, recharge and withdrawal alike, since both queries are
		// run again below.
		int num = persistence.delete(po);
		log.info("日期[{}]共删除{}条示例平台交易记录", po.getActCheckDate(), num);
		
		//处理充值成功的交易数据
		log.info("。。。。。。。。。。。。。。。抽取示例平台充值成功的交易记录。。。。。开始。。。。。。。。。。。");
		int count1 = extractData(accountingDate, "eacBrh_queryRechargeSuccessList");
		log.info("。。。。。。。。。。。。。。。抽取示例平台充值成功的交易记录{}条。。。。。。。。。。。。", count1);
		
		//处理提现成功的交易数据
		log.info("。。。。。。。。。。。。。。。抽取示例平台提现成功的交易记录。。。。。开始。。。。。。。。。。。");
		int count2 = extractData(accountingDate, "eacBrh_queryWithdrawSuccessList");
		log.info("。。。。。。。。。。。。。。。抽取示例平台提现成功的交易记录{}条。。。。。。。。。。。", count2);
	}
	
	/**
	 * 提取数据
	 * @param accountingDate
	 * @param sqlId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private int extractData(String accountingDate, String sqlId) {
		int start = 0;
		// Pages are windows from start to end; with pageSize 500 the queries get 0-500, then
		// 500-1000, and so on.
		int end = pageSize + start;
		String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
		Map map = new HashMap();
		map.put("accountingDate", accountingDate);
		int count = 0;
		while (true) {
			map.put("start", start);
			map.put("end", end);
			List<BrhTransactionRecordPO> list = (List<BrhTransactionRecordPO>) persistence.execute(sqlId, map);
			// Each fetched row gets a new id, the accounting date, this run's timestamp and flag
			// "1" before the page is inserted.
			if (list != null && !list.isEmpty()) {
				//循环处理数据
				for(BrhTransactionRecordPO po : list) {
					//id
					po.setId(uuid.format(uuid.uuid()));
					//会计日
					po.setActCheckDate(accountingDate);
					//流水录入时间(当前时间）
					po.setInputDateTime(currentTime);
					//标志
					po.setFlag("1");
					count++;
				}
				persistence.insert(list);
			}
			// A null or short page ends the loop; when the total is an exact multiple of pageSize,
			// one extra query returns an empty page and ends it.
			if (list == null || list.size() < pageSize) {
				return count;
			} else {
				start = end;
				end = pageSize + start;
			}
		}
	}

}
