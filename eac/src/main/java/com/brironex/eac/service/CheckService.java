package com.brironex.eac.service;

import com.brironex.eac.vo.ApplyInfoVo;
import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;

import spc.webos.exception.AppException;

/**
 * Review flow: apply submits a record for review, and agree or reject settles it. Only apply takes
 * a second argument: further fields of the request as JSON.
 */
public interface CheckService {
	
	/**
	 * @Title: apply
	 * @description: 申请复核
	 * @param applyInfo
	 * @param json
	 * @throws AppException
	 */
	int apply( ApplyInfoVo applyInfo, String json ) throws AppException;
	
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
