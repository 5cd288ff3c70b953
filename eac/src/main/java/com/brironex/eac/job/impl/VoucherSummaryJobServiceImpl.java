/*
 * Rebuilds the day's voucher summaries. business first deletes the link, summary detail and
 * summary rows for the current date and voucher code "99". It then reads aggregated amounts per
 * voucher code and, for each one, creates a summary header, one posting line per active rule and
 * one link row per matching voucher detail. Headers and lines are collected in memory and inserted
 * after the loop, while link rows are flushed in pageSize batches as they build up. Everything
 * runs in a new transaction, so a failure part-way also undoes the deletions.
 */
package com.brironex.eac.job.impl;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.VoucherDetailPO;
import com.brironex.eac.model.VoucherRulePO;
import com.brironex.eac.model.VoucherSummaryDetailPO;
import com.brironex.eac.model.VoucherSummaryPO;
import com.brironex.eac.model.VoucherTransRelationPO;
import com.brironex.eac.service.CommonService;
import com.brironex.eac.util.EacUtils;
import com.brironex.eac.vo.JobResultVo;
import com.brironex.eac.vo.VoucherSummaryVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.advice.log.LogTrace;
import spc.webos.exception.AppException;

/**
 * 凭证归集
 */
@Service("eacVoucherSummaryJobService")
public class VoucherSummaryJobServiceImpl extends BaseJobServiceImpl{

    /**
     * Passes the job name "voucherSummary" to the base class.
     */
    public VoucherSummaryJobServiceImpl(){
        super("voucherSummary");
    }

    /**
     * Batch size for link-row inserts: with 500 and 1,200 matching details, the inserts hold 500,
     * 500 and finally 200 rows.
     */
    @Value("${eac.job.page.size}")
    private int pageSize;

    @Autowired
    private CommonService eacCommonService;

    /**
     * Delegates to the base class and wraps the call in the LogTrace annotation.
     */
    @Override
    @LogTrace(location = "lljob.leader")
    public void leader() throws Exception {
        super.leader();
    }


