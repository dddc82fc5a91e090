package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's account: the ID token of a signed-in user. None exists here; a
 * test puts one in a sign-in result Intent as a String extra under EXTRA_ID_TOKEN.
 */
public class GoogleSignInAccount {
    /**
     * Intent extra (String): the ID token of the account a sign-in result carries.
     */
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";

    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
