/*
 * Gives static access to the Spring BeanFactory. When this class is defined as a bean, Spring
 * calls setBeanFactory and stores the factory in a static field that all callers share.
 */
package com.telvira.base.support.springsupport;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.access.BootstrapException;

public class BeanFactoryUtils implements BeanFactoryAware {
	
	private static BeanFactory FACTORY;

	public void setBeanFactory(BeanFactory factory) throws BeansException {
		FACTORY = factory;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String beanName) throws BeansException {
		// A lookup made before Spring has set the factory throws BootstrapException, while
		// getBeanFactory returns null in that case.
		if(FACTORY==null) {
			throw new BootstrapException("spring factroy do not initialization, please check you BeanFactoryUtils config");
		}
		// Unchecked cast: a wrong T shows up as a ClassCastException at the caller.
		return (T) FACTORY.getBean(beanName);
	}
	
	public static <T> T getBean(Class<T> requiredType) throws BeansException {
		if(FACTORY==null) {
			throw new BootstrapException("spring factroy do not initialization, please check you BeanFactoryUtils config");
		}
		return FACTORY.getBean(requiredType);
	}
	
	public static BeanFactory getBeanFactory() {
		return FACTORY;
	}

}
