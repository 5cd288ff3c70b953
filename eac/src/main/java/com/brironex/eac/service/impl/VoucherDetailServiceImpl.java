/*
 * Builds one voucher row for a detail record and appends it to the caller's list without saving
 * it, so callers must insert the list themselves.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.constant.TransTypeEnum;
import com.brironex.eac.model.CheckBillDetailPO;
import com.brironex.eac.model.VoucherDetailPO;
import com.brironex.eac.service.CommonService;
import com.brironex.eac.service.VoucherDetailService;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import spc.webos.service.BaseService;

@Service("eacVoucherDetailService")
public class VoucherDetailServiceImpl extends BaseService implements VoucherDetailService {
	
	@Autowired
	private CommonService eacCommonService;

	@Override
	public void createVoucherDetail(List<VoucherDetailPO> vList, CheckBillDetailPO po) {
		// One Date gives both the voucher date and the input time, so the two always agree.
		Date today = new Date();
		VoucherDetailPO voucherPO = new VoucherDetailPO();
		voucherPO.setActcheckDate(DateFormatUtils.format(today, "yyyy/MM/dd"));
		voucherPO.setId(uuid.format(uuid.uuid()));
		//是否为有凭证的那个订单
		if("TX2016112010111015".equals(po.getOrderNo())){
			log.info("来了");
		}
		voucherPO.setOrderNo(po.getOrderNo());
		voucherPO.setSerialNo(po.getSerialNo());
		voucherPO.setTransAmt(po.getTransAmt());
		// The voucher points to the detail by id, so the detail must already hold its final id
		// when passed in.
		voucherPO.setCheckBillDetailId(po.getId());
		voucherPO.setInputDateTime(DateFormatUtils.format(today, "yyyy/MM/dd HH:mm:ss"));
		//查询凭证名称编码
		String transType=po.getTransType();
		// Type codes shorter than four characters are first mapped through TransTypeEnum.
		// transType must not be null, since length() is called on it.
		if(transType.length()<4) {
			transType = TransTypeEnum.getTransType(po.getTransType());
		}
		// The code depends on the detail's status as well as its type, so callers set the status
		// before calling.
		String voucherCode = eacCommonService.getVoucherCode(transType,po.getStatus());
		voucherPO.setVoucherCode(voucherCode);//凭证名称一致，编码需要查询设置
		vList.add(voucherPO);
	}
}
