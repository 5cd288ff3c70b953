/*
 * Serializable result of a scheduled job: isFinish is a string flag, 1 when the job finished and 0
 * when it did not, with msg giving the result text.
 */
package com.brironex.eac.vo;

import java.io.Serializable;

/**
 * 定时任务执行结果：isFinish 1 完成，0 未完成
 */
public class JobResultVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**完成标志*/
	private String isFinish;

	/**结果信息*/
	private String msg;

	public String getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
