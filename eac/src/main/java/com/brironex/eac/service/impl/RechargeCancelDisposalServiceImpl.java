/*
 * Handles a reviewed correction for a recharge that is taken back from a user's account, on one
 * reconciliation detail record. It uses the same status cycle as the add-side handler: apply sets
 * "0", agree moves "0" to "1", and reject moves "0" to "2". agree differs in that the dispose
 * service returns a new order number. The transaction under that number is copied locally and also
 * turned into a second detail record that is already reached. Each of the two details gets a
 * voucher, and the disposal record rebuilds the before-balance by adding the amount back.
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
 * 充值退款业务服务
 * 充值之后订单失败，之前打款给用户的金额，要从用户账户退回来
 */
@Service("eacCheck011014Service")
public class RechargeCancelDisposalServiceImpl extends BaseService implements BaseCheckService {

    /**
     * Supplies the detail lookup for all three methods, plus the summary and task-done calls in
     * agree.
     */
    @Autowired
    private CheckBillService eacCheckBillService;
    @Autowired
    private VoucherDetailService eacVoucherDetailService;
    /**
     * Account-side service that applies the amount and returns the new order number used below.
     */
    @Autowired
    private ActCheckDisposeService brhActCheckDisposeService;

    @Override
    public void apply(String json) throws AppException {
        Gson gson=new Gson();
        DifferenceInfoVO differenceInfoVO=gson.fromJson(json,DifferenceInfoVO.class);
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(differenceInfoVO.getId());
        // Status "0" or "1" blocks a new application, so only a fresh or rejected record goes back
        // into the check queue.
        if("0".equals(cbdPo.getCheckStatus())||"1".equals(cbdPo.getCheckStatus())){
            throw new AppException(EacRetCode.RECORD_NOT_TO_CHECK);
        }
        // The stored user id is left untouched here, and agree in this class sends no user id to
        // the dispose service.
        cbdPo.setCheckStatus("0");
        cbdPo.setUpdateDateTime(DateFormatUtils.format(new Date(),"yyyy/MM/dd HH:mm:ss"));
        cbdPo.setOperatorId(differenceInfoVO.getSysUserCode());
        cbdPo.setOperatorName(differenceInfoVO.getSysUserName());
        // Checker fields and reason are cleared so an earlier reject does not carry into the new
        // round.
        cbdPo.setCheckerId("");
        cbdPo.setCheckerName("");
        cbdPo.setReason("");
        persistence.update(cbdPo);
    }

