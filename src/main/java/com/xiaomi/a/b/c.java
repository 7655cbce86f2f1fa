/*
 * A Runnable that, when run, passes the captured b instance and the stored com.xiaomi.a.a.b value
 * to b.access$8300.
 */
package com.xiaomi.a.b;

final class c implements Runnable
{
    final b b_3;
    final com.xiaomi.a.a.b a;
    
    c(final b taskHandler, final com.xiaomi.a.a.b msg) {
        this.b_3 = taskHandler;
        this.a = msg;
    }
    
    @Override
    public final void run() {
        b.access$8300(this.b_3, this.a);
    }
}
