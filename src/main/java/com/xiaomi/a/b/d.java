/*
 * A Runnable that, when run, passes the captured b instance and the stored com.xiaomi.a.a.c value
 * to b.access$8400.
 */
package com.xiaomi.a.b;

final class d implements Runnable
{
    final b b_3;
    final com.xiaomi.a.a.c a;

    d(final b taskHandler, final com.xiaomi.a.a.c response) {
        this.b_3 = taskHandler;
        this.a = response;
    }
    
    @Override
    public final void run() {
        b.access$8400(this.b_3, this.a);
    }
}
