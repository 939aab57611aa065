package com.braravik.android;

/**
 * The activity's user system; the activity only constructs it.
 */
public class AndroidUserSystem {
}
