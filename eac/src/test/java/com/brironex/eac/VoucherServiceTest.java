/*
 * Checks voucher rule storage and manual voucher numbering, reading the stored rows back with
 * plain JDBC. The rule test seeds a segment check row so that one company fails the check, and
 * relies on a rejected batch storing nothing. The summary test adds two balanced manual vouchers
 * and checks their month-based numbers and line numbering.
 */
package com.brironex.eac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.service.VoucherService;
import com.brironex.eac.service.VoucherSummaryService;
import com.brironex.eac.vo.VoucherRuleVO;
import com.brironex.eac.vo.VoucherSummaryDetailVO;

import spc.webos.exception.AppException;

/** S7 and S8: voucher rules and manual vouchers. */
class VoucherServiceTest extends EacTestBase {

	/**
	 * Every rule built here has voucher code 20 and department 01, and only the side and company
	 * vary, so a DR and a CR rule in one list form the two sides of one voucher.
	 */
	private static VoucherRuleVO rule(String dcFlag, String company) {
		VoucherRuleVO vo = new VoucherRuleVO();
		vo.setVoucherCode("20");
		vo.setDcFlag(dcFlag);
		vo.setCompany(company);
		vo.setDepartment("01");
		return vo;
	}

	/**
	 * Each line has company 1000 and amount 50.00, which is how the queries below find the
	 * vouchers these lines make.
	 */
	private static VoucherSummaryDetailVO line(String dcFlag) {
		VoucherSummaryDetailVO vo = new VoucherSummaryDetailVO();
		vo.setDcFlag(dcFlag);
		vo.setCompany("1000");
		vo.setAmount(new BigDecimal("50.00"));
		return vo;
	}

	@Test
	void addVoucherRuleStoresActiveRulesThatPassTheSegmentCheck() {
		VoucherService service = bean("eacVoucherService");
		// With this range seeded, the test expects company 1500 to be refused with the rule line
		// id in brackets and its message, while company 2000 passes.
		jdbc.update("insert into cux_gl_grpdata_checkrule (rule_line_id, error_message, segments_low, segments_high)"
				+ " values ('L1', '公司段不可用', '.1000..', '.1999..')");

		AppException e = assertThrows(AppException.class, () -> service.addVoucherRule(List.of(rule("DR", "2000"), rule("CR", "1500"))));
		assertEquals(EacRetCode.CMM_BIZ_ERR, e.getCode());
		assertEquals(EacRetCode.CMM_BIZ_ERR + ":[L1]公司段不可用", e.getMessage());
		// No rows are expected after the refusal, so the DR rule with the valid company 2000 is
		// not stored either.
		assertEquals(0, jdbc.queryForObject("select count(*) from voucher_rule", Integer.class));

		assertEquals(List.of(1, 1), service.addVoucherRule(List.of(rule("DR", "2000"), rule("CR", "2000"))));
		// Both rules are expected to be stored as active (status 1) under code 20.
		assertEquals(List.of("CR", "DR"), jdbc.queryForList("select dcFlag from voucher_rule where voucherCode = '20' and status = '1'"
				+ " order by dcFlag", String.class));
		// A second add under voucher code 20, which is already stored, must fail with
		// VOUCHER_CODE_EXIST.
		e = assertThrows(AppException.class, () -> service.addVoucherRule(List.of(rule("DR", "2000"))));
		assertEquals(EacRetCode.VOUCHER_CODE_EXIST, e.getCode());
		e = assertThrows(AppException.class, () -> service.addVoucherRule(List.of()));
		assertEquals(EacRetCode.ADD_VOUCHER_RULE_PARAM_IS_NULL, e.getCode());
	}

	@Test
	void addVoucherSummaryNumbersEachManualVoucherInTheMonthsSequence() {
		VoucherSummaryService service = bean("eacVoucherSummaryService");
		service.addVoucherSummary(List.of(line("DR"), line("CR")));
		service.addVoucherSummary(List.of(line("DR"), line("CR")));

		// The expected prefix is 100011 followed by characters 2 to 6 of TODAY without the slash,
		// which for a yyyy/MM/dd date leaves yyMM.
		String prefix = "100011" + TODAY.substring(2, 7).replace("/", "");
		// The two calls are expected to get consecutive five-digit sequence numbers, 00001 and
		// then 00002, under voucher code 99.
		assertEquals(List.of(prefix + "00001", prefix + "00002"), jdbc.queryForList("select voucherNo from voucher_summary"
				+ " where voucherCode = '99' and voucherAmt = 50 order by voucherNo", String.class));
		// The detail rows are expected to be numbered from 0 in list order, so the second
		// voucher's DR and CR lines get 0 and 1.
		assertEquals(List.of("0", "1"), jdbc.queryForList("select rowNo from voucher_summary_detail where voucherNo = ?"
				+ " order by rowNo", String.class, prefix + "00002"));
		AppException e = assertThrows(AppException.class, () -> service.addVoucherSummary(List.of()));
		assertEquals(EacRetCode.ADD_MANVOUCHER_SUMMARYDETAIL_IS_NULL, e.getCode());
	}
}
