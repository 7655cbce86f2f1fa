package com.alnofen.zhiting.utils.logcat;

import android.util.Log;

import com.alnofen.zhiting.utils.LogcatHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs Android's logcat ("logcat -v time *:LEVEL") and hands every line it prints to the registered actions, on a
 * reading thread. It starts with the first action, at the level stored by LogcatHelper; updateCommand restarts it with
 * the level last set.
 */
public class ILogcatManager {
    private static final ILogcatManager sInstance = new ILogcatManager();
    private final List<IInputStreamAction> actions = new CopyOnWriteArrayList<>();
    private String logLevel;
    private Process process;

    public static ILogcatManager getsInstance() {
        return sInstance;
    }

    public synchronized void addInputStreamAction(IInputStreamAction action) {
        if (!actions.contains(action)) actions.add(action);
        if (process == null) updateCommand();
    }

    public void removeInputStreamAction(IInputStreamAction action) {
        actions.remove(action);
    }

    /** One of V, D, I, W, E: logcat then prints that level and above. */
    public void setLogLevel(String level) {
        logLevel = level;
    }

    public synchronized void updateCommand() {
        if (process != null) process.destroy();
        if (logLevel == null) logLevel = LogcatHelper.getLogcatType().code;
        try {
            Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "*:" + logLevel});
            process = p;
            new Thread(() -> read(p), "logcat").start();
        } catch (IOException e) {
            process = null;
            Log.e("ILogcatManager", "logcat: " + e.getMessage());
        }
    }

    private void read(Process p) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (IInputStreamAction action : actions) action.readLine(line);
            }
        } catch (IOException ignored) {
            // the process was stopped
        }
    }
}
