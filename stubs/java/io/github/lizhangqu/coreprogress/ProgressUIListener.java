// Stand-in for io.github.lizhangqu:coreprogress (not served by any registry): ProgressUIListener.
package io.github.lizhangqu.coreprogress;

/** Transfer progress, delivered on the main thread (HTTPCaller posts it there). */
public abstract class ProgressUIListener {

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
