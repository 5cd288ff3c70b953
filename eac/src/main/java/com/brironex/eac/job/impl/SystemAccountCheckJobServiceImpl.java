/*
 * Runs the automatic account check for one accounting date inside a new transaction that rolls
 * back on any exception. It stops if the manual check for the date is already done, clears the
 * date's earlier results and confirms that three prerequisite tasks have finished. It then turns
 * the date's BRH transactions into pending check-bill details with vouchers. Next it pages through
 * a BRH/BFB join, sorting each row into a success or a difference and inserting vouchers page by
 * page, while the detail rows gather in three instance lists that are written once at the end.
 * Finally it summarises both directions and moves the stored accounting date forward by one day.
 */
package com.brironex.eac.job.impl;

import com.alibaba.druid.util.StringUtils;
import com.brironex.eac.model.AccountingDateInfoPO;
import com.brironex.eac.model.BFBTransactionRecordPO;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.BrhTransactionRecordPO;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.CheckBillResultPO;
import com.brironex.eac.model.VoucherDetailPO;
import com.brironex.eac.service.CheckBillService;
import com.brironex.eac.service.CommonService;
import com.brironex.eac.service.VoucherDetailService;
import com.brironex.eac.vo.BrhAndBfbTransJoinVo;
import com.brironex.eac.vo.JobResultVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.advice.log.LogTrace;

/**
 * 功能描述：自动对账处理<br>
 * 
 */
@Service("eacSystemAccountCheckJobService")
public class SystemAccountCheckJobServiceImpl extends BaseJobServiceImpl {

    @Autowired
    private CommonService eacCommonService;
    @Autowired
    private VoucherDetailService eacVoucherDetailService;
    @Autowired
    private CheckBillService eacCheckBillService;

    /**
     * Rows fetched per page by both paging loops; a page shorter than this ends the loop.
     */
    @Value("${eac.job.page.size}")
    private int pageSize;

    /**
     * Holds the new detail rows for BFB-only differences, gathered across every page of one
     * accountCheck run and inserted together at its end.
     */
    private List<CheckBillDetailPO> bfbDiffCheckBillList = new ArrayList<>();

    /**
     * Holds matched details across all pages of one run; they already exist from
     * initWaitAccountCheckData, so they are updated rather than inserted.
     */
    private List<CheckBillDetailPO> successCheckBillList = new ArrayList<>();

    /**
     * Holds BRH-side difference details across all pages of one run; like the successes they are
     * written back with one update.
     */
    private List<CheckBillDetailPO> brhDiffCheckBillList = new ArrayList<>();

    /**
     * 描述：构造方法<br>
     */
    public SystemAccountCheckJobServiceImpl() {
        // Passes the job id to the base class, which is the only use of it in this class.
        super("systemAccountCheck");
    }