    /**
     * 执行凭证归集
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public JobResultVo business(String accountingDate) {
        // The date comes from the clock in yyyy/MM/dd form. It serves as the delete key, the
        // voucher date, the sequence key and the check date matched on VoucherDetailPO.
        String handleDate = DateFormatUtils.format(new Date(),"yyyy/MM/dd");
        JobResultVo resultVo = new JobResultVo();
        Map<String, String> map = new HashMap<>();
        map.put("accountingDate", handleDate);
        map.put("voucherCode", "99");
        // Link and detail rows refer to summaries by id and by voucher number, so they are deleted
        // before the summary rows.
        persistence.execute("eacTimedTask_delVoucherTransRelation", map);
        log.info("删除凭证汇总记录与交易记录的关联关系记录");
        persistence.execute("eacTimedTask_delVoucherSummaryDetail", map);
        log.info("删除凭证汇总明细记录");
        persistence.execute("eacTimedTask_delVoucherSummary", map);
        log.info("日期[{}]删除凭证汇总记录",handleDate);
        List<VoucherSummaryVO> list = persistence.execute("eacTimedTask_voucherSummary", map);
        // A null or empty result still counts as finished; only the message differs.
        if(list == null || list.isEmpty()){
            resultVo.setIsFinish("1");
            resultVo.setMsg("当日无任何凭证汇总记录");
        }else{
            List<VoucherSummaryPO> vsList = new ArrayList<>();
            List<VoucherSummaryDetailPO> vdList = new ArrayList<>();
            List<VoucherTransRelationPO> vtList = new ArrayList<>();
            // Read once, so every row inserted in this run carries the same timestamp.
            String currentTime = DateFormatUtils.format(new Date(),"yyyy/MM/dd HH:mm:ss");
            // Threaded through getVoucherSeq: each call receives the previous value, starting at
            // 0, and returns the value used for the next voucher number.
            int seq = 0;
            for(VoucherSummaryVO spo : list){
                VoucherRulePO rpo = new VoucherRulePO();
                rpo.setVoucherCode(spo.getVoucherCode());
                rpo.setStatus("1");
                List<VoucherRulePO> rlist = persistence.get(rpo);
                // A voucher needs at least two active rules (status "1"). With fewer, AppException
                // is thrown, and that rolls back the whole run, deletions included.
                if(rlist == null || rlist.size() < 2){
                    throw new AppException(EacRetCode.VOUCHER_RULE_NOT_EXIST,new Object[]{spo.getVoucherCode()});
                }
                VoucherSummaryPO newpo = new VoucherSummaryPO();
                newpo.setId(uuid.format(uuid.uuid()));
                seq = eacCommonService.getVoucherSeq(handleDate,seq);
                // The number is built from the first rule returned, the date and the sequence, and
                // it is copied to each posting line as its link to this header.
                newpo.setVoucherNo(EacUtils.genVoucherNo(rlist.get(0), handleDate,seq));
                newpo.setVoucherAmt(spo.getVoucherAmt());
                newpo.setVoucherDate(handleDate);
                newpo.setInputDateTime(currentTime);
                newpo.setStatus("0");
                newpo.setVoucherCode(spo.getVoucherCode());
                vsList.add(newpo);

                // One posting line per rule, each for the full summary amount in CNY. Rule fields
                // are copied first; id, voucher number and amount then overwrite them.
                for(VoucherRulePO vpo : rlist){
                    VoucherSummaryDetailPO sdpo = new VoucherSummaryDetailPO();
                    BeanUtils.copyProperties(vpo,sdpo);
                    sdpo.setVoucherRuleId(vpo.getId());
                    sdpo.setVoucherNo(newpo.getVoucherNo());
                    sdpo.setId(uuid.format(uuid.uuid()));
                    sdpo.setCurrency("CNY");
                    sdpo.setAmount(spo.getVoucherAmt());
                    // Row "0" marks a debit. Any dcFlag other than "DR", null included, becomes
                    // credit row "1".
                    if("DR".equals(sdpo.getDcFlag())){
                        sdpo.setRowNo("0");
                        sdpo.setDcFlagName("DR-借");
                    }else{
                        sdpo.setRowNo("1");
                        sdpo.setDcFlagName("CR-贷");
                    }
                    sdpo.setInputDateTime(currentTime);
                    vdList.add(sdpo);
                }

                VoucherDetailPO dpo = new VoucherDetailPO();
                dpo.setVoucherCode(spo.getVoucherCode());
                dpo.setActcheckDate(handleDate);
                // Only voucherCode and actcheckDate are set on the probe, so they are the filter
                // for the details linked to this header.
                List<VoucherDetailPO> dList = persistence.get(dpo);
                for(VoucherDetailPO vpo : dList){
                    VoucherTransRelationPO vtpo = new VoucherTransRelationPO();
                    vtpo.setOrderNo(vpo.getOrderNo());
                    vtpo.setVouchersummaryid(newpo.getId());
                    vtpo.setCheckBillDetailId(vpo.getCheckBillDetailId());
                    vtList.add(vtpo);
                    // vtList spans all headers, so one batch can mix links of different summaries.
                    // After each insert it is replaced rather than cleared.
                    if(vtList.size() >= this.pageSize){
                        persistence.insert(vtList);
                        vtList = new ArrayList<>();
                    }
                }
            }
            // Headers and lines are written only after the loop, so link batches flushed inside it
            // reach the database before their summaries, within the same transaction.
            if(vsList.size() > 0){
                persistence.insert(vsList);
            }
            if(vdList.size() > 0){
                persistence.insert(vdList);
            }
            if(vtList.size() > 0){
                persistence.insert(vtList);
            }
            log.info("共生成{}条凭证汇总信息",vsList.size());
            // isFinish is "1" on both paths; an exception returns no result at all.
            resultVo.setIsFinish("1");
        }
        return resultVo;
    }
}
