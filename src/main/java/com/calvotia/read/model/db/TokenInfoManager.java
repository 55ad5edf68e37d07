/*
 * Keeps the login token in memory and persists it as a serialized string under the tokenInfo key
 * of a key-value store, behind a lazily created shared instance. getTokenInfo reads the store only
 * while nothing is cached, and isTokenOverdue builds on it. setTokenInfo and clearTokenInfo change
 * the cache and the store together.
 */
package com.calvotia.read.model.db;

import storage.KeyValueStore;

import com.calvotia.read.model.entity.TokenInfoBean;

import java.io.IOException;

public class TokenInfoManager extends KeyValueStore {

    private static volatile TokenInfoManager instance;

    public static TokenInfoManager getInstance() {
        if (instance == null) {
            synchronized (TokenInfoManager.class) {
                if (instance == null) {
                    instance = new TokenInfoManager();
                }
            }
        }
        return instance;
    }

    private TokenInfoBean tokenInfoBean;


    /**
     * Returns the cached token, else deserializes the stored string; any failure is printed and
     * gives null, which is not cached, so the next call reads the store again.
     */
    public final TokenInfoBean getTokenInfo() {

        if (tokenInfoBean != null) {
            return tokenInfoBean;
        }

        try {
            String tokenInfoBeanStr = getString("tokenInfo");

            tokenInfoBean = (TokenInfoBean) KeyValueStore.deserialize(tokenInfoBeanStr);
            return tokenInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True once the token's lifetime (expires_in seconds from its refresh time) has run out, or
     * when there is no token.
     */
    public final boolean isTokenOverdue() {
        TokenInfoBean token = getTokenInfo();
        // For example, a refresh time of 1,000,000 ms with expires_in 3600 gives a deadline of
        // 1,000,000 + 3,600,000 = 4,600,000 ms; any later clock reading counts as overdue.
        return token == null || System.currentTimeMillis() > token.getTokenRefreshTime() + token.getExpires_in() * 1000;
    }

    public final void clearTokenInfo() {
        // The in-memory copy is dropped first, so later reads go back to the store.
        tokenInfoBean = null;
        putString("tokenInfo", "");
    }

    public final void setTokenInfo(TokenInfoBean tokenInfoBean1) {
        // The cache takes the new token even when serialization fails, so this process keeps using
        // it while the store still holds the earlier value.
        tokenInfoBean = tokenInfoBean1;
        try {
            String tokenInfoStr = KeyValueStore.serialize(tokenInfoBean1);
            putString("tokenInfo", tokenInfoStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
