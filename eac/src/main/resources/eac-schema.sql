-- The eac module's tables, one per model class; the column names are the model's field names.
-- Dates and times are text (yyyy/MM/dd, yyyy/MM/dd HH:mm:ss), amounts numeric(18,2).
CREATE TABLE IF NOT EXISTS accounting_date_info (
	accountingDate text,
	nextAccountingDate text,
	updateTime text
);
CREATE TABLE IF NOT EXISTS batch_task_done_record (
	taskId text,
	accountingDate text,
	isFinish text,
	remark text,
	startDateTime text,
	endDateTime text,
	PRIMARY KEY (taskId, accountingDate)
);
CREATE TABLE IF NOT EXISTS check_bill_file (
	id text PRIMARY KEY,
	actCheckDate text,
	checkBillFileType text,
	collectNum integer,
	collectAmt numeric(18,2),
	payNum integer,
	payAmt numeric(18,2),
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS bfb_transaction_record (
	id text PRIMARY KEY,
	checkBillFileId text,
	actCheckDate text,
	orderNo text,
	serialNo text,
	transType text,
	direction text,
	transAmt numeric(18,2),
	serviceCharge numeric(18,2),
	transDate text,
	transTime text,
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS brh_transaction_record (
	id text PRIMARY KEY,
	actCheckDate text,
	orderNo text,
	serialNo text,
	userId text,
	transType text,
	direction text,
	transAmt numeric(18,2),
	transDate text,
	transTime text,
	status text,
	flag text,
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS check_bill_detail (
	id text PRIMARY KEY,
	actCheckDate text,
	orderNo text,
	serialNo text,
	userId text,
	transType text,
	direction text,
	transAmt numeric(18,2),
	transDate text,
	transTime text,
	brhTransId text,
	bfbTransId text,
	status text,
	actCheckStatus text,
	checkStatus text,
	operatorId text,
	operatorName text,
	checkerId text,
	checkerName text,
	reason text,
	handleDate text,
	inputDateTime text,
	updateDateTime text
);
CREATE TABLE IF NOT EXISTS check_bill_result (
	id text PRIMARY KEY,
	actCheckDate text,
	direction text,
	sumNum integer,
	notMatchNum integer,
	matchNum integer,
	handleNum integer,
	sumAmt numeric(18,2),
	notMatchAmt numeric(18,2),
	matchAmt numeric(18,2),
	handleAmt numeric(18,2),
	actCheckResult text,
	inputDateTime text,
	updateDateTime text
);
CREATE TABLE IF NOT EXISTS difference_disposal_record (
	id text PRIMARY KEY,
	orderNo text,
	userId text,
	realName text,
	direction text,
	transType text,
	transAmt numeric(18,2),
	origTransAmt numeric(18,2),
	transDate text,
	transTime text,
	preUsableBalance numeric(18,2),
	behindUsableBalance numeric(18,2),
	handleStyle text,
	checkerId text,
	checkerName text,
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS voucher_type (
	code text PRIMARY KEY,
	name text
);
CREATE TABLE IF NOT EXISTS voucher_trans_mapping (
	transType text,
	status text,
	voucherCode text,
	PRIMARY KEY (transType, status)
);
CREATE TABLE IF NOT EXISTS voucher_rule (
	id text PRIMARY KEY,
	voucherCode text,
	dcFlag text,
	company text,
	department text,
	subject text,
	subacct text,
	product text,
	channel text,
	remark1 text,
	remark2 text,
	status text,
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS cux_gl_grpdata_checkrule (
	rule_line_id text PRIMARY KEY,
	error_message text,
	sob_id text,
	segments_low text,
	segments_high text
);
CREATE TABLE IF NOT EXISTS voucher_detail (
	id text PRIMARY KEY,
	checkBillDetailId text,
	voucherCode text,
	actcheckDate text,
	orderNo text,
	serialNo text,
	transAmt numeric(18,2),
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS voucher_summary (
	id text PRIMARY KEY,
	voucherNo text,
	voucherCode text,
	voucherAmt numeric(18,2),
	voucherDate text,
	status text,
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS voucher_summary_detail (
	id text PRIMARY KEY,
	voucherNo text,
	voucherRuleId text,
	currency text,
	rowNo text,
	dcFlag text,
	dcFlagName text,
	company text,
	companyName text,
	department text,
	departmentName text,
	subject text,
	subjectName text,
	subacct text,
	subacctName text,
	product text,
	productName text,
	channel text,
	channelName text,
	remark1 text,
	remark2 text,
	digest text,
	amount numeric(18,2),
	inputDateTime text
);
CREATE TABLE IF NOT EXISTS voucher_trans_relation (
	vouchersummaryid text,
	checkBillDetailId text,
	orderNo text
);
