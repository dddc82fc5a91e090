package com.google.android.gms.common;

/**
 * Stand-in for the outcome of a failed Play services connection: only named by the app's
 * listener; the stand-in client never fails, so none is made.
 */
public class ConnectionResult {
}
