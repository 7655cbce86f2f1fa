package com.alnofen.zhiting.utils.logcat;

/** Receives each line that logcat prints, on the reading thread. */
public interface IInputStreamAction {
    void readLine(String line);
}
