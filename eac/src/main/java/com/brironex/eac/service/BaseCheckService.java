/*
 * Declares three check operations: apply by BFB order number, and agree or reject with their info
 * objects; each may throw AppException.
 */
package com.brironex.eac.service;

import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;

import spc.webos.exception.AppException;

public interface BaseCheckService {
    void apply(String bfbOrderNo) throws AppException;

    void agree(CheckAgreeInfoVo checkAgreeInfo) throws AppException;

    void reject(CheckRejectInfoVo checkRejectInfo) throws AppException;
}
