/*
 * Stores a batch of voucher output rules after checking each rule's eight segment values against
 * range rules. addVoucherRule refuses the batch if the first item's voucher code already has an
 * active rule. It then validates every item with checkVoucherRule before inserting the whole list
 * with status "1".
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.constant.EacRetCode;
import com.brironex.eac.model.CuxGlGrpdataCheckrulePO;
import com.brironex.eac.model.VoucherRulePO;
import com.brironex.eac.service.VoucherService;
import com.brironex.eac.vo.VoucherRuleVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;

/**
 * 凭证出参规则
 * 
 * @see VoucherRuleVO
 */
@Service("eacVoucherService")
public class VoucherServiceImpl extends BaseService implements VoucherService {

	/**
	 * 新增凭证规则
	 * 
	 * @see VoucherRuleVO
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public List<Integer> addVoucherRule(List<VoucherRuleVO> voucherRuleVoList) throws AppException {
		// REQUIRES_NEW runs this in its own transaction, apart from any caller's. A null or empty
		// list is refused with the same return code.
		if (voucherRuleVoList != null) {
			if (!voucherRuleVoList.isEmpty()) {
				VoucherRulePO queryPo = new VoucherRulePO();
				// Only the first item's voucher code is checked against rules with status "1".
				queryPo.setVoucherCode(voucherRuleVoList.get(0).getVoucherCode());
				queryPo.setStatus("1");
				VoucherRulePO rstPO = persistence.find(queryPo);
				if (rstPO != null) {
					throw new AppException(EacRetCode.VOUCHER_CODE_EXIST);
				}
				List<VoucherRulePO> poList = new ArrayList<>();
				for (VoucherRuleVO voucherRuleVO : voucherRuleVoList) {
					// Every item is validated before the insert, so one failing rule leaves
					// nothing written.
					checkVoucherRule(voucherRuleVO);
					VoucherRulePO po = new VoucherRulePO();
					BeanUtils.copyProperties(voucherRuleVO, po);
					po.setId(uuid.format(uuid.uuid()));// 主键
					po.setStatus("1");
					po.setInputDateTime(DateFormatUtils.format(new Date(), "yyyy/MM/dd HH:mm:ss"));
					poList.add(po);
				}
				return persistence.insert(poList);
			} else {
				throw new AppException(EacRetCode.ADD_VOUCHER_RULE_PARAM_IS_NULL);
			}
		} else {
			throw new AppException(EacRetCode.ADD_VOUCHER_RULE_PARAM_IS_NULL);
		}
	}
	
	/**
	 * 凭证配置信息合法性校验，段值落在任一规则区间内则报错
	 */
	private void checkVoucherRule(VoucherRuleVO vo) throws AppException {
		// The range rules are reloaded on every call, once per item in the batch; a null or empty
		// rule list lets every item pass.
		List<CuxGlGrpdataCheckrulePO> ruleList = persistence.get(new CuxGlGrpdataCheckrulePO());
		if (ruleList != null) {
			if (!ruleList.isEmpty()) {
				// Positions must line up with the rule segments in this order: company,
				// department, subject, subacct, product, channel, remark1, remark2.
				String[] segment = { vo.getCompany(), vo.getDepartment(), vo.getSubject(), vo.getSubacct(),
						vo.getProduct(), vo.getChannel(), vo.getRemark1(), vo.getRemark2() };
				log.info("本次新增的8个段值segment:[" + vo.getCompany() + "." + vo.getDepartment() + "." + vo.getSubject() + "."
						+ vo.getSubacct() + "." + vo.getProduct() + "." + vo.getChannel() + "." + vo.getRemark1() + "."
						+ vo.getRemark2() + "]");
				for (CuxGlGrpdataCheckrulePO rule : ruleList) {
					// Empty range segments become "0" for the low bound and "z" for the high
					// bound. Two passes are needed because one pass skips every other empty in a
					// run: "a...b" becomes "a.0..b", then "a.0.0.b".
					String low = rule.getSegmentsLow().replaceAll("\\.\\.", "\\.0\\.").replaceAll("\\.\\.", "\\.0\\.");
					String high = rule.getSegmentsHigh().replaceAll("\\.\\.", "\\.z\\.").replaceAll("\\.\\.", "\\.z\\.");
					// The first character is dropped before splitting, so a low value ".01..99"
					// becomes ".01.0.99" and splits into 01, 0 and 99.
					String[] segmentLow = low.substring(1).split("\\.");
					String[] segmentHigh = high.substring(1).split("\\.");
					boolean flag = false;
					// Comparison is lexicographic via String.compareTo. flag stays true only if
					// every position lies between its low and high bounds, and the first miss
					// stops the loop.
					for (int i = 0; i < segmentLow.length; i++) {
						if (segment[i].compareTo(segmentLow[i]) >= 0 && segment[i].compareTo(segmentHigh[i]) <= 0) {
							flag = true;
						} else {
							flag = false;
							break;
						}
					}
					// An item that lies inside any single range is refused, with that rule's line
					// id and error message.
					if (flag) {
						throw new AppException(EacRetCode.CMM_BIZ_ERR,
								"[" + rule.getRuleLineId() + "]" + rule.getErrorMessage());
					}
				}
			}
		}
	}
}
