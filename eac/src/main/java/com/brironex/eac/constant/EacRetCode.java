/*
 * Holds the reconciliation module's return codes as string constants, grouped by prefix: EAC00 for
 * a general business failure, EAC01 for check records and their review, EAC02 for voucher rules
 * and manual vouchers.
 */
package com.brironex.eac.constant;

/**
 * 对账模块返回码
 */
public class EacRetCode {
	/**
	 * Private and empty, so no instance can be made; callers read the constants through the class.
	 */
	private EacRetCode() {
	}

	/** 业务处理失败，原因见信息 */
	public static final String CMM_BIZ_ERR = "EAC0001";
	/** 对账记录不存在 */
	public static final String RECORD_ACT_CHECK_NOT_EXIST = "EAC0101";
	/** 差异已处理 */
	public static final String RECORD_DIFFERENCE_IS_DONE = "EAC0102";
	/** 记录待复核或已复核，不能申请复核 */
	public static final String RECORD_NOT_TO_CHECK = "EAC0103";
	/** 记录不是待复核状态 */
	public static final String RECORD_STATUS_IS_NOT_WAIT_CHECK = "EAC0104";
	/** 差异处理后的交易记录不存在 */
	public static final String RECORD_DISPOSAL_NOT_EXIST = "EAC0105";
	/** 用户不存在 */
	public static final String RECORD_USER_NOT_EXIST = "EAC0106";
	/** 凭证规则不存在 */
	public static final String VOUCHER_RULE_NOT_EXIST = "EAC0201";
	/** 凭证类型已存在 */
	public static final String VOUCHER_CODE_EXIST = "EAC0202";
	/** 新增凭证规则参数为空 */
	public static final String ADD_VOUCHER_RULE_PARAM_IS_NULL = "EAC0203";
	/** 新增手工凭证明细为空 */
	public static final String ADD_MANVOUCHER_SUMMARYDETAIL_IS_NULL = "EAC0204";
}
