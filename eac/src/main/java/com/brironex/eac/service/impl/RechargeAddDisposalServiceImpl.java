/*
 * Handles a reviewed correction for a recharge difference on one reconciliation detail record,
 * using a fixed status cycle. apply moves the record to check status "0" and clears any earlier
 * checker and reason. agree and reject accept only status "0" and move it to "1" or "2". agree
 * does the work: it asks the account-side dispose service to apply the amount, copies the
 * resulting transaction record locally, marks the detail reached, updates the day's manual-check
 * summary, builds one voucher, and writes a difference-disposal record with before and after
 * balances.
 */
package com.brironex.eac.service.impl;

import com.brironex.brh.service.ActCheckDisposeService;
import com.brironex.brh.vo.DisposeApplyInfoVO;
import com.brironex.brh.vo.DisposeResultVO;
import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.BrhTransactionRecordPO;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.CheckBillResultPO;
import com.brironex.eac.model.DifferenceDisposalRecordPO;
import com.brironex.eac.model.VoucherDetailPO;
import com.brironex.eac.service.BaseCheckService;
import com.brironex.eac.service.CheckBillService;
import com.brironex.eac.service.VoucherDetailService;
import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;
import com.brironex.eac.vo.DifferenceInfoVO;
import com.brironex.eac.vo.UserInfoVo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

/**
 * 充值金额处理服务
 */
@Service("eacCheck011022Service")
public class RechargeAddDisposalServiceImpl extends BaseService implements BaseCheckService {

    /**
     * Supplies the detail lookup used by all three methods, plus the summary and task-done calls
     * made in agree.
     */
    @Autowired
    private CheckBillService eacCheckBillService;
    @Autowired
    private VoucherDetailService eacVoucherDetailService;
    /**
     * Account-side service whose DifferenceDispose call applies the amount; agree goes on only
     * when it answers "Y".
     */
    @Autowired
    private ActCheckDisposeService brhActCheckDisposeService;

    @Override
    public void apply(String json) throws AppException {
        Gson gson=new Gson();
        DifferenceInfoVO differenceInfoVO=gson.fromJson(json,DifferenceInfoVO.class);
        // A record already at "0" (waiting) or "1" (agreed) cannot be applied again; any other
        // status, such as "2" after a reject, may be resubmitted.
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(differenceInfoVO.getId());
        if("0".equals(cbdPo.getCheckStatus())||"1".equals(cbdPo.getCheckStatus())){
            throw new AppException(EacRetCode.RECORD_NOT_TO_CHECK);
        }
        // The user id stored here is the one agree later sends to the dispose service.
        cbdPo.setUserId(differenceInfoVO.getUserId());
        cbdPo.setCheckStatus("0");
        cbdPo.setUpdateDateTime(DateFormatUtils.format(new Date(),"yyyy/MM/dd HH:mm:ss"));
        cbdPo.setOperatorId(differenceInfoVO.getSysUserCode());
        cbdPo.setOperatorName(differenceInfoVO.getSysUserName());
        // Checker fields and reason are blanked so details of an earlier reject do not carry into
        // the new check round.
        cbdPo.setCheckerId("");
        cbdPo.setCheckerName("");
        cbdPo.setReason("");
        persistence.update(cbdPo);
    }

