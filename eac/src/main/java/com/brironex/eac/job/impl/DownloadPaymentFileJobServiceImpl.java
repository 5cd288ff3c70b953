/*
 * Downloads the settlement (reconciliation) file for one accounting date from the payment gateway
 * and replaces that date's stored records with the file's contents. business requests the file. It
 * stops with isFinish "0" on a null response, on any code other than B0, or on a PaymentException.
 * Otherwise it calls delData before parseFile, so a rerun for the same date leaves a single set of
 * records. parseFile slices each fixed-width line with getRowValues, inserts the detail rows in
 * batches, and finally inserts a summary row whose id every detail row references.
 */
package com.brironex.eac.job.impl;

import com.brironex.eac.model.BFBTransactionRecordPO;
import com.brironex.eac.model.CheckBillFilePO;
import com.brironex.eac.vo.JobResultVo;
import com.brironex.p2p.account.client.PaymentClient;
import com.brironex.p2p.account.client.common.PaymentException;
import com.brironex.p2p.account.dto.SettlementRequest;
import com.brironex.p2p.account.dto.SettlementResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

import spc.webos.advice.log.LogTrace;

/**
 * @see 下载代收付对账文件
 */
@Service("eacDownloadPaymentFileJobService")
public class DownloadPaymentFileJobServiceImpl extends BaseJobServiceImpl {
	
	/**
	 * 代收付网关地址
	 */
	@Value("${eac.payment.gateway.url}")
	protected String serverUrl;
	
	public DownloadPaymentFileJobServiceImpl() {
		super("downloadPaymentFile");
	}

	@Override
	@LogTrace(location = "lljob.leader")
	public void leader() throws Exception {
		super.leader();
	}
	
	/**
	 * Runs in its own new transaction that rolls back on any exception, so a failure while parsing
	 * or inserting also undoes the deletes done by delData.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public JobResultVo business(String accountingDate) throws Exception {
		log.info("。。。。。。。。。。。。。。。下载代收付对账文件。。。。。开始。。。。。。。。。。。");
		JobResultVo resultVo = new JobResultVo();
		resultVo.setIsFinish("0");
		String context = "";
		//下载代收付对账文件
		try {
			SettlementRequest request = new SettlementRequest();
			// The gateway takes the date without separators, so a yyyy/MM/dd accounting date
			// becomes yyyyMMdd.
			request.setTxnDate(accountingDate.replaceAll("/", "")); //交易日期
			request.setCheckTyp("01"); //对账类型
			PaymentClient paymentClient = PaymentClient.getInstance(serverUrl);
			SettlementResponse response = paymentClient.settlement(request);
			// Only code B0 goes on to read the file content; every other outcome returns with
			// isFinish still "0".
			if (response == null) {
				resultVo.setMsg("下载代收付对账文件异常");
				return resultVo;
			} else if (!"B0".equals(response.getRespCode())) {
				// B5 is logged as "no file for that day", but it still returns isFinish "0", the
				// same as a failure.
				if ("B5".equals(response.getRespCode())) {
					log.info("会计日[{}]无代收付对账文件！", accountingDate);
					resultVo.setIsFinish("0");
					resultVo.setMsg("当日无代收付对账文件");
					return resultVo;
				} else {
					resultVo.setMsg("下载代收付对账文件失败：[" + response.getRespCode() + "]" + response.getRespMsg());
					return resultVo;
				}
			}
			context = response.getFileContent();
		} catch (PaymentException e) {
			log.error(e.getMessage(), e);
			resultVo.setMsg("下载代收付对账文件失败：[" + e.getCode() + "]" + e.getMessage());
			return resultVo;
		}
		log.info("。。。。。。。。。。。。。。。下载代收付对账文件。。。。。结束。。。。。。。。。。。");

		//删除已生成数据，为重跑做准备
		delData(accountingDate);
		// delData has already removed any earlier run's rows for this date, so parsing rebuilds
		// them from scratch.
		log.info("。。。。。。。。。。。。。。。解析代收付对账文件内容。。。。。开始。。。。。。。。。。。");
		parseFile(accountingDate, context);
		log.info("。。。。。。。。。。。。。。。解析代收付对账文件内容。。。。。结束。。。。。。。。。。。");
		
		// Set to "1" only after the file is parsed and every insert has succeeded.
		resultVo.setIsFinish("1");
		return resultVo;
	}

	/**
	 * @see 删除已生成数据，为重跑做准备
	 * @param accountingDate
	 */
	private void delData(String accountingDate) {
		CheckBillFilePO filePo = new CheckBillFilePO();
		filePo.setActCheckDate(accountingDate);
		// File type "1" must match the value parseFile stores, or a rerun would not find the
		// earlier summary row.
		filePo.setCheckBillFileType("1");
		filePo = persistence.find(filePo);
		// No match means this is the first run for the date, and nothing is deleted.
		if (filePo != null && !StringUtils.isEmpty(filePo.getId())) {
			BFBTransactionRecordPO detailPo = new BFBTransactionRecordPO();
			detailPo.setCheckBillFileId(filePo.getId());
			// Detail rows are deleted before the summary row they point to.
			int num = persistence.delete(detailPo);
			log.info("日期[{}]共删除{}条邦付宝代收付对账交易记录", accountingDate, num);
			
			CheckBillFilePO delFilePo = new CheckBillFilePO();
			delFilePo.setId(filePo.getId());
			num = persistence.delete(delFilePo);
			log.info("日期[{}]共删除{}条邦付宝代收付对账文件下载记录", accountingDate, num);
		}
	}
	
