package com.alnofen.zhiting;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (Robolectric runs only under JUnit): runs ScreenLauncher#show with the arguments
 * [--login PHONE PASSWORD] [ACTIVITY [KEY=VALUE ...]].
 */
public final class Launch {
    public static void main(String[] args) {
        List<String> a = new ArrayList<>(Arrays.asList(args));
        if (a.size() >= 3 && a.get(0).equals("--login")) {
            System.setProperty("launch.login", a.get(1) + "\n" + a.get(2));
            a.subList(0, 3).clear();
        }
        System.setProperty("launch.args", String.join("\n", a));
        Result r = new JUnitCore().run(Request.method(ScreenLauncher.class, "show"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
