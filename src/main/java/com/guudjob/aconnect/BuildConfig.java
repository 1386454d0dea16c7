package com.guudjob.aconnect;

/**
 * Build constants, written by hand as the Maven build has no generator for them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String BUILD_TYPE = "debug";
}
