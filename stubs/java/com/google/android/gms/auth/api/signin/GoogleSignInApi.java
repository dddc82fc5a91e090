package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

/**
 * Stand-in for Google Sign-In's calls: there is no Google account here, so nobody is signed in.
 * The sign-in screen is an Intent nothing answers; only a result Intent built by a test (see
 * GoogleSignInAccount.EXTRA_ID_TOKEN) reads as a signed-in account.
 */
public class GoogleSignInApi {
    /**
     * Action of the Intent returned by getSignInIntent.
     */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.stub.SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Done at once, with a result that is not a success.
     */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(null));
    }

    /**
     * Successful only when data carries GoogleSignInAccount.EXTRA_ID_TOKEN.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(GoogleSignInAccount.EXTRA_ID_TOKEN);
        if (idToken == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(idToken));
    }
}
