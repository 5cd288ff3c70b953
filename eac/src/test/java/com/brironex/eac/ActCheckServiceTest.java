/*
 * Tests the manual check service: the merged view of a detail, a check of one difference and a
 * batch check of every open difference of a direction. Each test first reconciles through the real
 * jobs, with reconcileToday or with reconcileTwoDays for a second day, then calls the
 * eacActCheckService bean and reads check_bill_detail, brh_user, difference_disposal_record,
 * voucher_detail and batch_task_done_record back from the database.
 */
package com.brironex.eac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.service.ActCheckService;
import com.brironex.eac.vo.ActCheckInfoVO;

import spc.webos.exception.AppException;

/** S1 to S3: the check information and the single and batch manual checks. */
class ActCheckServiceTest extends EacTestBase {

	/**
	 * Taken from the Spring context that EacTestBase loads once, so every test uses this instance
	 * over tables truncated before each test.
	 */
	private final ActCheckService service = bean("eacActCheckService");

	/**
	 * Usable balance of test user U1, which starts each test at 1000.
	 */
	private static BigDecimal balance() {
		return jdbc.queryForObject("select usableBalance from brh_user where userId = ?", BigDecimal.class, USER);
	}

	/**
	 * isFinish of the manualAccountCheck task for a date; the tests expect 2 while other
	 * differences of the day stay open and 1 once the day's only difference is settled.
	 */
	private static String manualCheck(String date) {
		return jdbc.queryForObject("select isFinish from batch_task_done_record where taskId = 'manualAccountCheck'"
				+ " and accountingDate = ?", String.class, date);
	}

	/**
	 * Today, then tomorrow, when BFB settles R002, the platform's recharge of today, beside a match
	 * and the given lines.
	 */
	private static void reconcileTwoDays(String... lines) throws Exception {
		reconcileToday();
		platform("R", "R005", "10.00", day(1));
		// Tomorrow's file: R005 matches the platform's 10.00 (1000 fen), and R002 at 5000 fen,
		// 50.00, is the twin of today's platform-only R002; the given lines follow.
		bfbFile(day(1), Stream.concat(Stream.of(line("R005", "02", "", 1000, day(1)), line("R002", "02", "", 5000, day(1))),
				Stream.of(lines)).toArray(String[]::new));
		// Works because today's system check moved the accounting date on to tomorrow, so tomorrow
		// is the date the jobs now process.
		reconcile(day(1));
	}

	@Test
	void queryActCheckInfoMergesBothSidesAndTheUser() throws Exception {
		reconcileToday();

		// R002 is on the platform alone; it is shown as type 1014 taking 50.00 off, so the last
		// usable balance is 1000.00 - 50.00 = 950.00.
		ActCheckInfoVO info = service.queryActCheckInfo("R002");
		assertEquals(List.of("R", "1014", "-50.00", new BigDecimal("950.00"), "张三", "R002"), List.of(info.getDirection(),
				info.getTransType(), info.getTransAmt(), info.getLastUsableBalance(), info.getRealName(), info.getBrhOrderNo()));
		// J001, the points payment, is shown as 1024 adding 5.00: 1000.00 + 5.00 = 1005.00.
		info = service.queryActCheckInfo("J001");
		assertEquals(List.of("1024", "+5.00", new BigDecimal("1005.00")), List.of(info.getTransType(), info.getTransAmt(),
				info.getLastUsableBalance()));
		// a payment at BFB alone is taken off the user that its detail names
		persistence().update("CheckBillDetailPO", map("id", detail("P003", TODAY).get("id"), "userId", USER));
		// P003's 700 fen, 7.00, gives 1000.00 - 7.00 = 993.00.
		info = service.queryActCheckInfo("P003");
		assertEquals(List.of("-7.00", new BigDecimal("993.00")), List.of(info.getTransAmt(), info.getLastUsableBalance()));
		// points at BFB alone, with no user anywhere, have no balance
		jdbc.update("insert into bfb_transaction_record (id, orderNo, transType, direction, transAmt) values ('B1', 'J002', '01J', 'P', 3)");
		info = service.queryActCheckInfo("J002");
		assertEquals(Arrays.asList("+3.00", null), Arrays.asList(info.getTransAmt(), info.getLastUsableBalance()));
		// A matched record shows the amount 0 and the balance unchanged.
		info = service.queryActCheckInfo("R001");
		assertEquals(List.of("0", new BigDecimal("1000.00")), List.of(info.getTransAmt(), info.getLastUsableBalance()));
	}

