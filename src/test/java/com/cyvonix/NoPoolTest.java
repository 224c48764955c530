/*
 * Replaces the datasource with a plain driver-based one and expects the context to start without
 * the scheduler factory bean.
 */
package com.cyvonix;

import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/**
 * A pool that is not Hikari gets no scheduler of QuartzConfiguration.
 */
@SpringBootTest(properties = "spring.datasource.type=org.springframework.jdbc.datasource.SimpleDriverDataSource")
class NoPoolTest {

	@Resource
	private ApplicationContext context;

	@Test
	void noSchedulerFactoryWithoutHikari() {
		// The check is by bean name only.
		assertFalse(this.context.containsBean("schedulerFactory"));
	}

}
