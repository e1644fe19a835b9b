/*
 * Stores nine independent string values behind plain getters and setters, and serves as the one
 * shape for both nested records, com and org, in CodeInviteBean.
 */
package com.brivilor.living.jm.entity.user;

public class CodeInviteDetail {

    private String AAB004;
    /**
     * The _GL fields are independent of UCE385 and AAB004, so setting a base value does not update
     * its _GL counterpart, or the reverse.
     */
    private String UCE385_GL;
    private String AAE005;
    private String AAE004;
    private String UCK007;
    private String AAB092;
    private String UCE385;
    private String AAB001;
    private String AAB004_GL;

    /**
     * Accessors are declared in a different order from the fields. JavaBeans introspection names
     * each property from the text after get or set, and keeps that text unchanged when its first
     * two letters are uppercase, so getAAB001 gives the property AAB001.
     */
    public String getAAB001() {
        return AAB001;
    }

    public void setAAB001(String AAB001) {
        this.AAB001 = AAB001;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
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

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    public String getAAB092() {
        return AAB092;
    }

    public void setAAB092(String AAB092) {
        this.AAB092 = AAB092;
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

    public String getUCE385() {
        return UCE385;
    }

    public void setUCE385(String UCE385) {
        this.UCE385 = UCE385;
    }

}
