/*
 * Reconciles orders whose BFB and BRH transaction records disagree, either in a batch per
 * direction or for one check bill detail row. queryActCheckInfo merges both records, the detail
 * row and the user's balance into one view, then derives the adjusting trans type, signed amount
 * and resulting balance. Both entry points first call accountErase, which merges an order's
 * several open detail rows and closes them with vouchers and a zero-amount disposal record. An
 * order with at most one open row goes through the BRH disposal service (the batch skips this when
 * BRH status is "10") and is closed by updateActCheckDetail. updateSummary then recomputes the
 * day's summary and the manual task record inside the entry point's transaction.
 */
package com.brironex.eac.service.impl;

import com.alibaba.druid.util.StringUtils;
import com.brironex.brh.service.ActCheckDisposeService;
import com.brironex.brh.vo.DisposeApplyInfoVO;
import com.brironex.brh.vo.DisposeResultVO;
import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.AccountingDateInfoPO;
import com.brironex.eac.model.BFBTransactionRecordPO;
import com.brironex.eac.model.BatchTaskDoneRecordPO;
import com.brironex.eac.model.BrhTransactionRecordPO;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.CheckBillResultPO;
import com.brironex.eac.model.DifferenceDisposalRecordPO;
import com.brironex.eac.model.VoucherDetailPO;
import com.brironex.eac.service.ActCheckService;
import com.brironex.eac.service.CheckBillService;
import com.brironex.eac.service.VoucherDetailService;
import com.brironex.eac.vo.ActCheckInfoVO;
import com.brironex.eac.vo.UserInfoVo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

@Service("eacActCheckService")
public class ActCheckServiceImpl extends BaseService implements ActCheckService {
	/**
	 * Builds the voucher detail lists that this class inserts for each row it closes.
	 */
	@Autowired
	private VoucherDetailService eacVoucherDetailService;

	/**
	 * Locks detail rows, saves disposal records and recomputes the summary and the manual task
	 * record.
	 */
	@Autowired
	private CheckBillService eacCheckBillService;

	/**
	 * Applies a difference on the BRH side; only result code "Y" counts as success here.
	 */
	@Autowired
	private ActCheckDisposeService brhActCheckDisposeService;

