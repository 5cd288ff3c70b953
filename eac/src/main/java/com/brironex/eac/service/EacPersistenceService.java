package com.brironex.eac.service;

import java.util.List;
import java.util.Map;

import spc.webos.exception.AppException;

/**
 * @Title: EacPersistenceService.java
 * @description: ************** 持久化服务类 ****************.
 */
public interface EacPersistenceService {
	
	/**
	 * @Title: update
	 * @description: 用来单个update
	 * @param clazz
	 * @param map
	 * @param where  与查询区分开的字段集合
	 * @throws AppException
	 */
	int update(String clazz, Map<String, Object> map,
			String[] where) throws AppException;

	/**
	 * @Title: update
	 * @description: 用来批量update
	 * @param params
	 * @throws AppException
	 */
	List<Integer> update(List<List<Object>> params) throws AppException;

	/**
	 * @Title: update
	 * @description: 用来单个update
	 * @param clazz
	 * @param params
	 * @throws AppException
	 */
	int update(String clazz, Map<String, Object> params) throws AppException;

	/**
	 * @Title: insert
	 * @description: 用来批量insert
	 * @param params
	 * @throws AppException
	 */
	List<Integer> insert(List<List<Object>> params) throws AppException;

	/**
	 * @Title: insert
	 * @description: 用来单个insert
	 * @param clazz
	 * @param params
	 * @throws AppException
	 */
	int insert(String clazz, Map<String, Object> params) throws AppException;

	/**
	 * @Title: delete
	 * @description: 用来批量delete
	 * @param params
	 * @throws AppException
	 */
	List<Integer> delete(List<List<Object>> params) throws AppException;

	/**
	 * @Title: delete
	 * @description: 用来单个delete
	 * @param clazz
	 * @param params
	 * @throws AppException
	 */
	int delete(String clazz, Map<String, Object> params) throws AppException;

	/**
	 * @Title: find
	 * @description:返回单行记录
	 * @param clazz
	 * @param params
	 * @throws AppException
	 */
	Map<String, Object> find(String clazz, Map<String, Object> params)
			throws AppException;

	/**
	 * 返回多行记录
	 * 
	 * @param clazz
	 * @param params
	 * @throws AppException
	 */
	List<Map<String, Object>> get(String clazz, Map<String, Object> params)
			throws AppException;
}
