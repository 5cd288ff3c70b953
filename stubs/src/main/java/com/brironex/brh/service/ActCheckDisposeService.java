package com.brironex.brh.service;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.StringUtils;

import com.brironex.brh.vo.DisposeApplyInfoVO;
import com.brironex.brh.vo.DisposeResultVO;

/**
 * Stand-in for the BRH platform's difference disposal, over the platform's tables of
 * brh-schema.sql: it moves the user's usable balance by the amount and records an account
 * transaction in status 10 for it.
 */
public class ActCheckDisposeService {
	private final JdbcTemplate jdbc;

	public ActCheckDisposeService(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/**
	 * The user is the one given, else the one of the order's transaction. The amount's sign is
	 * not relied on: type 1014 takes it off, 1022 and 1024 add it; any other type reverses an
	 * order that the platform holds in success (R is taken off, P given back) and applies one
	 * that it does not (R adds, P takes off). The transaction takes the order's own number when
	 * the platform has no transaction of that order, else a new one.
	 */
	public DisposeResultVO DifferenceDispose(DisposeApplyInfoVO apply) {
		DisposeResultVO result = new DisposeResultVO();
		List<Map<String, Object>> orderTrans = jdbc.queryForList("select userId, status from brh_account_trans"
				+ " where orderNo = ?", apply.getOrderNo());
		String userId = StringUtils.hasText(apply.getUserId()) ? apply.getUserId()
				: orderTrans.isEmpty() ? null : (String) orderTrans.get(0).get("userId");
		String type = String.valueOf(apply.getTransType());
		boolean held = orderTrans.stream().anyMatch(trans -> "10".equals(trans.get("status")));
		boolean takeOff = type.equals("1014") || !type.matches("1022|1024") && held == "R".equals(apply.getDirection());
		BigDecimal amount = takeOff ? apply.getTransAmt().abs().negate() : apply.getTransAmt().abs();
		if (userId == null || jdbc.update("update brh_user set usableBalance = usableBalance + ? where userId = ?",
				amount, userId) == 0) {
			result.setResultCode("N");
			result.setErrMsg("unknown user [" + userId + "] of order [" + apply.getOrderNo() + "]");
			return result;
		}
		String orderNo = orderTrans.isEmpty() ? apply.getOrderNo() : newNo();
		Date now = new Date();
		jdbc.update("insert into brh_account_trans (id, orderNo, serialNo, userId, transType, direction, transAmt,"
				+ " transDate, transTime, status) values (?, ?, ?, ?, ?, ?, ?, ?, ?, '10')", newNo(), orderNo, newNo(),
				userId, apply.getTransType(), apply.getDirection(), apply.getTransAmt(),
				new SimpleDateFormat("yyyy/MM/dd").format(now), new SimpleDateFormat("HH:mm:ss").format(now));
		result.setResultCode("Y");
		result.setNewOrderNo(orderNo);
		return result;
	}

	private static String newNo() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
	}
}
