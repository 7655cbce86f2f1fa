/*
 * Wraps a native object held by a reference number and registers each instance with Seq's
 * tracking; the static block loads Proxy first so native setup comes before any use.
 */
package proxy;

import go.Seq;

import java.util.Arrays;

public final class ProxyLogger implements Seq.Proxy {
    private final int refnum;

    static {
        Proxy.touch();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Adopts an existing reference number instead of creating a new native object through __New.
     */
    ProxyLogger(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public ProxyLogger() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ProxyLogger)) {
            return false;
        }
        ProxyLogger that = (ProxyLogger)o;
        // No state is compared, so any two instances are equal; hashCode agrees by hashing an
        // empty array.
        return true;
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ProxyLogger").append("{");
        return b.append("}").toString();
    }

    private static native int __New();
}
