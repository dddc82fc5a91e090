package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token: there is no Facebook here, so no token is ever
 * current. A test builds one with the token string the server stand-in should see.
 */
public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /**
     * No Facebook session exists on this machine, so this is always null.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
