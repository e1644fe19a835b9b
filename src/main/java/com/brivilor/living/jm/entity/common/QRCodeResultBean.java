package com.brivilor.living.jm.entity.common;

import java.io.Serializable;

/**
 * resultCode defaults to 0 when never set. Callers cannot tell an unset code from an explicit 0.
 */
public class QRCodeResultBean implements Serializable {
    private int resultCode;
    private String resultContent;
    private String resultId;
    private int s3dc17;
    private String t0c6d;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultContent() {
        return resultContent;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public int getS3dc17() {
        return s3dc17;
    }

    public void setS3dc17(int s3dc17) {
        this.s3dc17 = s3dc17;
    }

    public String getT0c6d() {
        return t0c6d;
    }

    public void setT0c6d(String t0c6d) {
        this.t0c6d = t0c6d;
    }
}
