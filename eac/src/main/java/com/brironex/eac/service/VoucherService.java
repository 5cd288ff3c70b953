package com.brironex.eac.service;

import com.brironex.eac.vo.VoucherRuleVO;

import java.util.List;

import spc.webos.exception.AppException;

/**
 * @Title: VoucherService.java
 * @description: ************** 凭证服务类 ****************.
 */
public interface VoucherService {

	
	/**
	 * @Title: addVoucherRule
	 * @description: 新增凭证配置
	 * @param list
	 */
	List<Integer> addVoucherRule(List<VoucherRuleVO> list) throws AppException;
	
}
