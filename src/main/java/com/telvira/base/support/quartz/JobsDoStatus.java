/*
 * Result values that KDQuartzManager returns from adding or rescheduling a job.
 */
package com.telvira.base.support.quartz;

public enum JobsDoStatus {
    
    OK , ERROR;

}