	@Test
	void singleCheckDisposesADifferenceOnThePlatform() throws Exception {
		reconcileToday();
		String id = (String) detail("R003", TODAY).get("id");

		// R003 is at BFB alone because its platform transaction failed; the check credits 30.00 to
		// U1, 1000.00 to 1030.00, writes a flag 2 platform record that the detail points at, one
		// voucher and one disposal record, and counts one handled record for direction R.
		assertEquals(1, service.singleActCheck(id));
		Map<String, Object> detail = detail("R003", TODAY);
		assertEquals(List.of("4", "1", TODAY, USER), List.of(detail.get("status"), detail.get("actCheckStatus"),
				detail.get("handleDate"), detail.get("userId")));
		assertEquals(new BigDecimal("1030.00"), balance());
		assertEquals(detail.get("brhTransId"), jdbc.queryForObject("select id from brh_transaction_record where orderNo = 'R003'"
				+ " and flag = '2'", String.class));
		Map<String, Object> disposal = jdbc.queryForMap("select * from difference_disposal_record where orderNo = 'R003'");
		assertEquals(List.of(new BigDecimal("30.00"), new BigDecimal("1000.00"), new BigDecimal("1030.00")), List.of(
				disposal.get("transAmt"), disposal.get("preUsableBalance"), disposal.get("behindUsableBalance")));
		assertEquals(1, jdbc.queryForObject("select count(*) from voucher_detail where checkBillDetailId = ?", Integer.class, id));
		assertEquals(1, jdbc.queryForObject("select handleNum from check_bill_result where direction = 'R'", Integer.class));
		// Other differences of today are still open, so the manual check stays at 2.
		assertEquals("2", manualCheck(TODAY));

		// A second check of the closed detail is refused with the done code.
		AppException e = assertThrows(AppException.class, () -> service.singleActCheck(id));
		assertEquals(EacRetCode.RECORD_DIFFERENCE_IS_DONE, e.getCode());
	}

	@Test
	void singleCheckMergesADifferenceWithItsTwin() throws Exception {
		reconcileTwoDays();

		// Checking tomorrow's BFB-only R002 closes it with today's platform-only R002: both become
		// 4, they share today's platform record, the disposal moves 0.00 and the balance stays
		// 1000.00.
		assertEquals(1, service.singleActCheck((String) detail("R002", day(1)).get("id")));
		assertEquals(List.of("4", "4"), jdbc.queryForList("select status from check_bill_detail where orderNo = 'R002'", String.class));
		Map<String, Object> today = detail("R002", day(1));
		assertEquals(detail("R002", TODAY).get("brhTransId"), today.get("brhTransId"));
		assertEquals(new BigDecimal("0.00"), jdbc.queryForObject("select transAmt from difference_disposal_record"
				+ " where orderNo = 'R002'", BigDecimal.class));
		assertEquals(new BigDecimal("1000.00"), balance());
		// tomorrow's only difference is settled, so its manual check is finished
		assertEquals("1", manualCheck(day(1)));
	}

	@Test
	void batchCheckSettlesEveryOpenDifferenceOfADirection() throws Exception {
		// BFB settles P002, the platform's withdrawal of today, tomorrow, and P004, which the platform failed
		platformTrans("P004", "1002", "P", "7.00", day(1), "20");
		// P002 (1500 fen, 15.00) and P004 (700 fen, 7.00) reach BFB tomorrow.
		reconcileTwoDays(line("P002", "01", "", 1500, day(1)), line("P004", "01", "", 700, day(1)));

		// R002 merged with its twin (2) and R003 disposed (1); R004, recharge add, waits for review
		assertEquals(3, service.batchActCheck("R"));
		assertEquals(List.of("R002", "R002", "R003"), jdbc.queryForList("select orderNo from check_bill_detail where status = '4'"
				+ " order by orderNo", String.class));
		assertEquals("31", detail("R004", TODAY).get("status"));
		// The R batch leaves direction P alone, so P002 keeps 31 until the P batch.
		assertEquals("31", detail("P002", TODAY).get("status"));
		// The disposal of R003 runs from 1000.00 to 1030.00, as in the single check.
		Map<String, Object> disposal = jdbc.queryForMap("select * from difference_disposal_record where orderNo = 'R003'");
		assertEquals(List.of(new BigDecimal("1000.00"), new BigDecimal("1030.00")), List.of(disposal.get("preUsableBalance"),
				disposal.get("behindUsableBalance")));
		// P002 merged with its twin and P004 taken off the user (1); P003, at BFB alone with no user,
		// is refused by the platform
		assertEquals(3, service.batchActCheck("P"));
		// Ordered by order number, P002's two details come first; P003 stays 30.
		assertEquals(List.of("4", "4", "30", "4"), jdbc.queryForList("select status from check_bill_detail where orderNo in"
				+ " ('P002', 'P003', 'P004') order by orderNo", String.class));
		// 1030.00 after the R batch less P004's 7.00 gives 1023.00; merging P002 moves no money.
		assertEquals(new BigDecimal("1023.00"), balance());
		// A direction with no open differences settles none and returns 0.
		assertEquals(0, service.batchActCheck("X"));
	}
}
