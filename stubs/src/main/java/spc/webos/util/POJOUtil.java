package spc.webos.util;

import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Stand-in for the spc.webos framework's bean helper.
 */
public class POJOUtil {
	private POJOUtil() {
	}

	/**
	 * Copies the map's entries onto the bean's properties, converting their types; with
	 * ignoreUnknown, keys that name no property are left out.
	 */
	public static Object map2pojo(Map<String, ?> map, Object pojo, boolean ignoreUnknown) {
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(pojo);
		wrapper.setPropertyValues(new MutablePropertyValues(map), ignoreUnknown);
		return pojo;
	}
}
