/*
 * Holds one company record together with its media lists and the job postings under it, so that a
 * BaseRecyclerViewAdapterHelper list can show the company as a parent row and its JobBean entries
 * as child rows. Almost every field is a plain String with a getter and setter and no checks, so
 * any value, null included, is stored and returned as given. The expandable-list contract is met
 * with fixed answers: item type 0, level -1, never expanded. getSubItems hands the adapter the
 * same jobList that the job helpers at the end of the class read, create and grow, so the children
 * the adapter sees are whatever those helpers put there.
 */
package com.brivilor.living.jm.entity.job;

import com.brivilor.living.jm.entity.common.BaseSocialBean;
import com.brivilor.living.jm.entity.common.ImageBean;
import com.brivilor.living.jm.entity.common.VideoBean;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Item type 0 here and 1 in JobBean let one adapter tell company rows from job rows. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized earlier unreadable. Java serialization also writes
 * jobList, fctp and fcsp, so their element types must be serializable for that to succeed.
 */
public class CompanyBean extends BaseSocialBean implements Serializable, MultiItemEntity, IExpandable<JobBean> {

    /**
     * fctp and fcsp are stored by reference and may be null. Nothing in this class creates them,
     * so callers must check for null before iterating.
     */
    private List<ImageBean> fctp;
    private List<VideoBean> fcsp;
    private String UCB001;
    private String AAB001;
    private String AAB998;
    private String AAB007;
    private String AAB003;
    private String AAB004;
    private String AAB019;
    /**
     * Each ...REMARK field sits next to the field with the same prefix but has its own setter.
     * Nothing in this class keeps such a pair consistent, so setting one leaves the other as it
     * was.
     */
    private String AAB019REMARK;
    private String AAB020;
    private String AAB020REMARK;
    private String AAB056;
    private String AAB056REMARK;
    private String AAB092;
    private String AAB022;
    private String AAB022REMARK;
    private String AAB022_2;
    private String AAB022_2REMARK;
    private String AAB299;
    private String AAB299REMARK;

    private String UCK003;
    private String UCK004;
    private String AAB021;
    private String AAB021REMARK;
    private String AAB049;
    private String AAE392;
    private String UCK011;
    private String UCK007;
    private String AAE006;
    private String AAE007;
    private String AAE004;
    private String AAE005;
    private String UCK022;
    private String AAE014;
    private String AAE159;
    private String AAB014;
    private String AAE045;
    private String AAB013;
    private String UCK001;
    private String UCK002;

    private String UCE470;
    private String GWSL;
    private String UCE385_GL;
    private String AAB004_GL;

    /**
     * ACB240 is the only numeric field and is a primitive, so an instance that never had it set
     * reports 0 rather than null. JobBean carries a field with the same name and type, but nothing
     * copies the value between the two classes.
     */
    private int ACB240;
    private String ACB330;

    /**
     * Backing list for every job helper below and for getSubItems. It starts as null and only
     * addJobItem creates it, so a company with no jobs may read as null rather than empty.
     */
    private List<JobBean> jobList;

    public String getUCB001() {
        return UCB001;
    }

    public void setUCB001(String UCB001) {
        this.UCB001 = UCB001;
    }

    public String getAAB001() {
        return AAB001;
    }

    public void setAAB001(String AAB001) {
        this.AAB001 = AAB001;
    }

    public String getAAB998() {
        return AAB998;
    }

    public void setAAB998(String AAB998) {
        this.AAB998 = AAB998;
    }


    public String getAAB007() {
        return AAB007;
    }

    public void setAAB007(String AAB007) {
        this.AAB007 = AAB007;
    }

    public String getAAB003() {
        return AAB003;
    }

    public void setAAB003(String AAB003) {
        this.AAB003 = AAB003;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
    }

    public String getAAB019() {
        return AAB019;
    }

    public void setAAB019(String AAB019) {
        this.AAB019 = AAB019;
    }

    public String getAAB019REMARK() {
        return AAB019REMARK;
    }

    public void setAAB019REMARK(String AAB019REMARK) {
        this.AAB019REMARK = AAB019REMARK;
    }

    public String getAAB020() {
        return AAB020;
    }

    public void setAAB020(String AAB020) {
        this.AAB020 = AAB020;
    }

    public String getAAB020REMARK() {
        return AAB020REMARK;
    }

