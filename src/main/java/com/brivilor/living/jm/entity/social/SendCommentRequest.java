/*
 * Holds the string values of one request as a mutable object. A constructor fills eight of its
 * nineteen fields at once, and paired getters and setters read or replace each field afterwards.
 * No method checks or converts a value, so whatever a caller stores, including null or an empty
 * string, is what the matching getter returns.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Because an eight-argument constructor is declared, Java adds no no-argument constructor, so
 * every instance must be built through that constructor with all eight values supplied.
 */
public class SendCommentRequest {
    /**
     * Eleven fields are not set by the constructor: UCF044, UCF045, AAC186_Z, UPK001_Z, AAB001_Z,
     * AAB004_Z, UCE385_Z, AAB004_JG_Z, UCF040, AAC186 and UPK001. They stay null until their
     * setters run.
     */
    private String UCF041;
    private String UCF043;
    private String UCF049;
    private String UCF044;
    private String UCF045;
    private String AAC001_Z;
    private String AAC003_Z;
    private String AAC186_Z;
    private String UPK001_Z;
    private String AAB001_Z;
    private String AAB004_Z;
    private String UCE385_Z;
    private String AAB004_JG_Z;
    private String UCF040;
    private String AAC186;
    private String UPK001;
    private String UCF031;
    private String UCF037;
    private String UCF038;

    /**
     * Arguments are taken in a different order from the field declarations, and the second one
     * goes to UCF031. For example, new SendCommentRequest("a", "b", "c", "d", ...) stores "b" in
     * UCF031, "c" in UCF043 and "d" in UCF049. Swapping two arguments still compiles, because
     * every parameter is a String.
     */
    public SendCommentRequest(String ucf041, String ucf031, String ucf043, String ucf049, String AAC001_Z, String AAC003_Z, String ucf037, String ucf038) {
        this.UCF041 = ucf041;
        this.UCF031 = ucf031;
        this.UCF043 = ucf043;
        this.UCF049 = ucf049;
        this.AAC001_Z = AAC001_Z;
        this.AAC003_Z = AAC003_Z;
        this.UCF037 = ucf037;
        this.UCF038 = ucf038;
    }

    /**
     * The name after "get" starts with two capitals, so bean introspection keeps it as written and
     * reports the property as UCF041 rather than a lower-cased form. The same holds for every
     * accessor in this class.
     */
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

    public String getUCF049() {
        return UCF049;
    }

    public void setUCF049(String UCF049) {
        this.UCF049 = UCF049;
    }

    public String getUCF044() {
        return UCF044;
    }

    public void setUCF044(String UCF044) {
        this.UCF044 = UCF044;
    }

    public String getUCF045() {
        return UCF045;
    }

    public void setUCF045(String UCF045) {
        this.UCF045 = UCF045;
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

    public String getUCF040() {
        return UCF040;
    }

    public void setUCF040(String UCF040) {
        this.UCF040 = UCF040;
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

    public String getUCF031() {
        return UCF031;
    }

    public void setUCF031(String UCF031) {
        this.UCF031 = UCF031;
    }

    public String getUCF037() {
        return UCF037;
    }

    public void setUCF037(String UCF037) {
        this.UCF037 = UCF037;
    }

    public String getUCF038() {
        return UCF038;
    }

    public void setUCF038(String UCF038) {
        this.UCF038 = UCF038;
    }
}
