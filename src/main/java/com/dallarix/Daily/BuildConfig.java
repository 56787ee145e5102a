package com.dallarix.Daily;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
