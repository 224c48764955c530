/*
 * Lets Quartz jobs receive Spring beans: Quartz asks this factory for a new job instance each time
 * a trigger fires, the parent class builds it, and the context's bean factory then injects it
 * before Quartz calls execute.
 */
package com.cyvonix.quartz;

import org.quartz.spi.TriggerFiredBundle;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.scheduling.quartz.SpringBeanJobFactory;

/**
 * Makes each job instance and fills its @Autowired and @Resource fields from the context.
 */
public class AutowireJobFactory extends SpringBeanJobFactory {

	private final AutowireCapableBeanFactory autowireCapableBeanFactory;

	public AutowireJobFactory(final AutowireCapableBeanFactory autowireCapableBeanFactory) {
		this.autowireCapableBeanFactory = autowireCapableBeanFactory;
	}

	@Override
	protected Object createJobInstance(final TriggerFiredBundle bundle) throws Exception {
		Object job = super.createJobInstance(bundle);
		// Injection happens only after the constructor has run, so injected fields are still null
		// inside a job's constructor.
		this.autowireCapableBeanFactory.autowireBean(job);
		return job;
	}

}
