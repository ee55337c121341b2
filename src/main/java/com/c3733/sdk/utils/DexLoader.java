/*
 * Keeps named class loaders for plugin jars stored in the app's private libs directory and builds
 * objects from them by reflection. init must run first: it stores the context, drops existing
 * loaders and registers the update jar, and initCore adds the core jar afterwards. Lookups by an
 * unregistered name return null, and most reflective failures are caught, printed and turned into
 * a null result, some also showing a short toast.
 */
package com.c3733.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.c3733.sdk.ProxyActivity;
import com.c3733.sdk.SDKInterface;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

public class DexLoader {

    public static final String CLASS_LOADER_UPDATE = "update";
    public static final String CLASS_LOADER_CORE = "core";

    private static DexLoader instance;
    private Context context;
    /**
     * Maps a loader name such as update or core to its PluginClassLoader; the first loader added
     * under a name stays until init clears the map.
     */
    private HashMap loaders = new HashMap();
    private String libsDir;

    private DexLoader(){}

    public static DexLoader getInstance() {
        if (instance == null) {
            instance = new DexLoader();
        }
        return instance;
    }

    /**
     * getDir creates the private libs directory if needed, and its absolute path is returned;
     * SDKUtil reads jar properties from the same place.
     */
    public static String getLibsDir(Context context) {
        return context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public void addLoader(String loadName, PluginClassLoader loader) {
        if (loaders.containsKey(loadName))
            return;
        loaders.put(loadName, loader);
    }

    /**
     * Does nothing when the name is taken or the jar file is absent, so a missing core.jar leaves
     * getClassLoader returning null; it relies on init having set context and libsDir.
     */
    public void addLoader(String loadName, String dexPath) {
        if (loaders.containsKey(loadName))
            return;
        File file = new File(dexPath);
        if (!file.exists())
            return;
        PluginClassLoader pluginClassLoader = new PluginClassLoader(dexPath, libsDir, null, this.context.getClassLoader());
        loaders.put(loadName, pluginClassLoader);
    }

    public void checkSDKUpdate(Context context) {
        try {
            DexClassLoader updateClassLoader = (DexClassLoader) loaders.get(CLASS_LOADER_UPDATE);
            if (updateClassLoader == null)
                return;
            // The instance is discarded, so any effect comes from the update class's constructor;
            // a failure broadcasts an init failure through SDKUtil.
            Class updateClass = updateClassLoader.loadClass("com.c3733.sdk.update.Update");
            Constructor constructor = updateClass.getConstructor(Context.class);
            constructor.newInstance(context);
        } catch (Exception e) {
            SDKUtil.initFailure("动态库加载失败");
            e.printStackTrace();
        }
    }

    public PluginClassLoader getClassLoader(String loadName) {
        return (PluginClassLoader)loaders.get(loadName);
    }

    /**
     * Clearing the map means a second init reloads the update jar and forgets any core loader, so
     * initCore must be called again afterwards.
     */
    public DexLoader init(Context context) {
        this.context = context;
        loaders.clear();
        libsDir = getLibsDir(context);
        addLoader(CLASS_LOADER_UPDATE, libsDir + File.separator + "update.jar");
        return this;
    }

    public DexLoader initCore() {
        addLoader(CLASS_LOADER_CORE, libsDir + File.separator + "core.jar");
        return this;
    }

    public Class loadClass(String loadName, String className) {
        try {
            PluginClassLoader loader = (PluginClassLoader) loaders.get(loadName);
            if (loader == null)
                return null;
            return loader.loadClass(className);
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other loaders this shows no toast; any failure, including a class that is not an
     * SDKInterface, returns null.
     */
    public SDKInterface loadCoreApi(Context context){
        SDKInterface sdkInterface = null;
        try {
            DexClassLoader coreClassLoader = (DexClassLoader) loaders.get(CLASS_LOADER_CORE);
            if (coreClassLoader == null)
                return null;
            Class coreClass = coreClassLoader.loadClass("com.c3733.sdk.core.CoreApi");
            Constructor constructor = coreClass.getConstructor(Context.class);
            sdkInterface = (SDKInterface) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkInterface;
    }

    public Object loadObject(String loadName, String className) {
        try {
            PluginClassLoader loader = (PluginClassLoader) loaders.get(loadName);
            if (loader == null)
                return null;
            Class clazz = loader.loadClass(className);
            // Needs a public no-argument constructor; otherwise the exception is caught and null
            // is returned.
            return clazz.newInstance();
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
            return null;
        }
    }

    public Object loadObject(String loadName, String className, Class[] classes, Object[] objects) {
        try {
            PluginClassLoader loader = (PluginClassLoader) loaders.get(loadName);
            if (loader == null)
                return null;
            Class clazz = loader.loadClass(className);
            // classes must match the constructor's parameter types exactly, and objects supplies
            // the arguments in the same order.
            Constructor constructor = clazz.getConstructor(classes);
            return constructor.newInstance(objects);
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the proxy from the core jar.
     */
    public ProxyActivity loadProxy(Activity activity, String className) {
        return loadProxy(activity, CLASS_LOADER_CORE, className);
    }

    public ProxyActivity loadProxy(Activity activity, String loadName, String className) {
        try {
            PluginClassLoader loader = (PluginClassLoader) loaders.get(loadName);
            if (loader == null)
                return null;
            Class clazz = loader.loadClass(className);
            ProxyActivity proxyActivity = (ProxyActivity)clazz.getConstructor().newInstance();
            // The new proxy is bound to the host activity before it is returned.
            proxyActivity.init(activity);
            return proxyActivity;
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
            return null;
        }
    }
}
