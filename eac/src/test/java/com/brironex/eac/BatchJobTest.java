/*
 * Tests the four batch jobs, download of the settlement file, extraction of platform transactions,
 * system check and voucher summary, each run through its bean's leader(). Each test sets the
 * accounting date, seeds platform rows and a settlement file through EacTestBase, then checks the
 * data written and the batch_task_done_record row the job leaves for the date, whose isFinish and
 * remark tell whether it finished or why not.
 */
package com.brironex.eac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brironex.eac.constant.EacRetCode;

import spc.webos.exception.AppException;

/** J1 to J4: the batch jobs, each run through leader() as the launcher's job command does. */
class BatchJobTest extends EacTestBase {

	/**
	 * The one done-record row of a task on a date; queryForMap fails if the job wrote none or
	 * several.
	 */
	private static Map<String, Object> task(String taskId, String date) {
		return jdbc.queryForMap("select * from batch_task_done_record where taskId = ? and accountingDate = ?", taskId, date);
	}

	/**
	 * Status of an order's detail on today's check.
	 */
	private static String status(String orderNo) {
		return (String) detail(orderNo, TODAY).get("status");
	}

	@Test
	void downloadParsesTheSettlementFileAndARerunReplacesIt() throws Exception {
		setAccountingDate(TODAY);
		// a four-character type that starts with 02 is a collection too
		bfbFile(TODAY, line("R001", "0201", "", 12345, TODAY), line("P001", "01", "", 2000, TODAY),
				line("J001", "01", "J", 500, TODAY));
		// Run twice: the second run must replace the first, leaving one file row and three records
		// rather than doubling them.
		runJob("eacDownloadPaymentFileJobService");
		runJob("eacDownloadPaymentFileJobService");

		Map<String, Object> file = jdbc.queryForMap("select * from check_bill_file");
		// Collection: R001 alone, 12345 fen = 123.45.
		assertEquals(1, file.get("collectNum"));
		assertEquals(new BigDecimal("123.45"), file.get("collectAmt"));
		// Payment: P001's 2000 fen + J001's 500 fen = 25.00 over two lines.
		assertEquals(2, file.get("payNum"));
		assertEquals(new BigDecimal("25.00"), file.get("payAmt"));
		List<Map<String, Object>> records = rows("select * from bfb_transaction_record order by orderNo");
		assertEquals(3, records.size());
		// J001 sorts first; its type 01 and last field J give 01J, its 500 fen give 5.00, and it
		// links to the file row.
		assertEquals(List.of("J001", "P", "01J", new BigDecimal("5.00"), TODAY, file.get("id")), List.of(records.get(0).get("orderNo"),
				records.get(0).get("direction"), records.get(0).get("transType"), records.get(0).get("transAmt"),
				records.get(0).get("transDate"), records.get(0).get("checkBillFileId")));
		// R001, last in order, is a collection and so direction R.
		assertEquals("R", records.get(2).get("direction"));
		assertEquals("1", task("downloadPaymentFile", TODAY).get("isFinish"));
	}

	@Test
	void downloadWithoutAFileForTheDateIsNotFinished() throws Exception {
		setAccountingDate(TODAY);
		// No file was written for today.
		runJob("eacDownloadPaymentFileJobService");

		assertEquals("0", task("downloadPaymentFile", TODAY).get("isFinish"));
		// The remark gives the reason, and no file row is made.
		assertEquals("当日无代收付对账文件", task("downloadPaymentFile", TODAY).get("remark"));
		assertEquals(0, jdbc.queryForObject("select count(*) from check_bill_file", Integer.class));
	}

