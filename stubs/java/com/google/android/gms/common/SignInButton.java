package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google's sign-in button: a plain FrameLayout that the app listens to for clicks.
 * It draws no Google artwork, so its size and scopes change nothing.
 */
public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
    }

    public void setScopes(Scope[] scopes) {
    }
}
