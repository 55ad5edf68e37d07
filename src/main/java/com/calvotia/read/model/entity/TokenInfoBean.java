package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Login answer: the bearer token, its lifetime in seconds and whether the user is a guest.
 */
public class TokenInfoBean implements Serializable {

    private String access_token;
    private String token_type;
    private long expires_in;
    private boolean is_guest;
    /**
     * Local time of the last login or refresh, in milliseconds.
     */
    private long tokenRefreshTime;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public boolean is_guest() {
        return is_guest;
    }

    public long getTokenRefreshTime() {
        return tokenRefreshTime;
    }

    public void setTokenRefreshTime(long tokenRefreshTime) {
        this.tokenRefreshTime = tokenRefreshTime;
    }
}