    @LogTrace(location = "lljob.leader")
    @Override
    public void leader() throws Exception {
        // Only delegates; the trace annotation is what this override adds.
        super.leader();
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    public JobResultVo business(String accountingDate) throws Exception {
        JobResultVo resultVo = new JobResultVo();
        List<String> taskIdList = new ArrayList<>();
        // The manual check is checked first, so nothing is deleted for a date someone has already
        // reconciled by hand.
        taskIdList.add("manualAccountCheck");
        JobResultVo checkRstvo = eacCommonService.checkTaskIsDone(accountingDate, taskIdList);
        // A value of "1" means the manual task is recorded as done; the method returns "1" with a
        // message and leaves every record untouched.
        if ("1".equals(checkRstvo.getIsFinish())) {
            resultVo.setIsFinish("1");
            resultVo.setMsg("已做人工对账，不能再做系统对账");
            log.error(resultVo.getMsg());
            return resultVo;
        }
        log.info("未做人工对账，删除当前会计日对账结果相关记录");
        // Each delete passes an object with only the date set, and the logged count is the number
        // of rows removed, so a rerun for the same date starts from an empty result.
        CheckBillDetailPO po = new CheckBillDetailPO();
        po.setActCheckDate(accountingDate);
        int num1 = persistence.delete(po);
        log.info("日期[{}]共删除{}条对账记录", accountingDate, num1);

        CheckBillResultPO resultPO = new CheckBillResultPO();
        resultPO.setActCheckDate(accountingDate);
        int num2 = persistence.delete(resultPO);
        log.info("日期[{}]共删除{}条对账结果汇总记录", accountingDate, num2);

        VoucherDetailPO voucherPO = new VoucherDetailPO();
        voucherPO.setActcheckDate(accountingDate);
        int num3 = persistence.delete(voucherPO);
        log.info("日期[{}]共删除{}条凭证明细", accountingDate, num3);

        // Only BRH records with flag "2" are removed; BRH records with any other flag for the date
        // are kept.
        BrhTransactionRecordPO bpo = new BrhTransactionRecordPO();
        bpo.setActCheckDate(accountingDate);
        bpo.setFlag("2");
        int num4 = persistence.delete(bpo);
        log.info("日期[{}]共删除{}条调账产生的邦融汇交易记录", accountingDate, num4);
        log.info("。。。。。。。。。。。。。。检查所依赖的定时任务模块是否执行。。。。。。。。。。。");
        // If any prerequisite task is reported as not done ("0"), its message is returned. Because
        // the method returns normally instead of throwing, the deletions above are still
        // committed.
        taskIdList = new ArrayList<>();
        taskIdList.add("extractBrhTransData");
        taskIdList.add("downloadMerchantFile");
        taskIdList.add("downloadPaymentFile");
        checkRstvo = eacCommonService.checkTaskIsDone(accountingDate, taskIdList);
        if ("0".equals(checkRstvo.getIsFinish())) {
            resultVo.setIsFinish(checkRstvo.getIsFinish());
            resultVo.setMsg(checkRstvo.getMsg());
            log.error(resultVo.getMsg());
            return resultVo;
        }
        log.info("。。。。。。。。。。。。。。准备待对账数据。。。。。。。。。。。。。。。。");
        // The count is used only to set the message below; the check still runs when it is zero.
        int count = initWaitAccountCheckData(accountingDate);
        // With no platform data the check still runs, so BFB's records of the date become
        // differences, the summary is made and the accounting date moves on.
        if (count == 0) {
            resultVo.setMsg("当日无待对账交易数据");
        }
        log.info("。。。。。。。。。。。。。。。系统对账。。。。。...。。。。。。。。。。。");
        accountCheck(accountingDate);

        log.info("。。。。。。。。。。。。。。对账结果汇总。。。。。。。。。。。。。。。。。");
        accountCheckSummary(accountingDate);

        // 更新会计日
        AccountingDateInfoPO datepo = new AccountingDateInfoPO();
        // The date is advanced from the stored record, not from the accountingDate argument. If
        // the stored next date is day D, the accounting date becomes D and the next date becomes D
        // plus one day. A next date that does not parse as yyyy/MM/dd throws, and the whole run
        // rolls back.
        datepo = persistence.find(datepo);
        String nextDate = datepo.getNextAccountingDate();
        datepo.setAccountingDate(nextDate);
        Date theDate = DateUtils.parseDate(nextDate, new String[] {"yyyy/MM/dd"});
        datepo.setNextAccountingDate(DateFormatUtils.format(DateUtils.addDays(theDate, 1), "yyyy/MM/dd"));
        datepo.setUpdateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
        persistence.update(datepo);
        log.info("。。。。。。。。。。。。。。更新会计日为{}。。。。。。。。。。。。。。。。。。", nextDate);
        resultVo.setIsFinish("1");
        return resultVo;
    }

    /**
     * 功能描述：产生待对账交易数据<br>
     *
     * @param accountingDate
     *            会计日
     * @throws Exception
     *             异常
     *             <br>
     */
    private int initWaitAccountCheckData(String accountingDate) throws Exception {
        // Bounds for each page are sent as start and end. With a page size of 500 the bounds are
        // 0–500, then 500–1000, and so on. A full page of 500 rows triggers one more fetch even if
        // that fetch then comes back empty.
        int start = 0;
        int end = start + pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("accountingDate", accountingDate);
        // One timestamp is taken per run, so every detail inserted here has the same input time.
        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        List<CheckBillDetailPO> checkBillList = new ArrayList<>();
        List<VoucherDetailPO> voucherList = new ArrayList<>();
        int count = 0;
        while (true) {
            map.put("start", start);
            map.put("end", end);
            List<BrhTransactionRecordPO> list = persistence.execute("eacTimedTask_queryBrhTransList", map);
            if (list != null && !list.isEmpty()) {
                for (BrhTransactionRecordPO po : list) {
                    CheckBillDetailPO checkBillPO = new CheckBillDetailPO();
                    // The BRH fields are copied first and then the id is replaced with a new uuid.
                    // The BRH id is kept in brhTransId, which links the detail back to its source
                    // record.
                    BeanUtils.copyProperties(po, checkBillPO);
                    checkBillPO.setId(uuid.format(uuid.uuid()));
                    checkBillPO.setActCheckDate(accountingDate);
                    checkBillPO.setInputDateTime(currentTime);
                    // New details start with status "1" and check status "0"; accountCheck later
                    // overwrites these for rows it matches or marks as differences.
                    checkBillPO.setStatus("1");
                    checkBillPO.setActCheckStatus("0");
                    checkBillPO.setBrhTransId(po.getId());
                    checkBillList.add(checkBillPO);
                    // Each detail is handed to the voucher service together with the page's
                    // voucher list; the list is inserted once per page below.
                    eacVoucherDetailService.createVoucherDetail(voucherList, checkBillPO);
                    count++;
                }
                persistence.insert(checkBillList);
                persistence.insert(voucherList);
                // Fresh lists prevent the next page from inserting the same rows a second time.
                checkBillList = new ArrayList<>();
                voucherList = new ArrayList<>();
            }
            if (list == null || list.size() < pageSize) {
                break;
            }
            start = end;
            end = start + pageSize;
        }

        log.info("。。。。。。共{}条待对账数据。。。。。", count);
        return count;
    }

    /**
     * 
     * 功能描述：系统对账<br>
     *
     * @param accountingDate
     *            会计日
     *             <br>
     */
    private void accountCheck(String accountingDate) {
        // 结果列表为实例字段，每次对账前清空上次运行残留的记录
        brhDiffCheckBillList.clear();
        successCheckBillList.clear();
        bfbDiffCheckBillList.clear();
        List<CheckBillDetailPO> brhDiffList = new ArrayList<>();
        List<BFBTransactionRecordPO> bfbDiffList = new ArrayList<>();
        List<CheckBillDetailPO> successList = new ArrayList<>();
        int successCount = 0;
        int brhDiffCount = 0;
        int bfbDiffCount = 0;
        int start = 0;
        int end = start + pageSize;
        Map<String, Object> map = new HashMap<>();
        map.put("accountingDate", accountingDate);
        while (true) {
            map.put("start", start);
            map.put("end", end);
            List<BrhAndBfbTransJoinVo> list = persistence.execute("eacTimedTask_queryBrhAndBfbTransJoinList", map);
            if (list != null && !list.isEmpty()) {
                for (BrhAndBfbTransJoinVo po : list) {
                    // The order of these tests matters. A row with an empty id has only a BFB
                    // side, and a row with an empty BFB id has only a BRH side. The "01J" test is
                    // therefore reached only by rows that have both sides.
                    if (StringUtils.isEmpty(po.getId())) {
                        // 邦付宝差异交易
                        BFBTransactionRecordPO bfbRecord = new BFBTransactionRecordPO();
                        bfbRecord.setActCheckDate(po.getActCheckDate());
                        // The BFB fields come from the join's bfb-prefixed columns, so the record
                        // carries BFB values rather than BRH values.
                        bfbRecord.setId(po.getBfbId());
                        bfbRecord.setOrderNo(po.getBfbOrderNo());
                        bfbRecord.setSerialNo(po.getBfbSerialNo());
                        bfbRecord.setServiceCharge(po.getServiceCharge());
                        bfbRecord.setTransAmt(po.getBfbTransAmt());
                        bfbRecord.setTransDate(po.getBfbTransDate());
                        bfbRecord.setTransTime(po.getBfbTransTime());
                        bfbRecord.setTransType(po.getBfbTransType());
                        bfbRecord.setDirection(po.getBfbDirection());
                        bfbDiffList.add(bfbRecord);
                        bfbDiffCount++;
                    } else if (StringUtils.isEmpty(po.getBfbId())) {
                        // 邦融汇差异交易
                        CheckBillDetailPO checkBill = new CheckBillDetailPO();
                        BeanUtils.copyProperties(po, checkBill);
                        brhDiffList.add(checkBill);
                        brhDiffCount++;
                    } else if ("01J".equals(po.getBfbTransType())) {
                        // 邦付宝交易类型为01J时按邦融汇差异交易处理
                        CheckBillDetailPO checkBill = new CheckBillDetailPO();
                        BeanUtils.copyProperties(po, checkBill);
                        // The BFB id is linked, but the row is still handled as a BRH difference;
                        // the BRH transaction type is kept.
                        checkBill.setBfbTransId(po.getBfbId());
                        checkBill.setTransType(po.getTransType());
                        brhDiffList.add(checkBill);
                        brhDiffCount++;
                    } else {
                        // 成功交易
                        CheckBillDetailPO checkBill = new CheckBillDetailPO();
                        BeanUtils.copyProperties(po, checkBill);
                        checkBill.setBfbTransId(po.getBfbId());
                        // The id is set again after copying, so the update at the end targets the
                        // detail created by initWaitAccountCheckData.
                        checkBill.setId(po.getId());
                        successList.add(checkBill);
                        successCount++;
                    }
                }
                // Vouchers are inserted page by page inside the handlers. The detail rows,
                // however, are held in the instance lists until the loop ends.
                handleSuccess(successList, accountingDate);
                successList = new ArrayList<>();
                handleBrhDiff(brhDiffList, accountingDate);
                brhDiffList = new ArrayList<>();
                handleBfbDiff(bfbDiffList, accountingDate);
                bfbDiffList = new ArrayList<>();
            }
            if (list == null || list.size() < pageSize) {
                break;
            }
            start = end;
            end = start + pageSize;
        }

        // Each write is skipped when its list is empty. BRH differences and successes update
        // existing details, while BFB differences are new rows and are inserted.
        if (brhDiffCheckBillList.size() > 0) {
            persistence.update(brhDiffCheckBillList);
        }
        if (successCheckBillList.size() > 0) {
            persistence.update(successCheckBillList);
        }
        if (bfbDiffCheckBillList.size() > 0) {
            persistence.insert(bfbDiffCheckBillList);
        }
        log.info("共{}条对账成功记录，邦融汇{}条差异记录，邦付宝{}条差异记录", successCount, brhDiffCount, bfbDiffCount);
    }

    /**
     * 功能描述：处理对账成功<br>
     * 
     * @param successList
     *            List<CheckBillDetailPO>成功结果的对账明细记录 <br>
     */
    private void handleSuccess(List<CheckBillDetailPO> successList, String accountingDate) {
        List<VoucherDetailPO> voucherList = new ArrayList<>();
        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        for (CheckBillDetailPO po : successList) {
            // A matched row gets check status "1" and status "2"; its update time is set because
            // the row already exists.
            po.setActCheckStatus("1");
            po.setStatus("2");
            po.setActCheckDate(accountingDate);
            po.setUpdateDateTime(currentTime);
            successCheckBillList.add(po);
            eacVoucherDetailService.createVoucherDetail(voucherList, po);
        }
        persistence.insert(voucherList);
    }

    /**
     * 功能描述：处理邦融汇差异交易<br>
     * 
     * @param brhDiffList
     *            List<CheckBillDetailPO>差异结果的对账明细记录 <br>
     */
    private void handleBrhDiff(List<CheckBillDetailPO> brhDiffList, String accountingDate) {
        List<VoucherDetailPO> voucherList = new ArrayList<>();
        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        for (CheckBillDetailPO po : brhDiffList) {
            // On the BRH side, direction "R" gives status "30" and any other direction gives "31".
            // This mapping is the reverse of the one used for BFB-only rows.
            if ("R".equals(po.getDirection())) {
                po.setStatus("30");
            } else {
                po.setStatus("31");
            }
            // Check status "2" marks a difference on both the BRH and the BFB side.
            po.setActCheckStatus("2");
            po.setActCheckDate(accountingDate);
            po.setUpdateDateTime(currentTime);
            brhDiffCheckBillList.add(po);
            eacVoucherDetailService.createVoucherDetail(voucherList, po);
        }
        persistence.insert(voucherList);

    }

    /**
     * 
     * 功能描述：邦付宝差异交易<br>
     *
     * @param bfbDiffList
     *            List<BFBTransactionRecordPO>邦付宝差异记录
     *            <br>
     */
    private void handleBfbDiff(List<BFBTransactionRecordPO> bfbDiffList, String accountingDate) {
        List<VoucherDetailPO> voucherList = new ArrayList<>();
        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        for (BFBTransactionRecordPO po : bfbDiffList) {
            // A BFB-only row has no detail yet, so a new one is built with a fresh uuid and an
            // input time rather than an update time.
            CheckBillDetailPO checkBill = new CheckBillDetailPO();
            checkBill.setBfbTransId(po.getId());
            checkBill.setId(uuid.format(uuid.uuid()));
            checkBill.setOrderNo(po.getOrderNo());
            checkBill.setTransAmt(po.getTransAmt());
            checkBill.setTransDate(po.getTransDate());
            checkBill.setTransTime(po.getTransTime());
            checkBill.setSerialNo(po.getSerialNo());
            checkBill.setDirection(po.getDirection());
            checkBill.setTransType(po.getTransType());
            checkBill.setActCheckStatus("2");
            checkBill.setActCheckDate(accountingDate);
            checkBill.setInputDateTime(currentTime);

            // Type "01J" gives status "31" whatever the direction. Otherwise direction "R" gives
            // "31" and any other direction gives "30", for example a "P" row gets "30".
            if ("01J".equals(po.getTransType())) {
                checkBill.setStatus("31");
            } else if ("R".equals(po.getDirection())) {
                checkBill.setStatus("31");
            } else {
                checkBill.setStatus("30");
            }
            bfbDiffCheckBillList.add(checkBill);
            eacVoucherDetailService.createVoucherDetail(voucherList, checkBill);
        }
        persistence.insert(voucherList);
    }

    /**
     * 
     * 功能描述：汇总<br>
     *
     * @param accountingDate
     *            会计日
     *            <br>
     */
    private void accountCheckSummary(String accountingDate) {
        // Both directions are summarised, "R" and then "P", before either result is tested.
        String inSummaryRst = eacCheckBillService.summaryAccountCheck(accountingDate, "R");
        String outSummaryRst = eacCheckBillService.summaryAccountCheck(accountingDate, "P");
        BatchTaskDoneRecordPO taskPo = new BatchTaskDoneRecordPO();
        // Only when both summaries return "1" is the manual check task saved with isFinish "3". In
        // every other case nothing is recorded here, and the manual task stays open for that date.
        if ("1".equals(inSummaryRst) && "1".equals(outSummaryRst)) {
            taskPo.setIsFinish("3");// 无差异
            taskPo.setRemark("无差异，无需人工对账");
            eacCheckBillService.saveManualAccountCheckTaskDone(accountingDate, taskPo);
        }
    }

}
