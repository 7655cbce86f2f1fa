/*
 * Exposes static native controls for logging, profiling and SOCKS5 proxy settings; loading the
 * class touches Seq, then runs _init so the native side is ready first.
 */
package proxy;

import go.Seq;

public abstract class Proxy {
    private Proxy() {}
    
    public static native void disableLog();

    public static native void enableLog();

    public static native void enablePprof();

    public static native String getSAProtocolProxyAddress(String protocol, String network);

    public static native void setSOCKS5Auth(String username, String password);

    public static native void setSOCKS5Server(String serverAddress);

    /**
     * Empty on purpose: calling it forces this class's static initializer to run.
     */
    public static void touch() {}

    private static native void _init();
    static {
        Seq.touch();
        _init();
    }
}
