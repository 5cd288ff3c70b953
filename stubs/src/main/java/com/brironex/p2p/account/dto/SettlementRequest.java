package com.brironex.p2p.account.dto;

/**
 * Stand-in for the BFB payment gateway's settlement request: the transaction date (yyyyMMdd) and
 * the check type of the file asked for.
 */
public class SettlementRequest {
	private String txnDate;

	private String checkTyp;

	public String getTxnDate() {
		return txnDate;
	}

	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}

	public String getCheckTyp() {
		return checkTyp;
	}

	public void setCheckTyp(String checkTyp) {
		this.checkTyp = checkTyp;
	}
}
