/*
 * Handles the review of a reconciliation difference record. Apply puts a check-bill detail into
 * check status "0", and agree or reject then act only on records in that status. Agree asks the
 * payment platform's dispose service to settle the difference and copies the order's transaction
 * record into a new row. It then marks the detail as handled, may record the day's manual check
 * task as done, writes voucher details, and finally writes a disposal record carrying the user's
 * balances. Reject sets status "2" with a reason, after which apply can submit the record again.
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

@Service("eacCheck011024Service")
public class WithdrawReturnDisposalServiceImpl extends BaseService implements BaseCheckService {

	@Autowired
	private CheckBillService eacCheckBillService;

	@Autowired
	private VoucherDetailService eacVoucherDetailService;
	
	@Autowired
	private ActCheckDisposeService brhActCheckDisposeService;
	
	/**
	 * 复核申请
	 * 
	 * @see com.brironex.eac.service.BaseCheckService#apply(java.lang.String)
	 */
	@Override
	public void apply(String json) throws AppException {
		Gson gson = new Gson();

		DifferenceInfoVO differenceInfoVO = gson.fromJson(json, DifferenceInfoVO.class);

		CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(differenceInfoVO.getId());

		// 检查记录状态
		if ("0".equals(cbdPo.getCheckStatus()) || "1".equals(cbdPo.getCheckStatus()) ) {
			throw new AppException(EacRetCode.RECORD_NOT_TO_CHECK);
		}
		
		cbdPo.setUserId(differenceInfoVO.getUserId());
		
		cbdPo.setCheckStatus("0");
		
		cbdPo.setUpdateDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));

		cbdPo.setOperatorId(differenceInfoVO.getSysUserCode());
		
		cbdPo.setOperatorName(differenceInfoVO.getSysUserName());
		
		// Checker and reason are blanked so that values left by an earlier reject do not carry
		// into the new review.
		cbdPo.setCheckerId("");
		
		cbdPo.setCheckerName("");
		
		cbdPo.setReason("");
		
		persistence.update(cbdPo);
	}
	
	/**
	 * 复核通过
	 * 
	 * @see com.brironex.eac.service.BaseCheckService#agree(com.brironex.eac.vo.CheckAgreeInfoVo)
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
	@Override
	public void agree(CheckAgreeInfoVo agreeVo) throws AppException {
		// All of this runs in one transaction that rolls back on any exception. A later failure,
		// such as a missing transaction record or user, therefore undoes every update and insert
		// made here.
		String handleDate = DateFormatUtils.format(new Date(), "yyyy/MM/dd");
		
		CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(agreeVo.getId());

		// 检查记录状态
		if (!"0".equals(cbdPo.getCheckStatus())) {
			throw new AppException(EacRetCode.RECORD_STATUS_IS_NOT_WAIT_CHECK);
		}

		// 调用支付平台接口处理对账差异
		DisposeApplyInfoVO applyVO = new DisposeApplyInfoVO();
		applyVO.setDirection(cbdPo.getDirection());
		applyVO.setOrderNo(cbdPo.getOrderNo());
		applyVO.setTransType(cbdPo.getTransType());		
		applyVO.setTransAmt(cbdPo.getTransAmt());				
		// The platform is called before anything is written locally. Any result code other than
		// "Y" aborts with the platform's error message.
		DisposeResultVO drvo = brhActCheckDisposeService.DifferenceDispose(applyVO);
		
		// 判断差异处理结果
		if(!"Y".equals(drvo.getResultCode()))
		{
			throw new AppException(EacRetCode.CMM_BIZ_ERR,"订单号["+cbdPo.getOrderNo()+"]差异处理失败，原因："+drvo.getErrMsg());
		}
		
		// 差异处理日期时间
		String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");

		// 查询交易记录并写入BrhTransactionRecord
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", cbdPo.getOrderNo());
		// The order's transaction record is reused as a template: it gets a new id, the handling
		// date and flag "2", and is inserted as an additional row.
		BrhTransactionRecordPO brhPo = persistence.execute("eacbrh_queryTransationRecord", map);
		if (brhPo == null) {
			throw new AppException(EacRetCode.RECORD_DISPOSAL_NOT_EXIST);
		}
		
		brhPo.setId(uuid.format(uuid.uuid()));
		brhPo.setActCheckDate(handleDate);
		brhPo.setFlag("2");
		brhPo.setInputDateTime(currentTime);
		
		persistence.insert(brhPo);

		cbdPo.setCheckStatus("1");
		
		cbdPo.setUpdateDateTime(currentTime);
		
		cbdPo.setCheckerId(agreeVo.getSysUserCode());
		
		cbdPo.setCheckerName(agreeVo.getSysUserName());
		
		cbdPo.setActCheckStatus("1");
		
		cbdPo.setStatus("4");
		
		cbdPo.setHandleDate(handleDate);
		
		persistence.update(cbdPo);

		// 判断是否给账务汇总提取信息
		String inSummaryRst = eacCheckBillService.summaryHandleAccountCheck(handleDate, cbdPo.getDirection());
		
		// The day's manual check task is recorded only when the summary check returns "1". It is
		// marked finished ("1") with an end time when the day's check result for this direction is
		// "1"; otherwise it gets "2" with no end time.
		if ("1".equals(inSummaryRst)) {
			// 保存人工对账任务执行完成标识
			CheckBillResultPO cbParam = new CheckBillResultPO();
			cbParam.setActCheckDate(handleDate);
			cbParam.setDirection(cbdPo.getDirection());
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
		
		List<VoucherDetailPO> vList = new ArrayList<VoucherDetailPO>();
		// The service fills the empty list from the detail record, and whatever it adds is
		// inserted here.
		eacVoucherDetailService.createVoucherDetail(vList, cbdPo);
		persistence.insert(vList);

		// 保存差异处理流水
		DifferenceDisposalRecordPO ddpo = new DifferenceDisposalRecordPO();

		// Copying from the transaction record supplies the user id and amount used for the user
		// lookup and the balance calculation below.
		BeanUtils.copyProperties(brhPo, ddpo);
		
		ddpo.setId(uuid.format(uuid.uuid()));
		
		ddpo.setHandleStyle("2");
		
		ddpo.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		
		ddpo.setCheckerId(agreeVo.getSysUserCode());
		
		ddpo.setCheckerName(agreeVo.getSysUserName());
		
		// 设置原交易金额
		ddpo.setOrigTransAmt(cbdPo.getTransAmt());
		
		// 查询用户信息并更新前后可用余额，实名
		Map<String, String> userMap = new HashMap<String, String>();
		userMap.put("userId", ddpo.getUserId());
		UserInfoVo user = persistence.execute("eacbrh_queryUserInfo", userMap);
		if (user == null) {
			throw new AppException(EacRetCode.RECORD_USER_NOT_EXIST);
		}
		
		// The balance before is rebuilt by taking the returned amount off the current usable
		// balance. For example, usable 100.00 and amount 30.00 give 70.00 before and 100.00 after.
		ddpo.setPreUsableBalance(user.getUsableBalance().subtract(ddpo.getTransAmt()));
		
		ddpo.setBehindUsableBalance(user.getUsableBalance());
		
		ddpo.setRealName(user.getRealName());

		persistence.insert(ddpo);
	}
	
	/**
	 * 复核拒绝
	 * 
	 * @see com.brironex.eac.service.BaseCheckService#reject(com.brironex.eac.vo.CheckRejectInfoVo)
	 */
	@Override
	public void reject(CheckRejectInfoVo rejectVo) throws AppException {
		// Reject needs the same status "0" as agree and only changes the detail record, with no
		// platform call.
		CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(rejectVo.getId());

		// 检查记录状态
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