    public void setAAB020REMARK(String AAB020REMARK) {
        this.AAB020REMARK = AAB020REMARK;
    }

    public String getAAB056() {
        return AAB056;
    }

    public void setAAB056(String AAB056) {
        this.AAB056 = AAB056;
    }

    public String getAAB056REMARK() {
        return AAB056REMARK;
    }

    public void setAAB056REMARK(String AAB056REMARK) {
        this.AAB056REMARK = AAB056REMARK;
    }

    public String getAAB092() {
        return AAB092;
    }

    public void setAAB092(String AAB092) {
        this.AAB092 = AAB092;
    }

    public String getAAB022() {
        return AAB022;
    }

    public void setAAB022(String AAB022) {
        this.AAB022 = AAB022;
    }

    public String getAAB022REMARK() {
        return AAB022REMARK;
    }

    public void setAAB022REMARK(String AAB022REMARK) {
        this.AAB022REMARK = AAB022REMARK;
    }

    public String getAAB022_2() {
        return AAB022_2;
    }

    public void setAAB022_2(String AAB022_2) {
        this.AAB022_2 = AAB022_2;
    }

    public String getAAB022_2REMARK() {
        return AAB022_2REMARK;
    }

    public void setAAB022_2REMARK(String AAB022_2REMARK) {
        this.AAB022_2REMARK = AAB022_2REMARK;
    }

    public String getAAB299() {
        return AAB299;
    }

    public void setAAB299(String AAB299) {
        this.AAB299 = AAB299;
    }

    public String getAAB299REMARK() {
        return AAB299REMARK;
    }

    public void setAAB299REMARK(String AAB299REMARK) {
        this.AAB299REMARK = AAB299REMARK;
    }

    public String getUCK003() {
        return UCK003;
    }

    public void setUCK003(String UCK003) {
        this.UCK003 = UCK003;
    }

    public String getUCK004() {
        return UCK004;
    }

    public void setUCK004(String UCK004) {
        this.UCK004 = UCK004;
    }

    public String getAAB021() {
        return AAB021;
    }

    public void setAAB021(String AAB021) {
        this.AAB021 = AAB021;
    }

    public String getAAB021REMARK() {
        return AAB021REMARK;
    }

    public void setAAB021REMARK(String AAB021REMARK) {
        this.AAB021REMARK = AAB021REMARK;
    }

    public String getAAB049() {
        return AAB049;
    }

    public void setAAB049(String AAB049) {
        this.AAB049 = AAB049;
    }

    public String getAAE392() {
        return AAE392;
    }

    public void setAAE392(String AAE392) {
        this.AAE392 = AAE392;
    }

    public String getUCK011() {
        return UCK011;
    }

    public void setUCK011(String UCK011) {
        this.UCK011 = UCK011;
    }

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    public String getAAE006() {
        return AAE006;
    }

    public void setAAE006(String AAE006) {
        this.AAE006 = AAE006;
    }

    public String getAAE007() {
        return AAE007;
    }

    public void setAAE007(String AAE007) {
        this.AAE007 = AAE007;
    }

    public String getAAE004() {
        return AAE004;
    }

    public void setAAE004(String AAE004) {
        this.AAE004 = AAE004;
    }

    public String getAAE005() {
        return AAE005;
    }

    public void setAAE005(String AAE005) {
        this.AAE005 = AAE005;
    }

    public String getUCK022() {
        return UCK022;
    }

    public void setUCK022(String UCK022) {
        this.UCK022 = UCK022;
    }

    public String getAAE014() {
        return AAE014;
    }

    public void setAAE014(String AAE014) {
        this.AAE014 = AAE014;
    }

    public String getAAE159() {
        return AAE159;
    }

    public void setAAE159(String AAE159) {
        this.AAE159 = AAE159;
    }

    public String getAAB014() {
        return AAB014;
    }

    public void setAAB014(String AAB014) {
        this.AAB014 = AAB014;
    }

    public String getAAE045() {
        return AAE045;
    }

    public void setAAE045(String AAE045) {
        this.AAE045 = AAE045;
    }

    public String getAAB013() {
        return AAB013;
    }

    public void setAAB013(String AAB013) {
        this.AAB013 = AAB013;
    }

    public String getUCK001() {
        return UCK001;
    }

    public void setUCK001(String UCK001) {
        this.UCK001 = UCK001;
    }

