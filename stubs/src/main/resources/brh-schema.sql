-- Stand-in for the BRH platform's tables that eac reads: its users, its successful recharges and
-- withdrawals, and its account transactions (status 10 is success). Dates are yyyy/MM/dd text.
CREATE TABLE IF NOT EXISTS brh_user (
	userId text PRIMARY KEY,
	realName text,
	userType text,
	certId text,
	usableBalance numeric(18,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS brh_recharge (
	orderNo text PRIMARY KEY,
	serialNo text,
	userId text,
	transType text,
	transAmt numeric(18,2),
	transDate text,
	transTime text,
	status text
);
CREATE TABLE IF NOT EXISTS brh_withdraw (
	orderNo text PRIMARY KEY,
	serialNo text,
	userId text,
	transType text,
	transAmt numeric(18,2),
	transDate text,
	transTime text,
	status text
);
CREATE TABLE IF NOT EXISTS brh_account_trans (
	id text PRIMARY KEY,
	orderNo text,
	serialNo text,
	userId text,
	transType text,
	direction text,
	transAmt numeric(18,2),
	transDate text,
	transTime text,
	status text
);