    /**
     * 基于对账单处理差异处理
     */
    @Transactional(propagation = Propagation.REQUIRED,rollbackFor = Exception.class)
    @Override
    public void agree(CheckAgreeInfoVo agreeVo) throws AppException {
        // One handle date is shared by the transaction copy, both details, the summary and the
        // task record.
        String handleDate = DateFormatUtils.format(new Date(), "yyyy/MM/dd");

        //找到需要处理的记录
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(agreeVo.getId());
        // A second agree finds status "1" and fails here, so the amount is not disposed twice.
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
        // The request carries only direction, order number, type and amount.
        DisposeResultVO drvo = brhActCheckDisposeService.DifferenceDispose(applyVO);
        // Any result other than "Y", including null, aborts before any local write, with the
        // service's error message.
        if (!"Y".equals(drvo.getResultCode())) {
            throw new AppException(EacRetCode.CMM_BIZ_ERR,"订单号[" + cbdPo.getOrderNo() + "]差异处理失败，原因：" + drvo.getErrMsg());
        }

        String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
        Map<String, String> map = new HashMap<>();
        // The lookup uses the new order number from the dispose result, not the detail's own, so
        // the copy is the transaction filed under that new number.
        map.put("orderNo", drvo.getNewOrderNo());
        /**
         * 从账户管理处获得交易流水，插入到交易流水表中
         */
        BrhTransactionRecordPO brhPo = persistence.execute("eacbrh_queryTransationRecord", map);
        if (brhPo == null) {
            throw new AppException(EacRetCode.RECORD_DISPOSAL_NOT_EXIST);
        }
        // A new uuid makes the copy its own row; insert it before building newPo, which stores its
        // id.
        brhPo.setId(uuid.format(uuid.uuid()));
        brhPo.setActCheckDate(handleDate);
        brhPo.setFlag("2");
        brhPo.setInputDateTime(currentTime);
        persistence.insert(brhPo);

        /***
         * 创建一条对账单处理，将交易记录信息复制到新的对账单中
         * 对账处理状态设置为已达账状态
         * */
        CheckBillDetailPO newPo = new CheckBillDetailPO();
        // Properties are copied before the id is replaced, so newPo must get its own uuid rather
        // than keep brhPo's id.
        BeanUtils.copyProperties(brhPo,newPo);
        newPo.setId(uuid.format(uuid.uuid()));
        newPo.setActCheckDate(handleDate);
        newPo.setActCheckStatus("1");
        //关联brhId
        newPo.setBrhTransId(brhPo.getId());
        newPo.setStatus("4");//已达账
        newPo.setInputDateTime(currentTime);
        persistence.insert(newPo);

        // The original detail is closed in the same way as on the add side: checked "1", reached
        // "4", with the handle date.
        cbdPo.setCheckStatus("1");
        cbdPo.setUpdateDateTime(currentTime);
        cbdPo.setCheckerId(agreeVo.getSysUserCode());
        cbdPo.setCheckerName(agreeVo.getSysUserName());
        cbdPo.setActCheckStatus("1");
        cbdPo.setStatus("4");//已达账
        cbdPo.setHandleDate(handleDate);
        persistence.update(cbdPo);

        // The task is recorded only when this summary returns "1". Its finish flag is "1" with an
        // end time when the stored "P" result for the day is "1", and "2" otherwise.
        String inSummaryRst = eacCheckBillService.summaryHandleAccountCheck(handleDate,"R");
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
        // Two vouchers are built, one for each detail, both with status "4" for the code lookup. A
        // single insert saves them.
        List<VoucherDetailPO> vList = new ArrayList<>();
        //为原对账单创建一条凭证
        eacVoucherDetailService.createVoucherDetail(vList, cbdPo);
        //为新对账单创建一条凭证
        eacVoucherDetailService.createVoucherDetail(vList, newPo);
        persistence.insert(vList);

        DifferenceDisposalRecordPO ddpo = new DifferenceDisposalRecordPO();
        // The disposal record is copied from newPo, so its user id and amount come from the
        // transaction under the new order number, while origTransAmt keeps the original detail's
        // amount.
        BeanUtils.copyProperties(newPo, ddpo);
        ddpo.setId(uuid.format(uuid.uuid()));
        ddpo.setHandleStyle("2");//核单处理
        ddpo.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
        ddpo.setCheckerId(agreeVo.getSysUserCode());
        ddpo.setCheckerName(agreeVo.getSysUserName());
        ddpo.setOrigTransAmt(cbdPo.getTransAmt());

        Map<String,String> userMap = new HashMap<>();
        userMap.put("userId",ddpo.getUserId());
        UserInfoVo user = persistence.execute("eacbrh_queryUserInfo", userMap);

        if(user!=null){
            // The amount has already been taken off, so the before value adds it back: usable
            // 70.00 with transAmt 30.00 gives pre 100.00 and behind 70.00.
            ddpo.setPreUsableBalance(user.getUsableBalance().add(ddpo.getTransAmt()));
            //更新后可用余额
            ddpo.setBehindUsableBalance(user.getUsableBalance());
            ddpo.setRealName(user.getRealName());
            persistence.insert(ddpo);
        }else{
            // A missing user throws after all other writes, and the transaction rollback on
            // Exception discards them.
            throw new AppException(EacRetCode.RECORD_USER_NOT_EXIST);
        }
    }

    @Override
    public void reject(CheckRejectInfoVo rejectVo) throws AppException {
        CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(rejectVo.getId());
        // Only a waiting "0" record can be rejected; it becomes "2" with the reason, ready for a
        // new apply.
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