	/**
	 * @see 定长文件格式的数据解析
	 * @param lineStr
	 * @return
	 */
	private String[] getRowValues(String lineStr) {
		/*
		- 存放格式：
		- 商户请求流水号 	64 	varchar2(64) 	商户端实时发起的请求流水号 
		- 商户交易类型 	4 	varchar2(4) 	详见交易码，如：0201
		- 商户请求日期 	8 	varchar2(8) 	yyyyMMdd，商户实时发起请求的日期
		- 商户批次号 	4 	varchar2(4) 	传输类预留
		- 商户订单号 	64 	varchar2(64) 	商户订单号
		- 交易日期 	8 	varchar2(8) 	邦付宝交易成功的日期 yyyyMMdd， 如果实时返回，则为实时请求日期，否则为以商户对账时提供的交易日期为准
		- 交易金额 	18 	number(18) 	以分为单位，单位为：分，包括收付款金额、手续费等
		- 帮付宝批次号 	20 	varchar2(20) 	传输类预留
		- 帮付宝交易流水号 	20 	varchar2(20) 	传输类预留
		- 手续费 	12 	number(12) 	以分为单位，单位为：分
		- 交易状态 	2 	varchar2(2) 	传输类预留
		 * */
		String[][] contentStyle = {
				{"商户请求流水号", "64", "1"},
				{"商户交易类型", "4", "1"},
				{"商户请求日期", "8", "1"},
				{"商户批次号", "4", "1"},
				{"商户订单号", "64", "1"},
				{"交易日期", "8", "1"},
				{"交易金额", "18", "1"},
				{"帮付宝批次号", "20", "1"},
				{"帮付宝交易流水号", "20", "1"},
				{"手续费", "12", "1"},
				{"交易状态", "2", "1"}
		};
		String[] rowValues = new String[contentStyle.length];
		// Each start is offset plus the third column, which is 1 for every field, so fields run
		// back to back: 0-64, 64-68, 68-76 and so on, 224 characters in all; a shorter line makes
		// substring throw, and that exception leaves business.
		int offset = -1;
		for (int i=0;i< contentStyle.length;i++) {
			int start = offset + Integer.parseInt(contentStyle[i][2]);
			int end = start + Integer.parseInt(contentStyle[i][1]);
			// Trimming removes the padding, so an all-blank field becomes an empty string.
			rowValues[i] = lineStr.substring(start, end).trim();
			offset = end;
		}
		return rowValues;
	}
	
