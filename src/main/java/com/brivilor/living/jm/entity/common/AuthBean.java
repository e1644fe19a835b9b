/*
 * Holds a token pair. Being Serializable, it can travel in an Intent extra or Bundle, and both
 * fields stay null until set.
 */
package com.brivilor.living.jm.entity.common;

import java.io.Serializable;

/**
 * 授权信息：访问令牌与刷新令牌
 */
public class AuthBean implements Serializable {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
