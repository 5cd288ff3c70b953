package com.brironex.eac.service;

import com.brironex.eac.vo.ActCheckInfoVO;

import org.hibernate.validator.constraints.NotEmpty;

import spc.webos.exception.AppException;

/**
 * @Title: ActCheckService.java
 * @description: ************** 对账服务类 ****************.
 */
public interface ActCheckService {

	/**
	 * 单笔对账
	 * 
	 * @param id 对账明细id
	 * @return int
	 * @throws AppException
	 */
	int singleActCheck(@NotEmpty String id) throws AppException;

	/**
	 * 批量对账
	 * 
	 * @param direction 收付方向 R=收款 P=付款
	 * @return int
	 * @throws AppException
	 */
	int batchActCheck(@NotEmpty String direction) throws AppException;
	
	/**
	 * 对账信息查询
	 * @param orderNo 订单号
	 * @return ActCheckInfoVO
	 * @throws AppException
	 */
	ActCheckInfoVO queryActCheckInfo(@NotEmpty String orderNo) throws AppException;
}