	private void parseFile(String accountingDate, String context) throws Exception {
		// One timestamp is shared by every detail row and the summary row of this run.
		String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
		//拆分
		String[] dataArr = context.split("\n");
		//保存下载记录
		CheckBillFilePO filePo = new CheckBillFilePO();
		// The id is generated before the loop so each detail row can reference it; the summary row
		// itself is inserted last.
		filePo.setId(uuid.format(uuid.uuid()));
		//收款笔数
		int collectNum = 0;
		
		//收款总金额
		BigDecimal collectAmt = BigDecimal.ZERO;
		//付款笔数
		int payNum = 0;
		//付款总金额
		BigDecimal payAmt = BigDecimal.ZERO;
		//保存交易明细
		List<BFBTransactionRecordPO> list = new ArrayList<BFBTransactionRecordPO>();
		for(int i = 0;i<dataArr.length;i++) {
			//分解每一行的内容
			String[] lineArray = getRowValues(dataArr[i]);
			//报文结构对象
			BFBTransactionRecordPO po = new BFBTransactionRecordPO();
			//id
			po.setId(uuid.format(uuid.uuid()));
			//下载记录id
			po.setCheckBillFileId(filePo.getId());
			//会计日
			po.setActCheckDate(accountingDate);
			//订单号
			if(!StringUtils.isEmpty(lineArray[4])){
				// An empty order number leaves orderNo unset.
				po.setOrderNo(lineArray[4]);
			}
			
			if (lineArray[5].length() == 8) {
				// The 8-character transaction date is reformatted as yyyy/MM/dd; an unparsable
				// value throws ParseException, and the transaction rolls back.
				Date transDateTime = DateUtils.parseDate(lineArray[5], new String[] {"yyyyMMdd"});
				po.setTransDate(DateFormatUtils.format(transDateTime, "yyyy/MM/dd"));
			} else if (lineArray[5].length() == 14) {
				Date transDateTime = DateUtils.parseDate(lineArray[5], new String[] {"yyyyMMdd HHmmss"});
				po.setTransDate(DateFormatUtils.format(transDateTime, "yyyy/MM/dd"));
				po.setTransTime(DateFormatUtils.format(transDateTime, "HH:mm:ss"));
			}
			//交易码（商户交易类型+交易状态）
			po.setTransType(lineArray[1] + lineArray[10]);
			//流水号
			po.setSerialNo(lineArray[8]);
			//流水录入时间(当前时间）
			po.setInputDateTime(currentTime);
			//订单金额
			BigDecimal transAmt = BigDecimal.ZERO;
			if (lineArray[5] != null) {
				// Amounts are in fen, so an amount field of 000000000000012345 gives 12345 / 100 =
				// 123.45, computed through a double.
				transAmt = BigDecimal.valueOf(Double.valueOf(lineArray[6]) / 100);
			}
			po.setTransAmt(transAmt);
			//服务费
			BigDecimal serviceCharge = BigDecimal.ZERO;
			if (lineArray[8] != null) {
				// The 12-character fee field is converted from fen in the same way.
				serviceCharge = BigDecimal.valueOf(Double.valueOf(lineArray[9]) / 100);
			}
			po.setServiceCharge(serviceCharge);
			//收付方向 R=收款 P=付款（交易类型以02开头，如0201，为收款）
			if(lineArray[1].startsWith("02")){
				// A type starting with 02, such as 0201, counts as a collection (R); any other
				// type, including a blank one, counts as a payment (P).
				collectNum += 1;
				collectAmt = collectAmt.add(po.getTransAmt());
				po.setDirection("R");
			}else{
				payNum += 1;
				payAmt = payAmt.add(po.getTransAmt());
				po.setDirection("P");
			}
			list.add(po);
			if (list.size() == 1000) {
				persistence.insert(list);
				list = new ArrayList<BFBTransactionRecordPO>();
			}
		}
		if (!list.isEmpty()) {
			persistence.insert(list);
		}
		//保存下载信息
		filePo.setActCheckDate(accountingDate);
		filePo.setCheckBillFileType("1");
		filePo.setInputDateTime(currentTime);
		filePo.setCollectNum(collectNum);
		filePo.setCollectAmt(collectAmt);
		filePo.setPayNum(payNum);
		filePo.setPayAmt(payAmt);
		// The summary row, with totals accumulated from all lines, is written after every detail
		// row.
		persistence.insert(filePo);
	}
}
