/*
 * Tests the review of a difference: an operator applies, then a checker agrees or rejects, and
 * each of the transaction types 1022, 1014 and 1024 takes its own path under service type 01. Each
 * test reconciles today, builds the request VOs through the helpers with operator op1 and checker
 * chk1, and reads the detail, user balance, disposal and voucher rows back. A transaction type
 * with no typed flow falls back to the single manual check.
 */
package com.brironex.eac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.service.BaseCheckService;
import com.brironex.eac.service.CheckService;
import com.brironex.eac.vo.ApplyInfoVo;
import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;

import spc.webos.exception.AppException;

/** S4 to S6: apply for review, agree in each of the three typed flows, and reject. */
class CheckServiceTest extends EacTestBase {

	/**
	 * Shared service bean from the context of EacTestBase.
	 */
	private final CheckService service = bean("eacCheckService");

	/**
	 * Id of an order's detail on today's check.
	 */
	private static String id(String orderNo) {
		return (String) detail(orderNo, TODAY).get("id");
	}

	/**
	 * Applies as operator op1 under service type 01 with an optional JSON string, returning what
	 * CheckService.apply returns: 0 when the detail waits for review, 1 when it was settled at
	 * once.
	 */
	private int apply(String orderNo, String transType, String json) {
		ApplyInfoVo vo = new ApplyInfoVo();
		vo.setId(id(orderNo));
		vo.setServiceType("01");
		vo.setTransType(transType);
		vo.setSysUserCode("op1");
		vo.setSysUserName("张工");
		return service.apply(vo, json);
	}

	/**
	 * Agrees as checker chk1, the id that assertAgreed expects on the detail and the disposal.
	 */
	private void agree(String orderNo, String transType) {
		CheckAgreeInfoVo vo = new CheckAgreeInfoVo();
		vo.setId(id(orderNo));
		vo.setServiceType("01");
		vo.setTransType(transType);
		vo.setSysUserCode("chk1");
		vo.setSysUserName("李审");
		service.agree(vo);
	}

	/**
	 * Rejects as chk1 with a fixed reason, which the test expects on the detail and later cleared.
	 */
	private void reject(String orderNo, String transType) {
		CheckRejectInfoVo vo = new CheckRejectInfoVo();
		vo.setId(id(orderNo));
		vo.setServiceType("01");
		vo.setTransType(transType);
		vo.setSysUserCode("chk1");
		vo.setReason("金额不符");
		service.reject(vo);
	}

	/**
	 * Asserts that the call throws AppException with the given return code.
	 */
	private static void assertCode(String code, Executable call) {
		assertEquals(code, assertThrows(AppException.class, call).getCode());
	}

	/**
	 * The detail is closed by the checker, with the vouchers of the system check and one more, and
	 * one disposal record, from the user's balance of 1000.00 to the one now.
	 */
	private static void assertAgreed(String orderNo, int vouchers) {
		Map<String, Object> detail = detail(orderNo, TODAY);
		assertEquals(List.of("4", "1", "chk1", TODAY), List.of(detail.get("status"), detail.get("checkStatus"),
				detail.get("checkerId"), detail.get("handleDate")));
		assertEquals(vouchers, jdbc.queryForObject("select count(*) from voucher_detail where checkBillDetailId = ?", Integer.class,
				detail.get("id")));
		// queryForMap needs exactly one disposal with handleStyle 2.
		Map<String, Object> disposal = jdbc.queryForMap("select * from difference_disposal_record where handleStyle = '2'");
		assertEquals(List.of(USER, "张三", "chk1", new BigDecimal("1000.00"), jdbc.queryForObject("select usableBalance from brh_user",
				BigDecimal.class)), List.of(disposal.get("userId"), disposal.get("realName"), disposal.get("checkerId"),
				disposal.get("preUsableBalance"), disposal.get("behindUsableBalance")));
	}

	@Test
	void applyWaitsForReviewAndOtherTypesFallBackToTheSingleCheck() throws Exception {
		reconcileToday();

		// R004, at BFB alone, needs a user to add the recharge, which the JSON supplies; the
		// detail waits with checkStatus 0.
		assertEquals(0, apply("R004", "1022", "{\"userId\":\"" + USER + "\"}"));
		Map<String, Object> detail = detail("R004", TODAY);
		assertEquals(List.of("0", USER, "op1", "张工"), List.of(detail.get("checkStatus"), detail.get("userId"),
				detail.get("operatorId"), detail.get("operatorName")));

		// 9999 has no typed flow, so the detail is checked at once and closed with status 4.
		assertEquals(1, apply("J001", "9999", null));
		assertEquals("4", detail("J001", TODAY).get("status"));
	}

