/*
 * Holder for six int counters, each read and written through a plain getter and setter.
 */
package com.brivilor.living.jm.entity.common;

/**
 * Every counter defaults to 0, and nothing links them: ZS is never computed from the others, so it
 * can differ from the sum of the remaining counts.
 */
public class RecordNumBean {
    private int DMS;// 待码数
    private int YMS; // 已码数
    private int YTG; // 已通过
    private int WCY; // 未参与
    private int ZS; // 总数
    private int WD; // 未读

    public int getDMS() {
        return DMS;
    }

    public void setDMS(int DMS) {
        this.DMS = DMS;
    }

    public int getYMS() {
        return YMS;
    }

    public void setYMS(int YMS) {
        this.YMS = YMS;
    }

    public int getYTG() {
        return YTG;
    }

    public void setYTG(int YTG) {
        this.YTG = YTG;
    }

    public int getWCY() {
        return WCY;
    }

    public void setWCY(int WCY) {
        this.WCY = WCY;
    }

    public int getZS() {
        return ZS;
    }

    public void setZS(int ZS) {
        this.ZS = ZS;
    }

    public int getWD() {
        return WD;
    }

    public void setWD(int WD) {
        this.WD = WD;
    }
}
