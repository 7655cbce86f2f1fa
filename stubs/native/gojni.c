// Stand-in for gomobile's libgojni (package proxy): keeps the SOCKS5 settings; the SA proxy address is the setting -Dgojni.sa.address.
#include <jni.h>
#include <stdio.h>

static char server[256], user[128];
static int logOn;

static void keep(JNIEnv *env, jstring s, char *dst, size_t n) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, 0) : NULL;
    snprintf(dst, n, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_proxy_Proxy__1init(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_proxy_Proxy_enableLog(JNIEnv *env, jclass cls) { logOn = 1; }

JNIEXPORT void JNICALL Java_proxy_Proxy_setSOCKS5Server(JNIEnv *env, jclass cls, jstring address) {
    keep(env, address, server, sizeof server);
    if (logOn) fprintf(stderr, "proxy: SOCKS5 server %s\n", server);
}

JNIEXPORT void JNICALL Java_proxy_Proxy_setSOCKS5Auth(JNIEnv *env, jclass cls, jstring u, jstring p) {
    keep(env, u, user, sizeof user);
    if (logOn) fprintf(stderr, "proxy: SOCKS5 user %s\n", user);
}

/* Address at which the SA `said` answers `protocol`: read from the setting, "" when unset. */
JNIEXPORT jstring JNICALL Java_proxy_Proxy_getSAProtocolProxyAddress(JNIEnv *env, jclass cls, jstring said, jstring protocol) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
            (*env)->NewStringUTF(env, "gojni.sa.address"), (*env)->NewStringUTF(env, ""));
}
