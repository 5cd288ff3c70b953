/*
 * Routes approval actions to a Spring bean whose name is built from the request's service type and
 * transaction type. apply sends that bean a JSON payload, while agree and reject pass their
 * request objects straight through. Only apply has a fallback: when no bean exists for the type
 * pair, it runs the single-record check instead.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.service.ActCheckService;
import com.brironex.eac.service.BaseCheckService;
import com.brironex.eac.service.CheckService;
import com.brironex.eac.vo.ApplyInfoVo;
import com.brironex.eac.vo.CheckAgreeInfoVo;
import com.brironex.eac.vo.CheckRejectInfoVo;
import com.google.gson.Gson;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.stereotype.Service;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;
import spc.webos.util.SpringUtil;

@Service("eacCheckService")
public class CheckServiceImpl extends BaseService implements CheckService{

	/**
	 * Returns 0 when the typed service accepts the request; a type with no typed service falls
	 * back to the single-record check and returns its result. The typed service's own errors
	 * reach the caller.
	 */
	public int apply(ApplyInfoVo applyInfoVo,String json) throws AppException {
		Gson gson = new Gson();
		try {
			String newJson;
			// An unknown type pair makes the bean lookup throw NoSuchBeanDefinitionException
			// inside this try, which sends apply to the single-record check below.
			BaseCheckService service = getInstance(applyInfoVo.getServiceType(), applyInfoVo.getTransType());
			// Non-empty caller JSON keeps its own keys and gains the request's fields; otherwise
			// the whole request object is serialized.
			if (!StringUtils.isEmpty(json)) {
				@SuppressWarnings("unchecked")
				Map<String,String> map = gson.fromJson(json, Map.class);
				// These fields overwrite any keys of the same name in the caller's JSON.
				map.put("id", applyInfoVo.getId());
				map.put("serviceType", applyInfoVo.getServiceType());
				map.put("transType", applyInfoVo.getTransType());
				map.put("sysUserCode", applyInfoVo.getSysUserCode());
				map.put("sysUserName", applyInfoVo.getSysUserName());
				newJson = gson.toJson(map);
			}else{
				newJson =  gson.toJson(applyInfoVo);
			}
			service.apply(newJson);
			return 0;
		} catch (NoSuchBeanDefinitionException e) {
			log.info("调用eacActCheckService服务做单笔调账处理");
			// The fallback ignores the caller's JSON and uses only the record id.
			ActCheckService service = (ActCheckService) SpringUtil.APPCXT.getBean("eacActCheckService");
			return service.singleActCheck(applyInfoVo.getId());
		}
	}

	/**
	 * Unlike apply, an unknown type pair here lets the bean lookup exception reach the caller.
	 */
	public void agree(CheckAgreeInfoVo agreeVo) throws AppException {
		BaseCheckService service = getInstance(agreeVo.getServiceType(), agreeVo.getTransType());
		service.agree(agreeVo);
	}

	public void reject(CheckRejectInfoVo rejectVo) throws AppException {
		BaseCheckService service = getInstance(rejectVo.getServiceType(),rejectVo.getTransType());
		service.reject(rejectVo);
	}

	private BaseCheckService getInstance(String serviceType, String transType){
		log.info("审批接口服务：serviceType:["+serviceType+"],transType:["+transType+"]");
		// Parts are joined with no separator, e.g. "A" and "01" give "eacCheckA01Service"; a null
		// part becomes the text "null".
		return (BaseCheckService) SpringUtil.APPCXT.getBean("eacCheck" + serviceType + transType + "Service");
	}

}
