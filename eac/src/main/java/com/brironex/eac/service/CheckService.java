package com.brironex.eac.service;

import com.brironex.eac.vo.ApplyInfoVo;
import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;

import spc.webos.exception.AppException;

/**
 * Review flow: apply submits a record for review, and agree or reject settles it. Only apply takes
 * the acting user code as its own argument.
 */
public interface CheckService {
	
	/**
	 * @Title: apply
	 * @description: 申请复核
	 * @param applyInfo
	 * @param sysUserCode
	 * @throws AppException
	 */
	int apply( ApplyInfoVo applyInfo, String sysUserCode ) throws AppException;
	
	/**
	 * @Title: agree
	 * @description: 复核同意
	 * @param agreeInfo
	 * @throws AppException
	 */
	void agree( CheckAgreeInfoVo agreeInfo ) throws AppException;
	
	/**
	 * @Title: reject
	 * @description: 复核拒绝
	 * @param rejectInfo
	 * @throws AppException
	 */
	void reject( CheckRejectInfoVo rejectInfo ) throws AppException;
}
