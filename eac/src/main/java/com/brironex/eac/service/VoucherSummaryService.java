package com.brironex.eac.service;

import com.brironex.eac.vo.VoucherSummaryDetailVO;

import java.util.List;

import spc.webos.exception.AppException;

/**
 * @Title: VoucherSummaryService.java
 * @description: ************** 凭证汇总服务类 ****************.
 */
public interface VoucherSummaryService {


	
	/**
	 * @Title: addVoucherSummary
	 * @description: 新增凭证汇总
	 * @param list
	 */
	Integer addVoucherSummary(List<VoucherSummaryDetailVO> list) throws AppException;
	
}
