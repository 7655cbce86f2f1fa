// Stand-in for gomobile's go.Seq (not served by any registry): loads libgojni (stubs/native/gojni.c) for the bound packages.
package go;

public class Seq {

    static {
        System.loadLibrary("gojni");
    }

    /** Empty; calling it only forces the library to load. */
    public static void touch() {}

    /** No Go heap behind this library: there are no Go-side references to count. */
    public static void incGoRef(int refnum, GoObject obj) {}

    public static void trackGoRef(int refnum, GoObject obj) {}

    public interface GoObject {
        int incRefnum();
    }

    public interface Proxy extends GoObject {}
}
