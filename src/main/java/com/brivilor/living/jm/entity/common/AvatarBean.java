/*
 * Data holder for one avatar file record. It carries eleven string fields for file names, paths
 * and size along with the related user and administrator keys, each behind a plain getter and
 * setter with no validation.
 */
package com.brivilor.living.jm.entity.common;

/**
 * Unlike ImageBean, which shares UCP001, UCP002, UCP004, UCP006 and UCK012, this class is not
 * Serializable, so it cannot be placed in an Intent or Bundle as a Serializable extra.
 */
public class AvatarBean {
    private String UCP001; // 主键
    private String UCP002; // 文件名
    private String UCP003; // 服务器文件路径
    private String UCP004; // 服务器文件名
    private String UCP005; // 真实头像路径
    /**
     * The size is kept as a string, so any numeric use needs parsing by the caller, and that fails
     * on null or non-numeric text.
     */
    private String UCP006; // 真实头像大小
    private String UCP007; // 用户主键
    private String UCE466; // 用户ID
    private String ACE752; // 管理员主键
    /**
     * ACE752REMARK is stored apart from ACE752, so setting one never updates the other, and both
     * may disagree or be null.
     */
    private String ACE752REMARK; // 管理员姓名
    private String UCK012; // 类型

    public String getUCP001() {
        return UCP001;
    }

    public void setUCP001(String UCP001) {
        this.UCP001 = UCP001;
    }

    public String getUCP002() {
        return UCP002;
    }

    public void setUCP002(String UCP002) {
        this.UCP002 = UCP002;
    }

    public String getUCP003() {
        return UCP003;
    }

    public void setUCP003(String UCP003) {
        this.UCP003 = UCP003;
    }

    public String getUCP004() {
        return UCP004;
    }

    public void setUCP004(String UCP004) {
        this.UCP004 = UCP004;
    }

    public String getUCP005() {
        return UCP005;
    }

    public void setUCP005(String UCP005) {
        this.UCP005 = UCP005;
    }

    public String getUCP006() {
        return UCP006;
    }

    public void setUCP006(String UCP006) {
        this.UCP006 = UCP006;
    }

    public String getUCP007() {
        return UCP007;
    }

    public void setUCP007(String UCP007) {
        this.UCP007 = UCP007;
    }

    public String getUCE466() {
        return UCE466;
    }

    public void setUCE466(String UCE466) {
        this.UCE466 = UCE466;
    }

    public String getACE752() {
        return ACE752;
    }

    public void setACE752(String ACE752) {
        this.ACE752 = ACE752;
    }

    public String getACE752REMARK() {
        return ACE752REMARK;
    }

    public void setACE752REMARK(String ACE752REMARK) {
        this.ACE752REMARK = ACE752REMARK;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }
}
