/*
 * Carries one record of values through getters and setters, with no other logic. It has only the
 * implicit no-argument constructor, so a new instance starts with every reference field null and
 * the selection flag false. It can hold the nested record twice, once as an untyped UCF058 field
 * and once as a typed UCF058Bean field, and nothing here keeps the two in step.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Shares many field names with SendCommentRequest, among them UCF041, UCF043, UCF049, UCF031,
 * UCF037, UCF038 and the whole _Z group, but has no UCF044 or UCF045. No method here builds a
 * request from these values, so any transfer must copy them field by field.
 */
public class SocialParamsBean {

    private String UCF030;
    private String UCF031;
    private String UCC007;
    /**
     * UCF031REMARK and UCF037REMARK are fields of their own beside UCF031 and UCF037. Setting a
     * code does not update its remark, so both setters must be called to keep the pair consistent.
     */
    private String UCF031REMARK;
    private String UCF032;
    private String UCF049;
    private String AAC001_Z;
    private String AAC003_Z;
    private String AAC186_Z;
    private String UPK001_Z;
    private String AAB001_Z;
    private String AAB004_Z;
    private String UCE385_Z;
    private String AAB004_JG_Z;
    private String UCF040;
    private String UCF033;
    private String UCF034;
    private String UCF035;
    private String UCF036;
    private String UCF037;
    private String UCF037REMARK;
    private String AAC186;
    private String UPK001;
    private String UCF038;
    /**
     * Declared as Object, so the getter returns whatever was stored, and a caller must check or
     * cast its type before using it. Storing a UCF058Bean here leaves ucf058Bean untouched.
     */
    private Object UCF058;
    /**
     * This typed holder is independent of UCF058. getUcf058Bean returns null until setUcf058Bean
     * runs, even when UCF058 already holds data.
     */
    private UCF058Bean ucf058Bean;
    /**
     * The field name starts with "is", but the accessors are isSelect and setSelect. Bean
     * introspection therefore sees a boolean property named select, and renaming either method
     * changes or breaks that property.
     */
    private boolean isSelect;
    private String UCF041;
    private String UCF043;

    public String getUCF030() {
        return UCF030;
    }

    public void setUCF030(String UCF030) {
        this.UCF030 = UCF030;
    }

    public String getUCF031() {
        return UCF031;
    }

    public void setUCF031(String UCF031) {
        this.UCF031 = UCF031;
    }

    public String getUCF031REMARK() {
        return UCF031REMARK;
    }

    public void setUCF031REMARK(String UCF031REMARK) {
        this.UCF031REMARK = UCF031REMARK;
    }

    public String getUCF032() {
        return UCF032;
    }

    public void setUCF032(String UCF032) {
        this.UCF032 = UCF032;
    }

    public String getUCF049() {
        return UCF049;
    }

    public void setUCF049(String UCF049) {
        this.UCF049 = UCF049;
    }

    public String getUCF033() {
        return UCF033;
    }

    public void setUCF033(String UCF033) {
        this.UCF033 = UCF033;
    }

    public String getUCF034() {
        return UCF034;
    }

    public void setUCF034(String UCF034) {
        this.UCF034 = UCF034;
    }

    public String getAAC001_Z() {
        return AAC001_Z;
    }

    public void setAAC001_Z(String AAC001_Z) {
        this.AAC001_Z = AAC001_Z;
    }

    public String getAAC003_Z() {
        return AAC003_Z;
    }

    public void setAAC003_Z(String AAC003_Z) {
        this.AAC003_Z = AAC003_Z;
    }

    public String getAAC186_Z() {
        return AAC186_Z;
    }

    public void setAAC186_Z(String AAC186_Z) {
        this.AAC186_Z = AAC186_Z;
    }

    public String getUPK001_Z() {
        return UPK001_Z;
    }

    public void setUPK001_Z(String UPK001_Z) {
        this.UPK001_Z = UPK001_Z;
    }

    public String getAAB001_Z() {
        return AAB001_Z;
    }

    public void setAAB001_Z(String AAB001_Z) {
        this.AAB001_Z = AAB001_Z;
    }

    public String getAAB004_Z() {
        return AAB004_Z;
    }

    public void setAAB004_Z(String AAB004_Z) {
        this.AAB004_Z = AAB004_Z;
    }

    public String getUCE385_Z() {
        return UCE385_Z;
    }

    public void setUCE385_Z(String UCE385_Z) {
        this.UCE385_Z = UCE385_Z;
    }

    public String getAAB004_JG_Z() {
        return AAB004_JG_Z;
    }

    public void setAAB004_JG_Z(String AAB004_JG_Z) {
        this.AAB004_JG_Z = AAB004_JG_Z;
    }

    public String getUCF035() {
        return UCF035;
    }

    public void setUCF035(String UCF035) {
        this.UCF035 = UCF035;
    }

    public String getUCF037() {
        return UCF037;
    }

    public void setUCF037(String UCF037) {
        this.UCF037 = UCF037;
    }

    public String getUCF037REMARK() {
        return UCF037REMARK;
    }

    public void setUCF037REMARK(String UCF037REMARK) {
        this.UCF037REMARK = UCF037REMARK;
    }

    public String getAAC186() {
        return AAC186;
    }

    public void setAAC186(String AAC186) {
        this.AAC186 = AAC186;
    }

    public String getUPK001() {
        return UPK001;
    }

    public void setUPK001(String UPK001) {
        this.UPK001 = UPK001;
    }

    public String getUCF040() {
        return UCF040;
    }

    public void setUCF040(String UCF040) {
        this.UCF040 = UCF040;
    }

    public String getUCF038() {
        return UCF038;
    }

    public void setUCF038(String UCF038) {
        this.UCF038 = UCF038;
    }

    public String getUCC007() {
        return UCC007;
    }

    public void setUCC007(String UCC007) {
        this.UCC007 = UCC007;
    }

    public Object getUCF058() {
        return UCF058;
    }

    public void setUCF058(Object UCF058) {
        this.UCF058 = UCF058;
    }

    /**
     * This getter's name continues in lower case, so introspection reports the property as
     * ucf058Bean. That keeps it distinct from the UCF058 property exposed by getUCF058.
     */
    public UCF058Bean getUcf058Bean() {
        return ucf058Bean;
    }

    public void setUcf058Bean(UCF058Bean ucf058Bean) {
        this.ucf058Bean = ucf058Bean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUCF041() {
        return UCF041;
    }

    public void setUCF041(String UCF041) {
        this.UCF041 = UCF041;
    }

    public String getUCF043() {
        return UCF043;
    }

    public void setUCF043(String UCF043) {
        this.UCF043 = UCF043;
    }

    public String getUCF036() {
        return UCF036;
    }

    public void setUCF036(String UCF036) {
        this.UCF036 = UCF036;
    }
}
