/*
 * Holds a String LVE072 and a boolean SIGN that defaults to false; the accessors store and return
 * values unchanged.
 */
package com.brivilor.living.jm.entity.living;

public class SignInfoBean {

    private String LVE072;
    private boolean SIGN;

    public boolean isSIGN() {
        return SIGN;
    }

    public void setSIGN(boolean SIGN) {
        this.SIGN = SIGN;
    }

    public String getLVE072() {
        return LVE072;
    }

    public void setLVE072(String LVE072) {
        this.LVE072 = LVE072;
    }
}
