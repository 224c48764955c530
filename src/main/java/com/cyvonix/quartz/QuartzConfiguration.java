/*
 * Builds a Quartz scheduler that stores jobs in the Hikari data source, registered only when such
 * a data source bean exists and only after data source auto-configuration has run. Settings come
 * from QuartzProperties, the job factory bean is handed to the scheduler factory, and the
 * Scheduler bean is taken from that factory.
 */
package com.cyvonix.quartz;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Properties;

import javax.annotation.Resource;

import org.quartz.Scheduler;
import org.quartz.spi.JobFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

@Configuration
@AutoConfigureAfter(DataSourceAutoConfiguration.class)
@ConditionalOnBean(HikariDataSource.class)
@EnableConfigurationProperties({QuartzProperties.class})
public class QuartzConfiguration {

	@Resource
	private QuartzProperties quartzProperties;
	
	@Resource
	private HikariDataSource hikariDataSource;
	
	//创建AutowireJobFactory
	@Bean
	public JobFactory jobFactory(AutowireCapableBeanFactory autowireCapableBeanFactory) {
		// Quartz asks this factory for each job instance it runs, and it is given the Spring bean
		// factory for that work.
		return new AutowireJobFactory(autowireCapableBeanFactory);
	}

	// 定义调度器工厂
	@Bean
	public SchedulerFactoryBean schedulerFactory(JobFactory jobFactory) {
		SchedulerFactoryBean factory = new SchedulerFactoryBean();
		// Job and trigger definitions already stored under the same names are replaced by the ones
		// registered here rather than kept.
		factory.setOverwriteExistingJobs(true);
		factory.setAutoStartup(true);
		// The value is in seconds, so the default of 20 starts the scheduler twenty seconds after
		// context startup.
		factory.setStartupDelay(this.quartzProperties.getStartupDelay());
		factory.setDataSource(this.hikariDataSource);
		factory.setJobFactory(jobFactory);
		factory.setSchedulerName("scheduler");

		Properties properties = new Properties();
		properties.setProperty("org.quartz.jobStore.isClustered", String.valueOf(this.quartzProperties.isClustered()));
		// Check-in settings and the AUTO instance id are set only when clustered, so each node
		// gets a distinct generated id.
		if (this.quartzProperties.isClustered()) {
			properties.setProperty("org.quartz.scheduler.instanceName", "scheduler");
			properties.setProperty("org.quartz.scheduler.instanceId", "AUTO");
			properties.setProperty("org.quartz.jobStore.clusterCheckinInterval",
					String.valueOf(this.quartzProperties.getCheckinInterval()));
		}
		properties.setProperty("org.quartz.threadPool.threadCount", String.valueOf(this.quartzProperties.getThreadCount()));
		properties.setProperty("org.quartz.threadPool.threadPriority",
				String.valueOf(this.quartzProperties.getThreadPriority()));
		properties.setProperty("org.quartz.jobStore.class", "org.quartz.impl.jdbcjobstore.JobStoreTX");
		properties.setProperty("org.quartz.jobStore.driverDelegateClass", "org.quartz.impl.jdbcjobstore.StdJDBCDelegate");
		// With the default prefix QRTZ_, Quartz reads tables such as QRTZ_TRIGGERS.
		properties.setProperty("org.quartz.jobStore.tablePrefix", this.quartzProperties.getTablePrefix());
		factory.setQuartzProperties(properties);
		return factory;
	}

	@Bean
	public Scheduler scheduler(SchedulerFactoryBean schedulerFactoryBean) {
		// Returns the scheduler the factory bean built, so this bean is the same instance the
		// factory starts.
		return schedulerFactoryBean.getScheduler();
	}

}
