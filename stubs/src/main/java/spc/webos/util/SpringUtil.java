package spc.webos.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Stand-in for the spc.webos framework's Spring holder: declared as a bean, it keeps the
 * application context in APPCXT when the context starts.
 */
public class SpringUtil implements ApplicationContextAware {
	public static ApplicationContext APPCXT;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		APPCXT = applicationContext;
	}
}
