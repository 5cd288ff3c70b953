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
	 * @param orderNo 订单唯一id
	 * @return int
	 * @throws AppException
	 */
	int singleActCheck(@NotEmpty String orderNo) throws AppException;

	/**
	 * 批量对账
	 * 
	 * @param batchNo 批次号
	 * @return int
	 * @throws AppException
	 */
	int batchActCheck(@NotEmpty String batchNo) throws AppException;
	
	/**
	 * 对账信息查询
	 * @param serialNo 流水号
	 * @return ActCheckInfoVO
	 * @throws AppException
	 */
	ActCheckInfoVO queryActCheckInfo(@NotEmpty String serialNo) throws AppException;
}
