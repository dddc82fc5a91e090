package com.facebook;

/**
 * Stand-in for the Facebook SDK's error type: only named by the app's callback, never thrown here.
 */
public class FacebookException extends RuntimeException {
}
