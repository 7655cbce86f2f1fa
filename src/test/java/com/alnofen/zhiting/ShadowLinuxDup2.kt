package com.alnofen.zhiting

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux
import java.io.FileDescriptor

/** Robolectric's Linux with a working dup2, through which GifInfoHandle hands a GIF's file to its (stand-in) natives. */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false, minSdk = 26)
class ShadowLinuxDup2 : ShadowLinux() {
    @Implementation
    fun dup2(oldFd: FileDescriptor, newFd: Int): FileDescriptor? {
        System.loadLibrary("pl_droidsonroids_gif")
        return nativeDup2(oldFd, newFd)
    }

    private external fun nativeDup2(oldFd: FileDescriptor, newFd: Int): FileDescriptor?
}
