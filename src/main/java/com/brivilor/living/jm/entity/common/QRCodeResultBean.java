/*
 * Serializable result holder with an int resultCode and three strings for content, id and
 * timestamp, so it can be carried in a Bundle as a Serializable value.
 */
package com.brivilor.living.jm.entity.common;

import java.io.Serializable;

public class QRCodeResultBean implements Serializable {
    /**
     * Defaults to 0 when never set; the meaning of each code is decided by whichever code sets it.
     */
    private int resultCode;
    private String resultContent;
    private String resultId;
    /**
     * The timestamp is a string, so ordering or arithmetic on it needs parsing first.
     */
    private String codeTimeStamp;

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

    public String getCodeTimeStamp() {
        return codeTimeStamp;
    }

    public void setCodeTimeStamp(String codeTimeStamp) {
        this.codeTimeStamp = codeTimeStamp;
    }
}
