package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.google.gson.Gson;

import spc.webos.exception.AppException;

/**
 * Stand-in for the container that hosts eac in production. It loads the module's Spring context,
 * then either
 *   job bean                            runs that job's leader(), or
 *   call bean method [json-argument...] invokes the bean's method of that name and argument count,
 *                                       each argument read with Gson into the parameter's type,
 *                                       and prints the result as JSON.
 * An AppException prints its code and message and exits with 1.
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		if (args.length < 2 || ("call".equals(args[0]) && args.length < 3)) {
			System.err.println("usage: job <bean> | call <bean> <method> [json-argument ...]");
			System.exit(2);
		}
		int status = 0;
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("eac-context.xml")) {
			Object bean = context.getBean(args[1]);
			boolean job = "job".equals(args[0]);
			int first = job ? 2 : 3;
			Method method = find(AopUtils.getTargetClass(bean), job ? "leader" : args[2], args.length - first);
			Type[] types = method.getGenericParameterTypes();
			Object[] values = new Object[types.length];
			Gson gson = new Gson();
			for (int i = 0; i < values.length; i++) {
				values[i] = gson.fromJson(args[first + i], types[i]);
			}
			try {
				Object result = method.invoke(bean, values);
				if (!job) {
					System.out.println(gson.toJson(result));
				}
			} catch (InvocationTargetException e) {
				if (!(e.getCause() instanceof AppException)) {
					throw e;
				}
				AppException error = (AppException) e.getCause();
				System.err.println(error.getCode() + " " + error.getMessage());
				status = 1;
			}
		}
		System.exit(status);
	}

	private static Method find(Class<?> clazz, String name, int count) {
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count && !method.isBridge()) {
				return method;
			}
		}
		throw new IllegalArgumentException("no method " + name + " with " + count + " arguments on " + clazz.getName());
	}
}
