package com.lanmenix.selfesteem;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
