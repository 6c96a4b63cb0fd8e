/*
 * Manages Quartz jobs on the scheduler it fetches from the injected SchedulerFactoryBean on every
 * call. Each job is keyed by name and group, while its cron trigger is keyed by the job name in
 * one fixed trigger group. Removal and rescheduling therefore find the trigger from the job name
 * alone. Rescheduling removes the job and re-adds its class with a new cron expression; the other
 * methods pause, resume, list, start or shut down the whole scheduler.
 */
package com.telvira.base.support.quartz;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.matchers.GroupMatcher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

/**
 * 任务队列管理实现类
 */
public class KDQuartzManager {
    
    private static Log log = LogFactory.getLog(KDQuartzManager.class);
    
    /**
     * All triggers share this group, so job names must differ across job groups, since trigger
     * keys are built from the name alone.
     */
    private final String TRIGGER_GROUP_NAME = "trigger_group_name";
    
    @Autowired
    private SchedulerFactoryBean schedulerFactoryBean;

    public void initTask() throws Exception {
        
    }

    /**
     * 定时添加任务
     * @param jobClass          任务执行类
     * @param cronExpression    时间表达式
     * @param jobName           任务名称
     * @param groupName         任务组的名称
     */
    public <T> JobsDoStatus addJob(Class<? extends Job> jobClass, String cronExpression, String jobName, String groupName) throws SchedulerException {
        // An invalid cron expression fails while the trigger is built, before anything reaches the
        // scheduler.
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        //任务
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(jobName, groupName).build();
        //创建触发器实例
        CronTrigger trigger = TriggerBuilder.newTrigger().withIdentity(jobName, TRIGGER_GROUP_NAME)
                .withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).build();
        //将任务与触发器加入调度器中
        scheduler.scheduleJob(jobDetail, trigger);
        // OK means scheduleJob did not throw; Quartz rejects an existing job or trigger key with a
        // SchedulerException instead of a status.
        return JobsDoStatus.OK;
    }
    
    /**
     * 普通修改策略
     */
    public <T> JobsDoStatus modiftyJobTime(String jobName, String groupName, String cronExpression) 
            throws SchedulerException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        // 获取任务
        JobKey jk = new JobKey(jobName, groupName);
        JobDetail jobDetail = scheduler.getJobDetail(jk);
        // A missing job yields ERROR and leaves the scheduler untouched.
        if (jobDetail == null) {
            return JobsDoStatus.ERROR;
        }
        removeJob(jobName, groupName);
        // Only the class is carried over: the new JobDetail is built from it alone, and the
        // trigger is rebuilt from the new cron expression.
        Class<? extends Job> objJobClass = jobDetail.getJobClass();
        removeJob(jobName, groupName);
        addJob(objJobClass, cronExpression, jobName, groupName);
        return JobsDoStatus.OK;
    }

    /**
     * 应该指定是单个还是一组
     */
    public void pauseJob() throws SchedulerException {
        // Pauses every trigger in the scheduler, whatever its job.
        schedulerFactoryBean.getScheduler().pauseAll();
    }
    
    /**
     * 恢复
     */
    public void restoreJob() throws SchedulerException {
        // Resumes every paused trigger, undoing pauseJob.
        schedulerFactoryBean.getScheduler().resumeAll();
    }
    
    /**
     * 删除任务一个job
     */
    public void removeJob(String jobName, String groupName) throws SchedulerException {
        Scheduler sched = schedulerFactoryBean.getScheduler();
        JobKey jobKey = new JobKey(jobName, groupName);
        TriggerKey triggerKey = new TriggerKey(jobName, TRIGGER_GROUP_NAME);
        // Pauses the job's triggers, then unschedules its cron trigger by the shared group key,
        // then deletes the detail; deleteJob also drops any other triggers still tied to it.
        sched.pauseJob(jobKey);
        sched.unscheduleJob(triggerKey);
        sched.deleteJob(jobKey);
    }
    
    /**
     * 列出当前所有 JobName
     */
    public void listAllJob() throws SchedulerException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        // Walks every job group and logs each job as group.name; nothing is returned.
        for (String groupName : scheduler.getJobGroupNames()) {
            for (JobKey jobKey : scheduler.getJobKeys(GroupMatcher.jobGroupEquals(groupName))) {
                log.info(" KDQuartzManager job " + groupName + "." + jobKey.getName());
            }
        }
    }
    
    /**
     * 启动所有定时任务
     */
    public void startUp() throws SchedulerException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        // Skips start when already running; a Quartz scheduler that has been shut down cannot be
        // started again, so startUp throws after shutdownJobs.
        if(!scheduler.isStarted()) {
            scheduler.start();
        }
    }

    /**
     * 关闭所有定时任务
     */
    public void shutdownJobs() throws SchedulerException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        if(!scheduler.isShutdown()) {
            // shutdown() without arguments does not wait for running jobs to finish.
            scheduler.shutdown();
        }
    }
    
}
