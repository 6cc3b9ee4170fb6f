package com.ixsalia.zombie.en;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
