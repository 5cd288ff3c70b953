package com.brironex.eac;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.brironex.eac.job.impl.BaseJobServiceImpl;
import com.brironex.eac.service.EacPersistenceService;

/**
 * Loads the module's context as the launcher does, on the PostgreSQL of eac.jdbc.url, with the
 * settlement files in a temporary folder and pages of two rows; every test starts on empty tables
 * and an empty folder.
 */
public abstract class EacTestBase {
	protected static final String TODAY = day(0);

	protected static final String USER = "U1";

	protected static Path gateway;

	protected static ClassPathXmlApplicationContext context;

	protected static JdbcTemplate jdbc;

	static {
		try {
			gateway = Files.createTempDirectory("bfb");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("eac.payment.gateway.url", gateway.toUri().toString());
		System.setProperty("eac.job.page.size", "2");
		context = new ClassPathXmlApplicationContext("eac-context.xml");
		jdbc = new JdbcTemplate(context.getBean(javax.sql.DataSource.class));
	}

	@BeforeEach
	void emptyTablesAndGateway() throws IOException {
		try (Stream<Path> files = Files.list(gateway)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.delete(file);
			}
		}
		jdbc.execute("truncate " + String.join(", ",
				jdbc.queryForList("select tablename from pg_tables where schemaname = 'public'", String.class)));
		jdbc.update("insert into brh_user (userId, realName, userType, certId, usableBalance) values (?, '张三', '1', 'C1', 1000)", USER);
	}

	protected static String day(int offset) {
		return DateFormatUtils.format(DateUtils.addDays(new Date(), offset), "yyyy/MM/dd");
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		return (T) context.getBean(name);
	}

	protected static EacPersistenceService persistence() {
		return bean("eacPersistenceService");
	}

	protected static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	protected static void runJob(String bean) throws Exception {
		BaseJobServiceImpl job = bean(bean);
		job.leader();
	}

	protected static void setAccountingDate(String date) {
		persistence().insert("AccountingDateInfoPO", map("accountingDate", date, "nextAccountingDate", day(1)));
	}

	/** Every transaction type in every check status maps to the given voucher code. */
	protected static void mapVouchers(String voucherCode) {
		for (String type : new String[] {"1001", "1002", "1024"}) {
			for (String status : new String[] {"1", "2", "30", "31", "4"}) {
				persistence().insert("VoucherTransMappingPO", map("transType", type, "status", status, "voucherCode", voucherCode));
			}
		}
	}

	/** A successful platform recharge (R) or withdrawal (P) of the user, with its account transaction. */
	protected static void platform(String direction, String orderNo, String amt, String date) {
		String table = "R".equals(direction) ? "brh_recharge" : "brh_withdraw";
		String type = "R".equals(direction) ? "1001" : "1002";
		jdbc.update("insert into " + table + " (orderNo, serialNo, userId, transType, transAmt, transDate, transTime, status)"
				+ " values (?, ?, ?, ?, ?, ?, '10:00:00', '10')", orderNo, "S" + orderNo, USER, type, new BigDecimal(amt), date);
		platformTrans(orderNo, type, direction, amt, date, "10");
	}

	protected static void platformTrans(String orderNo, String type, String direction, String amt, String date, String status) {
		jdbc.update("insert into brh_account_trans (id, orderNo, serialNo, userId, transType, direction, transAmt, transDate,"
				+ " transTime, status) values (?, ?, ?, ?, ?, ?, ?, ?, '10:00:00', ?)", "T" + orderNo, orderNo, "S" + orderNo,
				USER, type, direction, new BigDecimal(amt), date, status);
	}

	/** One line of the settlement file: eleven fixed-width fields, each after a one-character gap. */
	protected static String line(String orderNo, String type, String state, long fen, String date) {
		String d = date.replace("/", "");
		return String.format("%-64s|%-4s|%-8s|%-4s|%-64s|%-8s|%-18s|%-20s|%-20s|%-12s|%-2s", "Q" + orderNo, type, d, "",
				orderNo, d, fen, "", "B" + orderNo, 0, state);
	}

	protected static void bfbFile(String date, String... lines) throws IOException {
		Files.write(gateway.resolve("01_" + date.replace("/", "") + ".txt"),
				(String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Downloads, extracts and checks the current accounting date, with the merchant file recorded as done. */
	protected static void reconcile(String date) throws Exception {
		persistence().insert("BatchTaskDoneRecordPO", map("taskId", "downloadMerchantFile", "accountingDate", date, "isFinish", "1"));
		runJob("eacDownloadPaymentFileJobService");
		runJob("eacExtractBrhTransDataJobService");
		runJob("eacSystemAccountCheckJobService");
	}

	/**
	 * Today's day: R001 and P001 match; R002 is on the platform alone (30); R003 (with a failed
	 * platform transaction) and R004 are at BFB alone (31); P002 is on the platform alone (31),
	 * P003 at BFB alone (30); J001 is a points payment (01J) on both sides (31).
	 */
	protected static void reconcileToday() throws Exception {
		setAccountingDate(TODAY);
		mapVouchers("10");
		platform("R", "R001", "100.00", TODAY);
		platform("R", "R002", "50.00", TODAY);
		platform("P", "P001", "20.00", TODAY);
		platform("P", "P002", "15.00", TODAY);
		platform("P", "J001", "5.00", TODAY);
		platformTrans("R003", "1001", "R", "30.00", TODAY, "20");
		bfbFile(TODAY, line("R001", "02", "", 10000, TODAY), line("P001", "01", "", 2000, TODAY),
				line("R003", "02", "", 3000, TODAY), line("R004", "02", "", 4000, TODAY), line("P003", "01", "", 700, TODAY),
				line("J001", "01", "J", 500, TODAY));
		reconcile(TODAY);
	}

	protected static Map<String, Object> detail(String orderNo, String date) {
		return jdbc.queryForMap("select * from check_bill_detail where orderNo = ? and actCheckDate = ?", orderNo, date);
	}

	protected static List<Map<String, Object>> rows(String sql, Object... args) {
		return jdbc.queryForList(sql, args);
	}
}
