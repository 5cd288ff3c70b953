package com.brironex.p2p.account.dto;

/**
 * Stand-in for the BFB payment gateway's settlement response: B0 with the file's content, or
 * another code with its message.
 */
public class SettlementResponse {
	private String respCode;

	private String respMsg;

	private String fileContent;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getFileContent() {
		return fileContent;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}
