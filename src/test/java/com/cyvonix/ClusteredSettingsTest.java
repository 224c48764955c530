/*
 * Starts the context with clustering on and two threads, then reads the scheduler's metadata to
 * confirm that each setting was applied.
 */
package com.cyvonix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;
import org.quartz.SchedulerMetaData;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The quartz.* settings bind and take effect, the default startup delay included.
 */
@SpringBootTest(properties = {"quartz.clustered=true", "quartz.thread-count=2"})
class ClusteredSettingsTest {

	@Resource
	private Scheduler scheduler;

	@Test
	void settingsTakeEffect() throws Exception {
		SchedulerMetaData metaData = this.scheduler.getMetaData();
		assertTrue(metaData.isJobStoreClustered());
		// A clustered store needs a distinct id for each node, so the fixed non-clustered id must
		// have been replaced.
		assertNotEquals("NON_CLUSTERED", metaData.getSchedulerInstanceId());
		assertEquals(2, metaData.getThreadPoolSize());
		// No startup delay is set here, so the default delay keeps the scheduler unstarted while
		// the test runs.
		assertFalse(this.scheduler.isStarted());
	}

}
