package spc.webos.service.common.impl;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

import spc.webos.exception.AppException;
import spc.webos.service.BaseService;
import spc.webos.util.POJOUtil;

/**
 * Stand-in for the spc.webos framework's generic persistence service: each call names a model
 * class (after prefix) and gives its field values as a map; the batch forms take lists of
 * [class name, map].
 */
public class PersistenceServiceImpl extends BaseService {
	protected String prefix = "";

	protected Object po(String clazz) {
		try {
			return Class.forName(prefix + clazz).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new AppException("CLASS_NOT_FOUND", clazz);
		}
	}

	private Object po(String clazz, Map<String, Object> map) {
		return POJOUtil.map2pojo(map, po(clazz), true);
	}

	public int insert(String clazz, Map<String, Object> map) throws AppException {
		return persistence.insert(po(clazz, map));
	}

	public int update(String clazz, Map<String, Object> map) throws AppException {
		return persistence.update(po(clazz, map));
	}

	public int delete(String clazz, Map<String, Object> map) throws AppException {
		return persistence.delete(po(clazz, map));
	}

	public Map<String, Object> find(String clazz, Map<String, Object> map) throws AppException {
		Object po = persistence.find(po(clazz, map));
		return po == null ? null : pojo2map(po);
	}

	public List<Map<String, Object>> get(String clazz, Map<String, Object> map) throws AppException {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object po : persistence.get(po(clazz, map))) {
			list.add(pojo2map(po));
		}
		return list;
	}

	public List<Integer> insert(List<List<Object>> po) throws AppException {
		return each(po, this::insert);
	}

	public List<Integer> update(List<List<Object>> po) throws AppException {
		return each(po, this::update);
	}

	public List<Integer> delete(List<List<Object>> po) throws AppException {
		return each(po, this::delete);
	}

	@SuppressWarnings("unchecked")
	private static List<Integer> each(List<List<Object>> po, BiFunction<String, Map<String, Object>, Integer> call) {
		List<Integer> counts = new ArrayList<>();
		for (List<Object> one : po) {
			counts.add(call.apply((String) one.get(0), (Map<String, Object>) one.get(1)));
		}
		return counts;
	}

	private static Map<String, Object> pojo2map(Object po) {
		Map<String, Object> map = new LinkedHashMap<>();
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(po);
		for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
			if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
				map.put(pd.getName(), wrapper.getPropertyValue(pd.getName()));
			}
		}
		return map;
	}
}
