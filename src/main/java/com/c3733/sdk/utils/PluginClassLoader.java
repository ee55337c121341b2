package com.c3733.sdk.utils;

import dalvik.system.DexClassLoader;

/**
 * Loads one plug-in jar for DexLoader, which keeps one per loader name.
 */
public class PluginClassLoader extends DexClassLoader {

    /**
     * parent is asked first for every class, so classes it already has are shared with the host
     * rather than loaded from the jar.
     */
    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
