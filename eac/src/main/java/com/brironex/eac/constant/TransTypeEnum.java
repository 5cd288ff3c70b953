package com.brironex.eac.constant;

/**
 * 邦付宝对账文件交易码与示例平台交易类型的对应关系
 */
public enum TransTypeEnum {
	/** 充值 */
	RECHARGE("02", "1001"),
	/** 提现 */
	WITHDRAW("01", "1002"),
	/** 积分 */
	INTEGRAL("01J", "1024");

	private final String code;

	private final String transType;

	TransTypeEnum(String code, String transType) {
		this.code = code;
		this.transType = transType;
	}

	/**
	 * The platform's four-digit type of a settlement file code, or null for an unknown code.
	 */
	public static String getTransType(String code) {
		for (TransTypeEnum type : values()) {
			if (type.code.equals(code)) {
				return type.transType;
			}
		}
		return null;
	}
}
