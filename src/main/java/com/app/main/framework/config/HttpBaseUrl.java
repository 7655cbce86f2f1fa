package com.app.main.framework.config;

/**
 * Cloud (SC) addresses: settings, set by the start command and tests (defaults from system properties).
 */
public class HttpBaseUrl {
    /** SC host name, no scheme or port. */
    public static String baseSCHost = System.getProperty("sc.host", "localhost");
    /** SC API base with scheme, without a trailing '/'. */
    public static String baseSCUrlApi = System.getProperty("sc.api", "http://" + baseSCHost + "/api");
    /** Host through which the SC reaches a home's SA from outside its LAN. */
    public static String baseVirtualSAHost = System.getProperty("sa.virtual.host", baseSCHost);
}