    /*
     * 充值处理流程，依次处理金额、记录、差异处理记录
     * */
    @Transactional(propagation = Propagation.REQUIRED,rollbackFor = Exception.class)
    @Override
    public void agree(CheckAgreeInfoVo agreeVo) throws AppException {
        // Computed once so the copied transaction, the detail update, the summary and the task
        // record all share the same handle date.
        String handleDate = DateFormatUtils.format(new Date(), "yyyy/MM/dd");

        //找到需要处理的记录
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(agreeVo.getId());
        // After one agree the status is "1", so a repeated call fails here instead of disposing
        // the amount a second time.
        if (!"0".equals(cbdPo.getCheckStatus())) {
            throw new AppException(EacRetCode.RECORD_STATUS_IS_NOT_WAIT_CHECK);
        }

        /**
         * 调用金额处理接口
         */
        DisposeApplyInfoVO applyVO = new DisposeApplyInfoVO();
        applyVO.setDirection(cbdPo.getDirection());
        applyVO.setOrderNo(cbdPo.getOrderNo());
        applyVO.setTransType(cbdPo.getTransType());
        applyVO.setTransAmt(cbdPo.getTransAmt());
        applyVO.setUserId(cbdPo.getUserId());
        DisposeResultVO drvo = brhActCheckDisposeService.DifferenceDispose(applyVO);
        // Any result code other than "Y", including null, aborts with the order number and the
        // service's error message before anything is written locally.
        if (!"Y".equals(drvo.getResultCode())) {
            throw new AppException(EacRetCode.CMM_BIZ_ERR,"订单号[" + cbdPo.getOrderNo() + "]差异处理失败，原因：" + drvo.getErrMsg());
        }

        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", cbdPo.getOrderNo());
        /**
         * 从账户管理处获得交易流水，插入到交易流水表中
         */
        BrhTransactionRecordPO brhPo = persistence.execute("eacbrh_queryTransationRecord", map);
        if (brhPo == null) {
            throw new AppException(EacRetCode.RECORD_DISPOSAL_NOT_EXIST);
        }
        // A fresh uuid makes the local copy a new row, stamped with the handle date, flag "2" and
        // the insert time.
        brhPo.setId(uuid.format(uuid.uuid()));
        brhPo.setActCheckDate(handleDate);
        brhPo.setFlag("2");
        brhPo.setInputDateTime(currentTime);
        persistence.insert(brhPo);


        /***
         * 对账单处理,更新对账单处理状态
         * */
        cbdPo.setBrhTransId(brhPo.getId());
        cbdPo.setCheckStatus("1");
        cbdPo.setUpdateDateTime(currentTime);
        cbdPo.setCheckerId(agreeVo.getSysUserCode());
        cbdPo.setCheckerName(agreeVo.getSysUserName());
        // The status must become "4" before createVoucherDetail runs below, because the voucher
        // code is looked up from the record's status.
        cbdPo.setActCheckStatus("1");
        cbdPo.setStatus("4");//已达账
        cbdPo.setHandleDate(handleDate);
        persistence.update(cbdPo);

        //汇总手工对账结果，汇总成功时保存对账任务完成记录
        String inSummaryRst = eacCheckBillService.summaryHandleAccountCheck(handleDate,"R");
        // When the summary returns "1", the task is marked finished ("1", with an end time) only
        // if the stored result for direction "P" on that date also reads "1". Otherwise it is
        // saved as "2".
        if ("1".equals(inSummaryRst)) {
            CheckBillResultPO cbParam = new CheckBillResultPO();
            cbParam.setActCheckDate(handleDate);
            cbParam.setDirection("P");
            CheckBillResultPO rstPo = persistence.find(cbParam);
            BatchTaskDoneRecordPO taskPo = new BatchTaskDoneRecordPO();
            if (rstPo != null && "1".equals(rstPo.getActCheckResult())) {
                taskPo.setEndDateTime(currentTime);
                taskPo.setIsFinish("1");
            } else {
                taskPo.setIsFinish("2");
            }
            eacCheckBillService.saveManualAccountCheckTaskDone(handleDate, taskPo);
        }
        List<VoucherDetailPO> vList = new ArrayList<>();
        //为该对账单创建一条凭证
        eacVoucherDetailService.createVoucherDetail(vList, cbdPo);
        persistence.insert(vList);

        //从交易流水拷贝属性生成差异处理记录对象，属性设置，然后保存
        DifferenceDisposalRecordPO ddpo = new DifferenceDisposalRecordPO();
        // Copying from brhPo carries over matching fields such as the user id and amount, which
        // the balance lookup and arithmetic below rely on.
        BeanUtils.copyProperties(brhPo, ddpo);
        ddpo.setId(uuid.format(uuid.uuid()));
        ddpo.setHandleStyle("2");//核单处理
        ddpo.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
        ddpo.setCheckerId(agreeVo.getSysUserCode());
        ddpo.setCheckerName(agreeVo.getSysUserName());
        // origTransAmt keeps the detail's own amount next to the amount copied from the
        // transaction.
        ddpo.setOrigTransAmt(cbdPo.getTransAmt());

        Map<String,String> userMap = new HashMap<>();
        userMap.put("userId",ddpo.getUserId());
        UserInfoVo user = persistence.execute("eacbrh_queryUserInfo", userMap);

        // The stored balance becomes the after value, and the before value is rebuilt by taking
        // off the credited transAmt. For example, usable 100.00 and transAmt 30.00 give pre 70.00
        // and behind 100.00.
        if(user!=null){
            ddpo.setPreUsableBalance(user.getUsableBalance().subtract(ddpo.getTransAmt()));
            //更新后可用余额
            ddpo.setBehindUsableBalance(user.getUsableBalance());
            ddpo.setRealName(user.getRealName());
            persistence.insert(ddpo);
        }else{
            // A missing user aborts after every other write, and rollbackFor Exception makes this
            // method's transaction discard them.
            throw new AppException(EacRetCode.RECORD_USER_NOT_EXIST);
        }
    }

    @Override
    public void reject(CheckRejectInfoVo rejectVo) throws AppException {
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(rejectVo.getId());
        // Only a record waiting at "0" can be rejected. It moves to "2" with the checker's reason,
        // after which apply may submit it again.
        if (!"0".equals(cbdPo.getCheckStatus())) {
            throw new AppException(EacRetCode.RECORD_STATUS_IS_NOT_WAIT_CHECK);
        }
        cbdPo.setCheckStatus("2");
        cbdPo.setUpdateDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
        cbdPo.setCheckerId(rejectVo.getSysUserCode());
        cbdPo.setCheckerName(rejectVo.getSysUserName());
        cbdPo.setReason(rejectVo.getReason());
        persistence.update(cbdPo);
    }
}