	@Test
	void extractCopiesThePlatformsSuccessfulTransactionsPageByPage() throws Exception {
		setAccountingDate(TODAY);
		platform("R", "R001", "100.00", TODAY);
		platform("R", "R002", "50.00", TODAY);
		platform("R", "R003", "30.00", TODAY);
		platform("P", "P001", "20.00", TODAY);
		// R009 lies on yesterday and must not be extracted.
		platform("R", "R009", "9.00", day(-1));
		// With pages of two rows set in EacTestBase, today's four rows take two pages.
		runJob("eacExtractBrhTransDataJobService");

		// Each of the four extracted records gets flag 1 and today's check date.
		assertEquals(List.of(Map.of("orderNo", "P001", "direction", "P", "flag", "1"), Map.of("orderNo", "R001", "direction", "R", "flag", "1"),
				Map.of("orderNo", "R002", "direction", "R", "flag", "1"), Map.of("orderNo", "R003", "direction", "R", "flag", "1")),
				rows("select orderNo as \"orderNo\", direction, flag from brh_transaction_record where actCheckDate = ? order by orderNo", TODAY));
		assertEquals("1", task("extractBrhTransData", TODAY).get("isFinish"));
	}

	@Test
	void systemCheckMatchesBothSidesAndMovesTheAccountingDateOn() throws Exception {
		reconcileToday();

		// Matched records get 2; of the differences, R002 and P003 get 30 and R003, R004, P002 and
		// J001 get 31.
		assertEquals(List.of("2", "2", "30", "31", "31", "31", "30", "31"), List.of(status("R001"), status("P001"), status("R002"),
				status("R003"), status("R004"), status("P002"), status("P003"), status("J001")));
		// A matched detail points at the platform record it matched.
		assertEquals(detail("R001", TODAY).get("brhTransId"), jdbc.queryForObject(
				"select id from brh_transaction_record where orderNo = 'R001'", String.class));
		Map<String, Object> in = jdbc.queryForMap("select * from check_bill_result where direction = 'R'");
		// Direction R: R001 matches for 100.00; R002, R003 and R004 differ for 50.00 + 30.00 +
		// 40.00 = 120.00, and the result flag is 0.
		assertEquals(List.of(1, new BigDecimal("100.00"), 3, new BigDecimal("120.00"), "0"), List.of(in.get("matchNum"),
				in.get("matchAmt"), in.get("notMatchNum"), in.get("notMatchAmt"), in.get("actCheckResult")));
		Map<String, Object> out = jdbc.queryForMap("select * from check_bill_result where direction = 'P'");
		// Direction P: P001 matches; P002, P003 and J001 differ for 15.00 + 7.00 + 5.00 = 27.00.
		assertEquals(List.of(1, 3, new BigDecimal("27.00")), List.of(out.get("matchNum"), out.get("notMatchNum"), out.get("notMatchAmt")));
		// one voucher for each platform record on entry, then one for each checked record
		assertEquals(13, jdbc.queryForObject("select count(*) from voucher_detail where actcheckDate = ?", Integer.class, TODAY));
		// The accounting date moves to tomorrow, and while differences remain open no manual check
		// record is written.
		assertEquals(day(1), jdbc.queryForObject("select accountingDate from accounting_date_info", String.class));
		assertEquals("1", task("systemAccountCheck", TODAY).get("isFinish"));
		assertEquals(0, jdbc.queryForObject("select count(*) from batch_task_done_record where taskId = 'manualAccountCheck'", Integer.class));
	}

	@Test
	void systemCheckWithoutDifferencesNeedsNoManualCheck() throws Exception {
		setAccountingDate(TODAY);
		mapVouchers("10");
		platform("R", "R001", "100.00", TODAY);
		bfbFile(TODAY, line("R001", "02", "", 10000, TODAY));
		reconcile(TODAY);

		// With R001 matched and nothing else open, the manual check is recorded at once as 3.
		assertEquals("3", task("manualAccountCheck", TODAY).get("isFinish"));
	}

	@Test
	void systemCheckOfADayWithBfbRecordsAloneRecordsThemAndMovesOn() throws Exception {
		setAccountingDate(TODAY);
		mapVouchers("10");
		bfbFile(TODAY, line("R004", "02", "", 4000, TODAY));
		reconcile(TODAY);

		// A day with BFB records alone still gets its detail and result row, and the accounting
		// date still moves on.
		assertEquals("31", status("R004"));
		assertEquals(1, jdbc.queryForObject("select notMatchNum from check_bill_result where direction = 'R'", Integer.class));
		assertEquals(day(1), jdbc.queryForObject("select accountingDate from accounting_date_info", String.class));
	}

