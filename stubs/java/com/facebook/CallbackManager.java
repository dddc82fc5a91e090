package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's callback manager: keeps the login callbacks registered through
 * it and hands them the outcome of a login result passed to onActivityResult.
 * No login screen exists here, so such a result only comes from a test: an Intent that carries
 * EXTRA_ACCESS_TOKEN, passed with LOGIN_REQUEST_CODE, is a successful login with that token;
 * without the extra it is a cancel. Results for other request codes are not Facebook's and are
 * left alone.
 */
public class CallbackManager {
    /**
     * Request code of a Facebook login result.
     */
    public static final int LOGIN_REQUEST_CODE = 7001;
    /**
     * Intent extra (String): the access token of a successful login.
     */
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.ACCESS_TOKEN";

    private final Set<FacebookCallback<LoginResult>> callbacks = new LinkedHashSet<>();

    private CallbackManager() {
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }

    /**
     * Returns whether the result was a Facebook login result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        for (FacebookCallback<LoginResult> callback : callbacks) {
            if (token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else {
                callback.onCancel();
            }
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