	/**
	 * Builds the view for one order in a fixed order: BFB fields, then BRH fields (whose direction
	 * replaces the BFB one), then the user and balance. A user id with no user row throws
	 * RECORD_USER_NOT_EXIST.
	 */
	public ActCheckInfoVO queryActCheckInfo(String orderNo) throws AppException {
		ActCheckInfoVO infoVo = new ActCheckInfoVO();
		infoVo.setServiceType("01");
		BFBTransactionRecordPO bfbParam = new BFBTransactionRecordPO();
		bfbParam.setOrderNo(orderNo);
		BFBTransactionRecordPO bfbPo = persistence.find(bfbParam);
		if (bfbPo != null) {
			infoVo.setDirection(bfbPo.getDirection());
			infoVo.setBfbTransAmt(bfbPo.getTransAmt());
			infoVo.setBfbTransDate(bfbPo.getTransDate());
			infoVo.setBfbTransTime(bfbPo.getTransTime());
			infoVo.setBfbTransType(bfbPo.getTransType());
			infoVo.setBfbOrderNo(orderNo);
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", orderNo);
		BrhTransactionRecordPO brhPo = persistence.execute("eacbrh_queryTransationRecord", map);
		if (brhPo != null) {
			infoVo.setUserId(brhPo.getUserId());
			infoVo.setDirection(brhPo.getDirection());
			infoVo.setBrhTransAmt(brhPo.getTransAmt());
			infoVo.setBrhTransDate(brhPo.getTransDate());
			infoVo.setBrhTransTime(brhPo.getTransTime());
			infoVo.setBrhTransType(brhPo.getTransType());
			infoVo.setBrhStatus(brhPo.getStatus());
			infoVo.setBrhOrderNo(orderNo);
			infoVo.setSerialNo(brhPo.getSerialNo());
		}

		// When BRH gives no user, the check bill detail supplies the user id and check status; if
		// that row is missing too, the user and balances stay unset.
		if (StringUtils.isEmpty(infoVo.getUserId())) {
			CheckBillDetailPO dtpo = new CheckBillDetailPO();
			dtpo.setOrderNo(orderNo);
			dtpo = persistence.find(dtpo);
			if (dtpo != null) {
				infoVo.setUserId(dtpo.getUserId());
				infoVo.setCheckStatus(dtpo.getCheckStatus());
			} else {
				log.error("查询的CheckBillDetailPO为空");
			}
		}

		if (!StringUtils.isEmpty(infoVo.getUserId())) {
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("userId", infoVo.getUserId());
			UserInfoVo user = persistence.execute("eacbrh_queryUserInfo", userMap);
			if (user == null) {
				throw new AppException(EacRetCode.RECORD_USER_NOT_EXIST);
			}
			infoVo.setUsableBalance(user.getUsableBalance());
			infoVo.setRealName(user.getRealName());
			infoVo.setUserType(user.getUserType());
			infoVo.setCertId(user.getCertId());
		}
		// "01J" orders return here and always add the BFB amount: balance 100.00 and amount 5.00
		// give "+5.00" and 105.00; with no user resolved the last balance stays unset.
		if ("01J".equals(infoVo.getBfbTransType())) {// 积分:封装BFB中的数据
			infoVo.setTransType("1024");
			infoVo.setTransAmt("+" + infoVo.getBfbTransAmt());
			if (infoVo.getUsableBalance() != null) {
				infoVo.setLastUsableBalance(infoVo.getUsableBalance().add(infoVo.getBfbTransAmt()));
			}
			return infoVo;
		}

		// Receipt cases: BRH only gives "1014" and takes the BRH amount off (balance 100.00 and
		// amount 5.00 give "-5.00" and 95.00). Both keep the BRH type and add the BFB amount. BFB
		// only gives "1022". With neither record, nothing is set.
		if ("R".equals(infoVo.getDirection())) {// 收款
			if (bfbPo == null && brhPo != null) {// BFB无记录,BRH有记录
				infoVo.setTransType("1014");
				infoVo.setTransAmt("-" + infoVo.getBrhTransAmt());
				infoVo.setLastUsableBalance(infoVo.getUsableBalance().subtract(infoVo.getBrhTransAmt()));
			} else if (bfbPo != null && brhPo != null) {// BFB有记录,BRH有记录
				infoVo.setTransType(brhPo.getTransType());
				infoVo.setTransAmt("+" + infoVo.getBfbTransAmt());
				infoVo.setLastUsableBalance(infoVo.getUsableBalance().add(infoVo.getBfbTransAmt()));
			} else if (bfbPo != null && brhPo == null) {// BFB有记录,BRH无记录
				infoVo.setTransType("1022");
				infoVo.setTransAmt("+" + infoVo.getBfbTransAmt());
				if (infoVo.getUsableBalance() != null) {
					infoVo.setLastUsableBalance(infoVo.getUsableBalance().add(infoVo.getBfbTransAmt()));
				}
			}
		} else {// 消费
			// BFB paid, and the platform has no record of it or holds it as not done (its status 10 is
			// overridden below): the BFB amount is taken off.
			if (bfbPo != null) {
				infoVo.setTransType(infoVo.getBrhTransType());// 交易类型取BRH的交易类型
				infoVo.setTransAmt("-" + infoVo.getBfbTransAmt());
				if (infoVo.getUsableBalance() != null) {
					infoVo.setLastUsableBalance(infoVo.getUsableBalance().subtract(infoVo.getBfbTransAmt()));
				}
			} else if (bfbPo == null && brhPo != null) {
				infoVo.setTransType("1024");
				infoVo.setTransAmt("+" + infoVo.getBrhTransAmt());
				infoVo.setLastUsableBalance(infoVo.getUsableBalance().add(infoVo.getBrhTransAmt()));
			} else {
				infoVo.setTransType(infoVo.getBrhTransType());
			}
		}
		// Both sides present with BRH status "10" means no adjustment: a 5.00 payment on balance
		// 100.00 ends as amount "0" and balance 100.00.
		if (brhPo != null && bfbPo != null && "10".equals(brhPo.getStatus())) {
			infoVo.setTransAmt("0");
			infoVo.setLastUsableBalance(infoVo.getUsableBalance());
		}
		return infoVo;
	}

	/**
	 * Closes the open detail rows of one direction and returns the count built below, or 0 when no
	 * row matches.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int batchActCheck(@NotEmpty String direction) throws AppException {
		String actCheckDate = getActCheckDate();
		CheckBillDetailPO cbdParam = new CheckBillDetailPO();
		cbdParam.setDirection(direction);
		cbdParam.setActCheckStatus("2");
		Map<String, String> params = new HashMap<String, String>();
		// Besides direction and act check status "2", only rows whose status is not "4" and whose
		// check status is null or "2" are picked.
		params.put("_SELECT_TAIL_", " and status != '4' and (checkstatus is null or  checkstatus='2') ");
		List<CheckBillDetailPO> list = persistence.get(cbdParam, params);
		if (list == null || list.isEmpty()) {
			return 0;
		}
		Map<String, ActCheckInfoVO> successMap = new HashMap<String, ActCheckInfoVO>();
		List<ActCheckInfoVO> diffList = new ArrayList<ActCheckInfoVO>();
		Map<String, String> orderNoMap = new HashMap<String, String>();

		for (CheckBillDetailPO po : list) {
			ActCheckInfoVO info = queryActCheckInfo(po.getOrderNo());
			// 交易类型为1024、1014、1022的记录跳过
			if ("1024".equals(info.getTransType()) || "1014".equals(info.getTransType())
					|| "1022".equals(info.getTransType())) {
				continue;
			}
			// Only orders kept past the skip enter orderNoMap, which updateActCheckDetail uses to
			// turn an order number into its detail id.
			orderNoMap.put(po.getOrderNo(), po.getId());
			// BRH status "10" orders go to successMap, which skips the disposal call below and
			// keeps only the last info per order number; all others go to diffList.
			if ("10".equals(info.getBrhStatus())) {
				successMap.put(po.getOrderNo(), info);
			} else {
				diffList.add(info);
			}
		}
		List<ActCheckInfoVO> rstList = new ArrayList<ActCheckInfoVO>();
		int count = 0;
		for (ActCheckInfoVO vo : diffList) {// 有差异处理记录
			String orderNo = StringUtils.isEmpty(vo.getBfbOrderNo()) ? vo.getBrhOrderNo() : vo.getBfbOrderNo();
			// accountErase returns 1 after merging several open rows, 0 when one of them has check
			// status "0", and -1 when the order has at most one open row.
			int flag = accountErase(orderNo, actCheckDate);
			if (flag == -1) {
				DisposeApplyInfoVO applyVO = new DisposeApplyInfoVO();
				applyVO.setDirection(vo.getDirection());
				applyVO.setOrderNo(orderNo);
				applyVO.setTransType(vo.getTransType());
				// The signed amount string from queryActCheckInfo is parsed, so "-5.00" sends a
				// negative difference.
				applyVO.setTransAmt(new BigDecimal(vo.getTransAmt()));
				DisposeResultVO drvo = brhActCheckDisposeService.DifferenceDispose(applyVO);
				if ("Y".equals(drvo.getResultCode())) {
					// The info from before the disposal is kept, as in singleActCheck, so the disposal
					// record shows the balances before and after it.
					rstList.add(vo);
				} else {
					log.error("订单号[" + orderNo + "]差异处理失败,原因：" + drvo.getErrMsg());
				}
			} else {
				// A merged order adds 1 and a blocked one adds 0; neither is passed to
				// updateActCheckDetail.
				count += flag;
			}
		}
		Iterator<Map.Entry<String, ActCheckInfoVO>> it = successMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ActCheckInfoVO> entry = it.next();
			ActCheckInfoVO vo = entry.getValue();
			String orderNo = StringUtils.isEmpty(vo.getBfbOrderNo()) ? vo.getBrhOrderNo() : vo.getBfbOrderNo();
			int flag = accountErase(orderNo, actCheckDate);
			// Here -1 closes the row without a disposal call, since these orders already carry BRH
			// status "10".
			if (flag == -1) {
				rstList.add(vo);
			} else if (flag == 1) {
				// A merged order from successMap counts 2, against 1 for a merged order from
				// diffList.
				count += 2;
			}
		}
		updateActCheckDetail(actCheckDate, rstList, orderNoMap);
		// Each row closed by updateActCheckDetail adds 1, so two disposed differences plus one
		// merged order from successMap give 2 + 2 = 4.
		count += rstList.size();
		if (count > 0) {
			updateSummary(actCheckDate, direction);
		}
		return count;
	}

	/**
	 * Closes one detail row by id. It throws when the row is already status "4", when a row of its
	 * order has check status "0", or when the disposal is refused; otherwise it returns 1.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int singleActCheck(@NotEmpty String id) throws AppException {
		String actCheckDate = getActCheckDate();
		// The row is read through queryCheckBillDetailLock before any check; status "4" is what
		// the closing steps below write.
		CheckBillDetailPO cbdPo = eacCheckBillService.queryCheckBillDetailLock(id);
		if ("4".equals(cbdPo.getStatus())) {
			throw new AppException(EacRetCode.RECORD_DIFFERENCE_IS_DONE);
		}
		int flag = accountErase(cbdPo.getOrderNo(), actCheckDate);
		if (flag == 0) {
			throw new AppException(EacRetCode.CMM_BIZ_ERR,
					"订单号[" + cbdPo.getOrderNo() + "]差异处理失败，请检查是否有待审批的记录");
		}
		if (flag == -1) {
			ActCheckInfoVO info = queryActCheckInfo(cbdPo.getOrderNo());
			DisposeApplyInfoVO applyVO = new DisposeApplyInfoVO();
			applyVO.setDirection(info.getDirection());
			// Unlike the batch, the disposal always uses the BFB order number.
			applyVO.setOrderNo(info.getBfbOrderNo());
			applyVO.setTransType(info.getTransType());
			applyVO.setTransAmt(new BigDecimal(info.getTransAmt()));
			DisposeResultVO drvo = brhActCheckDisposeService.DifferenceDispose(applyVO);
			// A refused disposal throws before any row is written, so nothing about this order
			// changes.
			if (!"Y".equals(drvo.getResultCode())) {
				throw new AppException(EacRetCode.CMM_BIZ_ERR,
						"订单号[" + info.getBfbOrderNo() + "]差异处理失败，原因：" + drvo.getErrMsg());
			}
			List<ActCheckInfoVO> list = new ArrayList<ActCheckInfoVO>();
			list.add(info);
			Map<String, String> orderNoMap = new HashMap<String, String>();
			orderNoMap.put(cbdPo.getOrderNo(), cbdPo.getId());
			updateActCheckDetail(actCheckDate, list, orderNoMap);
		}
		// The summary is recomputed after both a merge and a disposal.
		updateSummary(actCheckDate, cbdPo.getDirection());
		return 1;
	}

	/**
	 * Merges the open (status not "4") detail rows of one order when there are several. It returns
	 * 0 without writing if any has check status "0", and 1 after closing all of them. With at most
	 * one open row it returns -1 and leaves the row to the caller.
	 */
	private int accountErase(String orderNo, String actCheckDate) {
		Date today = new Date();
		String currDate = DateFormatUtils.format(today, "yyyy/MM/dd");
		String currentTime = DateFormatUtils.format(today, "yyyy/MM/dd HH:mm:ss");
		CheckBillDetailPO parampo = new CheckBillDetailPO();
		parampo.setOrderNo(orderNo);
		Map<String, String> params = new HashMap<String, String>();
		params.put("_SELECT_TAIL_", " and status != '4'");
		List<CheckBillDetailPO> clist = persistence.get(parampo, params);
		if (clist.size() > 1) {
			String bfbTransId = "";
			String brhTransId = "";
			for (CheckBillDetailPO po : clist) {
				// The last non-empty BFB and BRH trans ids across the rows are gathered, so the
				// row of this check date can hold both.
				if (!StringUtils.isEmpty(po.getBfbTransId())) {
					bfbTransId = po.getBfbTransId();
				}
				if (!StringUtils.isEmpty(po.getBrhTransId())) {
					brhTransId = po.getBrhTransId();
				}
				if ("0".equals(po.getCheckStatus())) {
					return 0;
				}
			}
			DifferenceDisposalRecordPO ddpo = new DifferenceDisposalRecordPO();
			String userId = "";
			for (CheckBillDetailPO po : clist) {
				// The row of this check date gets the full update with both trans ids; other rows
				// are updated through a PO that carries only id, status and times.
				if (actCheckDate.equals(po.getActCheckDate())) {
					po.setActCheckStatus("1");
					po.setStatus("4");// 此条采纳
					po.setUpdateDateTime(currentTime);
					po.setHandleDate(currDate);
					po.setBfbTransId(bfbTransId);
					po.setBrhTransId(brhTransId);
					persistence.update(po);
					if (!StringUtils.isEmpty(po.getTransDate())) {
						ddpo.setTransDate(po.getTransDate());
					}
					if (!StringUtils.isEmpty(po.getTransTime())) {
						ddpo.setTransTime(po.getTransTime());
					}
				} else {
					CheckBillDetailPO npo = new CheckBillDetailPO();
					npo.setId(po.getId());
					npo.setStatus("4");// 此条采纳
					npo.setUpdateDateTime(currentTime);
					npo.setHandleDate(currDate);
					persistence.update(npo);
					if (!StringUtils.isEmpty(po.getUserId())) {
						userId = po.getUserId();
					}
					if (!StringUtils.isEmpty(po.getTransDate())) {
						ddpo.setTransDate(po.getTransDate());
					}
					if (!StringUtils.isEmpty(po.getTransTime())) {
						ddpo.setTransTime(po.getTransTime());
					}

					// The fetched row takes status "4" too, so the voucher built from it sees the
					// closed status.
					po.setStatus(npo.getStatus());
				}
				// One disposal record is shared by all rows and saved once after the loop, so each
				// field, id included, holds the value from the last row that set it.
				ddpo.setId(uuid.format(uuid.uuid()));
				ddpo.setDirection(po.getDirection());
				ddpo.setHandleStyle("1");
				ddpo.setInputDateTime(currentTime);
				ddpo.setOrderNo(po.getOrderNo());
				// Trans types shorter than four characters are not copied, which keeps whatever an
				// earlier row set.
				if (po.getTransType().length() >= 4) {
					ddpo.setTransType(po.getTransType());
				}
				ddpo.setTransAmt(BigDecimal.ZERO);// trans amt is 0
				ddpo.setOrigTransAmt(po.getTransAmt());
				if (!StringUtils.isEmpty(po.getUserId())) {
					userId = po.getUserId();
				}
				List<VoucherDetailPO> vList = new ArrayList<VoucherDetailPO>();
				// Each merged row gets its own voucher list, which is inserted right away.
				eacVoucherDetailService.createVoucherDetail(vList, po);
				persistence.insert(vList);
			}
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("userId", userId);
			// The user is the last non-empty user id among the rows; since the amount is zero, the
			// balance before and the balance after are the same value.
			UserInfoVo user = persistence.execute("eacbrh_queryUserInfo", userMap);
			ddpo.setPreUsableBalance(user.getUsableBalance());
			ddpo.setBehindUsableBalance(user.getUsableBalance());
			ddpo.setRealName(user.getRealName());
			ddpo.setUserId(userId);
			eacCheckBillService.saveDifferenceDisposalRecord(ddpo);
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Closes each settled order: makes sure a BRH record exists, marks the detail row status "4"
	 * and links it, inserts its vouchers and saves a disposal record with the balance before and
	 * after.
	 */
	private void updateActCheckDetail(String actCheckDate, List<ActCheckInfoVO> infoList,
			Map<String, String> orderNoMap) {
		String currentTime = DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss");
		for (ActCheckInfoVO po : infoList) {
			BrhTransactionRecordPO param = new BrhTransactionRecordPO();
			param.setOrderNo(po.getBfbOrderNo());
			// The BRH record is looked up by BFB order number; when it is absent, one is inserted
			// from the view's BRH fields with flag "2".
			BrhTransactionRecordPO rpo = persistence.find(param);
			if (rpo == null) {
				rpo = new BrhTransactionRecordPO();
				rpo.setActCheckDate(actCheckDate);
				rpo.setDirection(po.getDirection());
				rpo.setId(uuid.format(uuid.uuid()));
				rpo.setInputDateTime(currentTime);
				rpo.setOrderNo(po.getBrhOrderNo());
				rpo.setSerialNo(po.getSerialNo());
				rpo.setTransAmt(po.getBrhTransAmt());
				rpo.setTransDate(po.getBrhTransDate());
				rpo.setTransTime(po.getBrhTransTime());
				rpo.setTransType(po.getTransType());
				rpo.setUserId(po.getUserId());
				rpo.setFlag("2");
				persistence.insert(rpo);
			}

			CheckBillDetailPO cbpo = new CheckBillDetailPO();
			cbpo.setBrhTransId(rpo.getId());
			// The detail id comes from orderNoMap keyed by BFB order number, so that number must
			// match the key the caller stored.
			cbpo.setId(orderNoMap.get(po.getBfbOrderNo()));
			cbpo.setUserId(po.getUserId());
			cbpo.setActCheckStatus("1");
			cbpo.setStatus("4");
			cbpo.setUpdateDateTime(currentTime);
			cbpo.setHandleDate(DateFormatUtils.format(new Date(), "yyyy/MM/dd"));
			persistence.update(cbpo);

			List<VoucherDetailPO> vList = new ArrayList<VoucherDetailPO>();
			CheckBillDetailPO newpo = new CheckBillDetailPO();
			// Same-named properties of the BRH record fill the voucher source; then the BFB trans
			// type and status "4" replace theirs.
			BeanUtils.copyProperties(rpo, newpo);
			newpo.setTransType(po.getBfbTransType());
			newpo.setStatus(cbpo.getStatus());
			eacVoucherDetailService.createVoucherDetail(vList, newpo);
			persistence.insert(vList);

			DifferenceDisposalRecordPO ddpo = new DifferenceDisposalRecordPO();
			ddpo.setId(uuid.format(uuid.uuid()));
			ddpo.setDirection(po.getDirection());
			ddpo.setHandleStyle("1");
			ddpo.setInputDateTime(currentTime);
			ddpo.setOrderNo(po.getBrhOrderNo());
			ddpo.setTransDate(po.getBrhTransDate());
			ddpo.setTransTime(po.getBrhTransTime());
			ddpo.setTransType(po.getTransType());
			// Amounts come from the view: "-5.00" on balance 100.00 records -5.00, with 100.00
			// before and 95.00 after, and the BRH amount as the original.
			ddpo.setTransAmt(new BigDecimal(po.getTransAmt()));
			ddpo.setPreUsableBalance(po.getUsableBalance());
			ddpo.setBehindUsableBalance(po.getLastUsableBalance());
			ddpo.setRealName(po.getRealName());
			ddpo.setUserId(po.getUserId());
			ddpo.setOrigTransAmt(rpo.getTransAmt());
			eacCheckBillService.saveDifferenceDisposalRecord(ddpo);
		}
	}

	/**
	 * Records the manual check task as finished ("1" with an end time) or not ("2") after
	 * recomputing this direction's summary.
	 */
	private void updateSummary(String actCheckDate, String direction) {
		String inSummaryRst = eacCheckBillService.summaryHandleAccountCheck(actCheckDate, direction);
		if ("1".equals(inSummaryRst)) {
			// 检查全部记录是否都处理过，没有处理完，则不更改任务为已完成
			CheckBillResultPO cbParam = new CheckBillResultPO();
			cbParam.setActCheckDate(actCheckDate);
			// Reads the other direction's result for the same date: "P" checks "R", and any other
			// value checks "P".
			cbParam.setDirection("P");
			if ("P".equals(direction)) {
				cbParam.setDirection("R");
			}
			CheckBillResultPO rstPo = persistence.find(cbParam);
			BatchTaskDoneRecordPO taskPo = new BatchTaskDoneRecordPO();
			// Finished needs both this summary result "1" and the other direction's check result
			// "1".
			if (rstPo != null && "1".equals(rstPo.getActCheckResult())) {
				taskPo.setEndDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
				taskPo.setIsFinish("1");
			} else {
				taskPo.setIsFinish("2");
			}
			eacCheckBillService.saveManualAccountCheckTaskDone(actCheckDate, taskPo);
		} else {
			BatchTaskDoneRecordPO taskPo = new BatchTaskDoneRecordPO();
			taskPo.setIsFinish("2");
			eacCheckBillService.saveManualAccountCheckTaskDone(actCheckDate, taskPo);
		}
	}

	/**
	 * 返回核对日期，以会计日期为基准，前一天
	 * 
	 * @return
	 */
	private String getActCheckDate() {
		// A find with an empty PO reads the accounting date row, which is parsed as yyyy/MM/dd.
		AccountingDateInfoPO actDateInfo = persistence.find(new AccountingDateInfoPO());
		try {
			// DateUtils subtracts one calendar day, so the first day of a month gives the last day
			// of the previous month.
			return DateFormatUtils.format(DateUtils
					.addDays(DateUtils.parseDate(actDateInfo.getAccountingDate(), new String[] { "yyyy/MM/dd" }), -1),
					"yyyy/MM/dd");
		} catch (ParseException e) {
			log.error(e.getMessage(), e);
			throw new AppException(EacRetCode.CMM_BIZ_ERR, "日期格式化错误:" + e.getMessage());
		}
	}
}
