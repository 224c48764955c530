/*
 * Boots the whole application against its database, then checks three things: the scheduler stores
 * a job in the QRTZ_ tables, fires it, and gives the fired job the same JdbcTemplate bean that the
 * test holds.
 */
package com.cyvonix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.quartz.LocalDataSourceJobStore;

/**
 * The scheduler on the pool's tables stores a job, fires it and hands it beans.
 */
@SpringBootTest(properties = "quartz.startup-delay=0")
class ApplicationTest {

	/**
	 * These fields are static because Quartz builds a fresh BeanJob for each firing, so results
	 * can reach the test only through class-level state; the latch waits for the one expected
	 * firing.
	 */
	private static final CountDownLatch FIRED = new CountDownLatch(1);

	/**
	 * Volatile because a Quartz worker thread writes it and the test thread reads it.
	 */
	private static volatile JdbcTemplate found;

	@Resource
	private Scheduler scheduler;

	@Resource
	private JdbcTemplate jdbcTemplate;

	public static class BeanJob implements Job {

		@Resource
		private JdbcTemplate jdbcTemplate;

		@Override
		public void execute(final JobExecutionContext context) {
			found = this.jdbcTemplate;
			FIRED.countDown();
		}

	}

	@Test
	void storesAndFiresJobWithBeans() throws Exception {
		assertEquals("scheduler", this.scheduler.getSchedulerName());
		assertEquals(LocalDataSourceJobStore.class, this.scheduler.getMetaData().getJobStoreClass());
		// The trigger starts two seconds ahead so the row count below finds the stored job before
		// it fires; the startup delay is set to 0 so the scheduler can fire it within the wait.
		this.scheduler.scheduleJob(JobBuilder.newJob(BeanJob.class).withIdentity("beanJob").build(),
				TriggerBuilder.newTrigger().startAt(new Date(System.currentTimeMillis() + 2000)).build());
		assertEquals(1, this.jdbcTemplate.queryForObject("select count(*) from QRTZ_JOB_DETAILS where JOB_NAME = ?",
				Integer.class, "beanJob"));
		assertTrue(FIRED.await(20, TimeUnit.SECONDS));
		// Being the same instance shows that the job's field was filled from the context.
		assertSame(this.jdbcTemplate, found);
	}

}