	@Test
	void systemCheckWaitsForItsTasksAndIsRefusedAfterManualChecking() throws Exception {
		setAccountingDate(TODAY);
		// No task of the day is done, so the check stops with isFinish 0 and a remark naming
		// extractBrhTransData.
		runJob("eacSystemAccountCheckJobService");
		assertEquals("0", task("systemAccountCheck", TODAY).get("isFinish"));
		assertEquals("任务模块[extractBrhTransData]未执行", task("systemAccountCheck", TODAY).get("remark"));

		persistence().insert("BatchTaskDoneRecordPO", map("taskId", "manualAccountCheck", "accountingDate", TODAY, "isFinish", "1"));
		// Extraction is still missing, yet the remark now names the manual check, so a finished
		// manual check is tested first; the accounting date stays today.
		runJob("eacSystemAccountCheckJobService");
		assertEquals("已做人工对账，不能再做系统对账", task("systemAccountCheck", TODAY).get("remark"));
		assertEquals(TODAY, jdbc.queryForObject("select accountingDate from accounting_date_info", String.class));
	}

	/**
	 * Adds an active rule, status 1, for voucher code 10 with company C01; its id, RULEDR or
	 * RULECR, lets a test find or change it.
	 */
	private static void addRule(String dcFlag) {
		persistence().insert("VoucherRulePO", map("id", "RULE" + dcFlag, "voucherCode", "10", "dcFlag", dcFlag, "company", "C01", "status", "1"));
	}

	@Test
	void voucherSummarySumsTodaysVouchersPerCode() throws Exception {
		reconcileToday();
		addRule("DR");
		addRule("CR");
		// Running twice still leaves one summary row, so a rerun replaces the day's summary.
		runJob("eacVoucherSummaryJobService");
		runJob("eacVoucherSummaryJobService");

		Map<String, Object> summary = jdbc.queryForMap("select * from voucher_summary");
		// Expected number: C01, then 11, then yyMM from TODAY (characters two to six of yyyy/MM/dd
		// are yy/MM, and the slash is removed), then 00001.
		String voucherNo = "C0111" + TODAY.substring(2, 7).replace("/", "") + "00001";
		// The summary amount is the sum of every voucher detail of the day.
		assertEquals(List.of("10", voucherNo, jdbc.queryForObject("select sum(transAmt) from voucher_detail", BigDecimal.class)),
				List.of(summary.get("voucherCode"), summary.get("voucherNo"), summary.get("voucherAmt")));
		// One summary line per rule: CR at row 1 and DR at row 0.
		assertEquals(List.of(Map.of("dcFlag", "CR", "rowNo", "1", "voucherRuleId", "RULECR"), Map.of("dcFlag", "DR", "rowNo", "0", "voucherRuleId", "RULEDR")),
				rows("select dcFlag as \"dcFlag\", rowNo as \"rowNo\", voucherRuleId as \"voucherRuleId\" from voucher_summary_detail"
						+ " where voucherNo = ? order by dcFlag", voucherNo));
		// The summary is tied to all 13 vouchers of the system check.
		assertEquals(13, jdbc.queryForObject("select count(*) from voucher_trans_relation where vouchersummaryid = ?",
				Integer.class, summary.get("id")));
	}

	@Test
	void voucherSummaryKeepsNothingWhenACodeLacksRules() throws Exception {
		reconcileToday();
		addRule("DR");
		addRule("CR");
		runJob("eacVoucherSummaryJobService");
		// Deactivating the CR rule leaves code 10 with a debit rule alone.
		persistence().update("VoucherRulePO", map("id", "RULECR", "status", "0"));

		AppException e = assertThrows(AppException.class, () -> runJob("eacVoucherSummaryJobService"));
		assertEquals(EacRetCode.VOUCHER_RULE_NOT_EXIST, e.getCode());
		// the run's deletes are rolled back with it, so the earlier summary stays whole
		assertEquals(1, jdbc.queryForObject("select count(*) from voucher_summary", Integer.class));
		assertEquals(2, jdbc.queryForObject("select count(*) from voucher_summary_detail", Integer.class));
		assertTrue(jdbc.queryForObject("select count(*) from voucher_trans_relation", Integer.class) > 0);
	}
}
