/*
 * Maps table batch_task_done_record with a composite key of taskId and accountingDate, both marked
 * @Id. BaseJobServiceImpl.leader builds one per run, setting the key, the finish flag and remark
 * from the job's result, and the start and end times formatted yyyy/MM/dd HH:mm:ss.
 */
package com.brironex.eac.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The outcome of one task for one accounting date; the task and the date are its key.
 */
@Entity
@Table(name = "batch_task_done_record")
public class BatchTaskDoneRecordPO {
    /**
     * 任务ID
     */
    @Id
    @Column
    private String taskId;
    /**
     * 会计日期
     */
    @Id
    @Column
    private String accountingDate;
    /**
     * 完成标志：0=未完成 1=完成 2=处理中 3=无差异
     */
    @Column
    private String isFinish;
    /**
     * 备注
     */
    @Column
    private String remark;
    /**
     * 开始时间：YYYY/MM/DD HH:MI:SS
     */
    @Column
    private String startDateTime;
    /**
     * 结束时间：YYYY/MM/DD HH:MI:SS
     */
    @Column
    private String endDateTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    public String getIsFinish() {
        return isFinish;
    }

    /**
     * The flag is whatever JobResultVo.getIsFinish returns in leader; the setter does not check it
     * against the four listed values.
     */
    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * Leader sets startDateTime before business runs and endDateTime after it, so the pair spans
     * the job's own work.
     */
    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }
}
