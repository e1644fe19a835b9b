/*
 * Pairs one CompanyBean with a list of JobBean under Java serialization. Both read null until set,
 * and the list is kept by reference, so later changes the caller makes to it show through getJobs.
 */
package com.brivilor.living.jm.entity.living;

import com.brivilor.living.jm.entity.job.CompanyBean;
import com.brivilor.living.jm.entity.job.JobBean;

import java.io.Serializable;
import java.util.List;

public class LivingEnterpriseInfoBean implements Serializable {

    private CompanyBean Company;
    private List<JobBean> Jobs;

    public CompanyBean getCompany() {
        return Company;
    }

    public void setCompany(CompanyBean company) {
        Company = company;
    }

    public List<JobBean> getJobs() {
        return Jobs;
    }

    public void setJobs(List<JobBean> jobs) {
        Jobs = jobs;
    }
}
