/*
 * Persistence service for this module that extends the shared PersistenceServiceImpl. The
 * constructor points the inherited prefix at this module's model package. Most overrides only
 * delegate to the base class. The one addition is an update that copies a map onto a new instance
 * of the named model class and updates by the given where columns.
 */
package com.brironex.eac.service.impl;

import com.brironex.eac.service.EacPersistenceService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import spc.webos.exception.AppException;
import spc.webos.service.common.impl.PersistenceServiceImpl;
import spc.webos.util.POJOUtil;

@Service("eacPersistenceService")
public class EacPersistenceServiceImpl extends PersistenceServiceImpl implements EacPersistenceService {
	public EacPersistenceServiceImpl() {
		// Sets the inherited prefix field to this module's model package name.
		prefix = "com.brironex.eac.model.";
	}

	@Override
	public List<Integer> update(List<List<Object>> po) throws AppException {
		return super.update(po);
	}

	/**
	 * Creates an instance of the named class, fills it from the map with map2pojo, then updates
	 * the rows matched by the where fields. The int returned is the base persistence result.
	 */
	public int update(String clazz, Map<String, Object> map, String[] where) throws AppException {
		Object po = super.po(clazz);
		POJOUtil.map2pojo(map, po, true);
		return super.persistence.update(po, where, false);
	}

	@Override
	public int update(String clazz, Map<String, Object> map) throws AppException {
		return super.update(clazz, map);
	}

	@Override
	public List<Integer> insert(List<List<Object>> po) throws AppException {
		return super.insert(po);
	}

	@Override
	public int insert(String clazz, Map<String, Object> map) throws AppException {
		return super.insert(clazz, map);
	}

	@Override
	public List<Integer> delete(List<List<Object>> po) throws AppException {
		return super.delete(po);
	}

	@Override
	public int delete(String clazz, Map<String, Object> map) throws AppException {
		return super.delete(clazz, map);
	}

	@Override
	public Map<String, Object> find(String clazz, Map<String, Object> map) throws AppException {
		return super.find(clazz, map);
	}

	@Override
	public List<Map<String, Object>> get(String clazz, Map<String, Object> map) throws AppException {
		return super.get(clazz, map);
	}

}
