/*
 * Generic response envelope holding a success flag, a code, an error text and a payload of type T;
 * accessors read and write the fields directly with no checks, so unset fields stay false or null.
 */
package com.app.lib_common.net;

public class BaseResult<T> {
    private boolean IsOK;
    private String Code;
    private String Error;
    private T Result;

    public boolean isOK() {
        return this.IsOK;
    }

    public void setOK(boolean OK) {
        this.IsOK = OK;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getError() {
        return this.Error;
    }

    public void setError(String error) {
        this.Error = error;
    }

    public T getResult() {
        return this.Result;
    }

    public void setResult(T result) {
        this.Result = result;
    }
}
