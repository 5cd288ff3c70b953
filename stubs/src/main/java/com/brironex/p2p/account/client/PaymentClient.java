package com.brironex.p2p.account.client;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.brironex.p2p.account.client.common.PaymentException;
import com.brironex.p2p.account.dto.SettlementRequest;
import com.brironex.p2p.account.dto.SettlementResponse;

/**
 * Stand-in for the BFB payment gateway's client. The gateway is a folder, reached by a file: or
 * http: URL, that holds one settlement file per check type and date, named
 * {checkTyp}_{txnDate}.txt (e.g. 01_20261217.txt), in UTF-8.
 */
public class PaymentClient {
	private final String serverUrl;

	private PaymentClient(String serverUrl) {
		this.serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
	}

	public static PaymentClient getInstance(String serverUrl) {
		return new PaymentClient(serverUrl);
	}

	/** B0 with the file's content; B5 when there is no file for that date; a failed read throws. */
	public SettlementResponse settlement(SettlementRequest request) throws PaymentException {
		String name = request.getCheckTyp() + "_" + request.getTxnDate() + ".txt";
		SettlementResponse response = new SettlementResponse();
		try (InputStream in = new URL(serverUrl + name).openStream()) {
			response.setFileContent(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			response.setRespCode("B0");
		} catch (FileNotFoundException e) {
			response.setRespCode("B5");
			response.setRespMsg("no settlement file " + name);
		} catch (IOException e) {
			throw new PaymentException("B9", e.getMessage(), e);
		}
		return response;
	}
}
