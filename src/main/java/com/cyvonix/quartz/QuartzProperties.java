/*
 * Holds Quartz settings bound from configuration keys under "quartz", each field keeping its
 * default when its key is absent.
 */
package com.cyvonix.quartz;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "quartz")
public class QuartzProperties {
	
	/**
	 * Seconds, passed to the scheduler factory's startup delay.
	 */
	private int startupDelay = 20;
	private int threadCount = 5;
	/**
	 * Default 5 equals Thread.NORM_PRIORITY; Java thread priorities run from 1 to 10.
	 */
	private int threadPriority = 5;
	private String tablePrefix = "QRTZ_";
	/**
	 * Bound through setClustered, so the configuration key is quartz.clustered.
	 */
	private boolean isClustered = false;
	/**
	 * Milliseconds between cluster check-ins, so 20000 is twenty seconds.
	 */
	private int checkinInterval = 20000;
	
	public int getStartupDelay() {
		return startupDelay;
	}
	public int getThreadCount() {
		return threadCount;
	}
	public int getThreadPriority() {
		return threadPriority;
	}
	public String getTablePrefix() {
		return tablePrefix;
	}
	public boolean isClustered() {
		return isClustered;
	}
	public int getCheckinInterval() {
		return checkinInterval;
	}
	public void setStartupDelay(final  int startupDelay) {
		this.startupDelay = startupDelay;
	}
	public void setThreadCount(final int threadCount) {
		this.threadCount = threadCount;
	}
	public void setThreadPriority(final int threadPriority) {
		this.threadPriority = threadPriority;
	}
	public void setTablePrefix(final String tablePrefix) {
		this.tablePrefix = tablePrefix;
	}
	
	public void setClustered(final boolean isClustered) {
		this.isClustered = isClustered;
	}
	public void setCheckinInterval(final int checkinInterval) {
		this.checkinInterval = checkinInterval;
	}

}
