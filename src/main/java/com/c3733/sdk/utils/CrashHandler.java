/*
 * Process-wide uncaught exception handler: init saves the previous default handler and installs
 * this singleton in its place. On a crash it logs the trace, starts a LogUploader, writes the
 * trace to sdk_log.txt under external storage, waits three seconds and kills the process. The
 * saved handler is only called when the throwable is null.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public final void init(Context context) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handled = false;
        if (ex != null) {
            Log.e("CrashHandler", "error info", ex);
            String msg = Log.getStackTraceString(ex);
            new LogUploader(this).start();
            JarPropertiesReader.writeFile(msg, Environment.getExternalStorageDirectory().getAbsolutePath() + "/sdk_log.txt", false);
            handled = true;
        }
        if (handled) {
            // The three-second pause gives the uploader started above time to run before the
            // process is killed.
            SystemClock.sleep(3000L);
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
