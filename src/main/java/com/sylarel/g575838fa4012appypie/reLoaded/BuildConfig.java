package com.sylarel.g575838fa4012appypie.reLoaded;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