    public String getUCK002() {
        return UCK002;
    }

    public void setUCK002(String UCK002) {
        this.UCK002 = UCK002;
    }

    public String getUCE470() {
        return UCE470;
    }

    public void setUCE470(String UCE470) {
        this.UCE470 = UCE470;
    }

    public List<ImageBean> getFctp() {
        return fctp;
    }

    public void setFctp(List<ImageBean> fctp) {
        this.fctp = fctp;
    }

    public List<VideoBean> getFcsp() {
        return fcsp;
    }

    public void setFcsp(List<VideoBean> fcsp) {
        this.fcsp = fcsp;
    }

    public int getACB240() {
        return ACB240;
    }

    public void setACB240(int ACB240) {
        this.ACB240 = ACB240;
    }

    public List<JobBean> getJobList() {
        return jobList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later addJobItem calls also change the list
     * the caller holds. setJobItems performs exactly the same assignment.
     */
    public void setJobList(List<JobBean> jobList) {
        this.jobList = jobList;
    }

    public String getGWSL() {
        return GWSL;
    }

    public void setGWSL(String GWSL) {
        this.GWSL = GWSL;
    }

    public String getUCE385_GL() {
        return UCE385_GL;
    }

    public void setUCE385_GL(String UCE385_GL) {
        this.UCE385_GL = UCE385_GL;
    }

    public String getAAB004_GL() {
        return AAB004_GL;
    }

    public void setAAB004_GL(String AAB004_GL) {
        this.AAB004_GL = AAB004_GL;
    }

    public String getACB330() {
        return ACB330;
    }

    public void setACB330(String ACB330) {
        this.ACB330 = ACB330;
    }

    /**
     * Fixed at 0 for every company, while JobBean answers 1. An adapter keyed on these values
     * picks the row layout from them, so changing either one breaks that mapping.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns -1 whatever the object's state, and the adapter receives that value as it is.
     */
    @Override
    public int getLevel() {
        return -1;
    }

    /**
     * The flag is discarded because no field records expansion. Calling this has no effect, and
     * isExpanded keeps answering false.
     */
    @Override
    public void setExpanded(boolean expanded) {

    }

    /**
     * Always false because no expansion state is stored; see setExpanded.
     */
    @Override
    public boolean isExpanded() {
        return false;
    }

    /**
     * Returns the live jobList, which may be null, so the adapter sees exactly the jobs that the
     * setters and add methods have put in.
     */
    @Override
    public List<JobBean> getSubItems() {
        return jobList;
    }

    /**
     * True only when jobList exists and has at least one entry. getJobItem relies on this check so
     * that it never touches a null list.
     */
    public boolean hasJobItem() {
        return jobList != null && jobList.size() > 0;
    }

    /**
     * Does exactly what setJobList does: the list passed in becomes the backing list without being
     * copied.
     */
    public void setJobItems(List<JobBean> jobBeans) {
        this.jobList = jobBeans;
    }

    /**
     * Returns null instead of throwing when there are no jobs or the position is past the end.
     * With three jobs, position 2 gives the third job and position 3 gives null.
     */
    public JobBean getJobItem(int position) {
        return hasJobItem() && position < jobList.size() ? jobList.get(position) : null;
    }

    /**
     * Uses List.indexOf, so it returns the index of the first entry equal to jobBean by equals. It
     * returns -1 when the list is null or holds no such entry.
     */
    public int getJobItemPosition(JobBean jobBean) {
        return jobList != null ? jobList.indexOf(jobBean) : -1;
    }

    /**
     * Creates an ArrayList on first use, so callers need not set up the list first. The job is
     * appended at the end, and duplicates or null are accepted without any check.
     */
    public void addJobItem(JobBean jobBean) {
        if (jobList == null) {
            jobList = new ArrayList<>();
        }
        jobList.add(jobBean);
    }

    /**
     * Inserts only when the position is an existing index, from 0 to size - 1. Any other case
     * falls back to appending: a null list, a negative position, or one at or past the end. With
     * two jobs, position 1 puts the new job at index 1 and shifts the old one to index 2, while
     * position 5 appends it at index 2.
     */
    public void addJobItem(int position, JobBean jobBean) {
        if (jobList != null && position >= 0 && position < jobList.size()) {
            jobList.add(position, jobBean);
        } else {
            addJobItem(jobBean);
        }
    }
}