	@Test
	void agreeAddsARechargeThePlatformMissed() throws Exception {
		reconcileToday();
		apply("R004", "1022", "{\"userId\":\"" + USER + "\"}");
		agree("R004", "1022");

		// Two vouchers: the system check's one and the one of the agreed add.
		assertAgreed("R004", 2);
		assertEquals(detail("R004", TODAY).get("brhTransId"), jdbc.queryForObject("select id from brh_transaction_record"
				+ " where orderNo = 'R004' and flag = '2'", String.class));
		// R004's 4000 fen, 40.00, is added: 1000.00 + 40.00 = 1040.00.
		assertEquals(new BigDecimal("1040.00"), jdbc.queryForObject("select usableBalance from brh_user", BigDecimal.class));
		assertEquals(1, jdbc.queryForObject("select handleNum from check_bill_result where direction = 'R'", Integer.class));
	}

	@Test
	void agreeCancelsARechargeTheGatewayNeverSettled() throws Exception {
		reconcileToday();
		apply("R002", "1014", null);
		agree("R002", "1014");

		// R002 was on the platform alone, so the recharge is taken back: 1000.00 - 50.00 = 950.00.
		assertAgreed("R002", 3);
		assertEquals(new BigDecimal("950.00"), jdbc.queryForObject("select usableBalance from brh_user", BigDecimal.class));
		Map<String, Object> disposal = jdbc.queryForMap("select * from difference_disposal_record");
		// The disposal's order number leads to a detail written by the agree, closed with 50.00,
		// its own platform record and one voucher.
		Map<String, Object> added = jdbc.queryForMap("select * from check_bill_detail where orderNo = ?", disposal.get("orderNo"));
		assertEquals(List.of("4", new BigDecimal("50.00")), List.of(added.get("status"), added.get("transAmt")));
		assertEquals(added.get("brhTransId"), jdbc.queryForObject("select id from brh_transaction_record where orderNo = ?",
				String.class, disposal.get("orderNo")));
		assertEquals(1, jdbc.queryForObject("select count(*) from voucher_detail where checkBillDetailId = ?", Integer.class, added.get("id")));
	}

	@Test
	void agreeReturnsAWithdrawal() throws Exception {
		reconcileToday();
		apply("P002", "1024", null);
		agree("P002", "1024");

		// P002's withdrawal gets a flag 2 platform record for today and counts as handled in
		// direction P.
		assertAgreed("P002", 3);
		assertEquals("2", jdbc.queryForObject("select flag from brh_transaction_record where orderNo = 'P002' and actCheckDate = ?"
				+ " and flag = '2'", String.class, TODAY));
		assertEquals(1, jdbc.queryForObject("select handleNum from check_bill_result where direction = 'P'", Integer.class));
	}

	@Test
	void rejectAndTheStatusChecksOfReview() throws Exception {
		reconcileToday();
		// The typed flow of service type 01 and type 1022, called directly.
		BaseCheckService add = bean("eacCheck011022Service");
		// Before any apply the detail does not wait for review, so reject and agree are both
		// refused.
		assertCode(EacRetCode.RECORD_STATUS_IS_NOT_WAIT_CHECK, () -> reject("R004", "1022"));
		assertCode(EacRetCode.RECORD_STATUS_IS_NOT_WAIT_CHECK, () -> agree("R004", "1022"));
		// An unknown id is refused.
		assertCode(EacRetCode.RECORD_ACT_CHECK_NOT_EXIST, () -> add.apply("{\"id\":\"none\"}"));

		apply("R004", "1022", null);
		// Once applied, the typed flow refuses a direct apply on the waiting detail.
		assertCode(EacRetCode.RECORD_NOT_TO_CHECK, () -> add.apply("{\"id\":\"" + id("R004") + "\"}"));
		reject("R004", "1022");
		Map<String, Object> detail = detail("R004", TODAY);
		// Rejecting sets checkStatus 2, keeps the reason and checker, and leaves the difference
		// open at 31.
		assertEquals(List.of("2", "金额不符", "chk1", "31"), List.of(detail.get("checkStatus"), detail.get("reason"),
				detail.get("checkerId"), detail.get("status")));

		// a rejected record may be applied for again, and the rejection is cleared
		apply("R004", "1022", null);
		assertEquals(List.of("0", ""), List.of(detail("R004", TODAY).get("checkStatus"), detail("R004", TODAY).get("reason")));
	}
}
