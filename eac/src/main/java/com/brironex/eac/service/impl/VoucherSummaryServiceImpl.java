/*
 * Builds one manual voucher from a list of detail rows and saves it in its own transaction. A
 * voucher number is made once from today's date, a sequence from CommonService and the first row's
 * company, and is then stamped on every detail row. Each row is copied from its VO and given a new
 * id, the CNY currency, and a row number and label chosen by its debit/credit flag. The header row
 * carries the same number and the sum of the debit amounts, and it is inserted after the details.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.VoucherRulePO;
import com.brironex.eac.model.VoucherSummaryDetailPO;
import com.brironex.eac.model.VoucherSummaryPO;
import com.brironex.eac.service.CommonService;
import com.brironex.eac.service.VoucherSummaryService;
import com.brironex.eac.util.EacUtils;
import com.brironex.eac.vo.VoucherSummaryDetailVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

@Service("eacVoucherSummaryService")
public class VoucherSummaryServiceImpl extends BaseService implements
		VoucherSummaryService {
	
	@Autowired
	private CommonService eacCommonService;
	
	/**
	 * REQUIRES_NEW runs this in a transaction of its own and suspends any caller transaction.
	 * rollbackFor makes checked AppExceptions roll it back too.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = { Exception.class })
	@Override
	public Integer addVoucherSummary(List<VoucherSummaryDetailVO> voucherSummaryDetailVOList) throws AppException {
		
		if(CollectionUtils.isEmpty(voucherSummaryDetailVOList)){
			throw new AppException(EacRetCode.ADD_MANVOUCHER_SUMMARYDETAIL_IS_NULL);
		}
		
		List<VoucherSummaryDetailPO> poList = new ArrayList<VoucherSummaryDetailPO>();
		
		BigDecimal voucherAmt = BigDecimal.ZERO;
		
		String voucherCode = "99";
		
		// Only the first row supplies the company for the voucher number, so rows from other
		// companies still share that number.
		VoucherSummaryDetailVO voucherDetail = voucherSummaryDetailVOList.get(0);
		
		// 获取凭证号
		String today = DateFormatUtils.format(new Date(), "yyyy/MM/dd");
		
		int seq = eacCommonService.getVoucherSeq(today, 0);
		
		VoucherRulePO rpo = new VoucherRulePO();
		
		rpo.setCompany(voucherDetail.getCompany());
		rpo.setVoucherCode(voucherCode);
		String voucherNo = EacUtils.genVoucherNo(rpo, today, seq);
		
		for (VoucherSummaryDetailVO voucherSummaryDetailVO : voucherSummaryDetailVOList) {
			VoucherSummaryDetailPO voucherSummaryDetail = new VoucherSummaryDetailPO();
			BeanUtils.copyProperties(voucherSummaryDetailVO, voucherSummaryDetail);
			voucherSummaryDetail.setId(uuid.format(uuid.uuid()));
			voucherSummaryDetail.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
			voucherSummaryDetail.setCurrency("CNY");
			voucherSummaryDetail.setVoucherNo(voucherNo);
			// Any flag other than exactly "DR", including null, is treated as credit and left out
			// of the total. For example, DR 30.00, DR 20.00 and CR 50.00 give a voucher amount of
			// 50.00.
			if("DR".equals(voucherSummaryDetail.getDcFlag())){
				voucherSummaryDetail.setRowNo("0");
				voucherSummaryDetail.setDcFlagName("DR-借");
				voucherAmt = voucherAmt.add(voucherSummaryDetail.getAmount());
			}else{
				voucherSummaryDetail.setRowNo("1");
				voucherSummaryDetail.setDcFlagName("CR-贷");
			}
			poList.add(voucherSummaryDetail);
		}
		// 保存主表信息
		VoucherSummaryPO po = new VoucherSummaryPO();
		po.setId(uuid.format(uuid.uuid()));
		po.setVoucherNo(voucherNo);
		po.setVoucherAmt(voucherAmt);
		po.setVoucherDate(DateFormatUtils.format(new Date(), "yyyy/MM/dd"));
		po.setVoucherCode(voucherCode);
		po.setStatus("0");
		po.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
		if(CollectionUtils.isNotEmpty(poList)){
			persistence.insert(poList);
		}
		return persistence.insert(po);
	}

}
