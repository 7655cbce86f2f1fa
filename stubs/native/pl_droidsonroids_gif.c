// Stand-in for android-gif-drawable's libpl_droidsonroids_gif (its Android build can't load on the test JVM):
// decodes a whole GIF when it is opened and draws its frames into the Bitmap through Bitmap.setPixels.
// Only the natives of pl.droidsonroids.gif.GifInfoHandle that the app's GifDrawable use calls are here.
#include <jni.h>
#include <fcntl.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

enum { OPEN_FAILED = 101, READ_FAILED = 102, NOT_GIF_FILE = 103, IMAGE_DEFECT = 112 };

typedef struct {
    int width, height, frames, loopCount, current, loop;
    int *delays;         // ms per frame
    long long nextFrameAt, remainder;  // ms; remainder is -1 unless saved by a stop
    uint32_t **pixels;   // each frame composed on the whole screen, ARGB
} Gif;

typedef struct { const uint8_t *p, *end; } Reader;

static int byte(Reader *r) { return r->p < r->end ? *r->p++ : -1; }
static int word(Reader *r) { int lo = byte(r), hi = byte(r); return lo < 0 || hi < 0 ? -1 : lo | hi << 8; }

static void palette(Reader *r, uint32_t *colors, int n) {
    for (int i = 0; i < n; i++) {
        int red = byte(r), green = byte(r), blue = byte(r);
        colors[i] = 0xFF000000u | (uint32_t) (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}

// Joins the sub-blocks that follow into one buffer; returns its length, or -1 when the data ends first.
static int subBlocks(Reader *r, uint8_t **out) {
    int length = 0, size;
    *out = NULL;
    while ((size = byte(r)) > 0) {
        if (r->end - r->p < size) return -1;
        *out = realloc(*out, length + size);
        memcpy(*out + length, r->p, size);
        length += size;
        r->p += size;
    }
    return size < 0 ? -1 : length;
}

// LZW-decodes `data` into `count` colour indices; returns 0 when the image is complete.
static int lzw(const uint8_t *data, int length, int minSize, uint8_t *indices, int count) {
    uint16_t prefix[4096];
    uint8_t suffix[4096], first[4096], stack[4097];
    int clear = 1 << minSize, size = minSize + 1, next = clear + 2, previous = -1, n = 0, bits = 0;
    uint32_t buffer = 0;
    for (int i = 0; i < clear; i++) suffix[i] = first[i] = (uint8_t) i;
    for (int pos = 0; n < count;) {
        while (bits < size && pos < length) { buffer |= (uint32_t) data[pos++] << bits; bits += 8; }
        if (bits < size) break;
        int code = buffer & ((1 << size) - 1);
        buffer >>= size;
        bits -= size;
        if (code == clear) { size = minSize + 1; next = clear + 2; previous = -1; continue; }
        if (code == clear + 1) break;
        if (previous < 0) { if (code >= clear) return -1; indices[n++] = (uint8_t) code; previous = code; continue; }
        int top = 0, c = code;
        if (code > next) return -1;
        if (code == next) { stack[top++] = first[previous]; c = previous; }
        while (c >= clear) { stack[top++] = suffix[c]; c = prefix[c]; }
        stack[top++] = (uint8_t) c;
        if (next < 4096) { prefix[next] = (uint16_t) previous; suffix[next] = (uint8_t) c; first[next] = (uint8_t) c; next++; }
        if (next == 1 << size && size < 12) size++;
        while (top > 0 && n < count) indices[n++] = stack[--top];
        previous = code;
    }
    return n < count ? -1 : 0;
}

static long long now(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static void freeGif(Gif *gif) {
    for (int i = 0; i < gif->frames; i++) free(gif->pixels[i]);
    free(gif->pixels);
    free(gif->delays);
    free(gif);
}

static int decode(const uint8_t *data, size_t length, Gif *gif) {
    Reader r = {data, data + length};
    uint32_t global[256], local[256];
    if (length < 13 || memcmp(data, "GIF", 3) != 0) return NOT_GIF_FILE;
    r.p += 6;
    gif->width = word(&r);
    gif->height = word(&r);
    int flags = byte(&r);
    r.p += 2;
    if (gif->width <= 0 || gif->height <= 0) return NOT_GIF_FILE;
    if (flags & 0x80) palette(&r, global, 2 << (flags & 7));
    size_t screen = (size_t) gif->width * gif->height;
    uint32_t *canvas = calloc(screen, 4), *saved = malloc(screen * 4);
    int delay = 0, transparent = -1, disposal = 0, result = 0;
    for (int block; result == 0 && (block = byte(&r)) != 0x3B;) {
        uint8_t *bytes = NULL;
        if (block == 0x21) {
            int label = byte(&r);
            int size = subBlocks(&r, &bytes);
            if (size < 0) result = IMAGE_DEFECT;
            else if (label == 0xF9 && size >= 4) {
                disposal = bytes[0] >> 2 & 7;
                delay = (bytes[1] | bytes[2] << 8) * 10;
                transparent = bytes[0] & 1 ? bytes[3] : -1;
            } else if (label == 0xFF && size >= 14 && memcmp(bytes, "NETSCAPE2.0", 11) == 0) {
                gif->loopCount = bytes[12] | bytes[13] << 8;
            }
        } else if (block == 0x2C) {
            int left = word(&r), top = word(&r), w = word(&r), h = word(&r), imageFlags = byte(&r);
            uint32_t *colors = global;
            if (imageFlags & 0x80) { palette(&r, local, 2 << (imageFlags & 7)); colors = local; }
            int minSize = byte(&r), size = subBlocks(&r, &bytes);
            uint8_t *indices = malloc((size_t) (w > 0 ? w : 1) * (h > 0 ? h : 1));
            if (size < 0 || h < 0 || minSize < 2 || minSize > 11 || lzw(bytes, size, minSize, indices, w * h) != 0) {
                result = IMAGE_DEFECT;
            } else {
                memcpy(saved, canvas, screen * 4);
                for (int row = 0, pass = 0, y = 0; row < h; row++) {
                    for (int x = 0; x < w; x++) {
                        int index = indices[row * w + x], sx = left + x, sy = top + y;
                        if (index != transparent && sx < gif->width && sy < gif->height)
                            canvas[(size_t) sy * gif->width + sx] = colors[index];
                    }
                    if (!(imageFlags & 0x40)) y++;
                    else {  // interlaced rows come in four passes
                        static const int start[] = {0, 4, 2, 1}, step[] = {8, 8, 4, 2};
                        y += step[pass];
                        while (pass < 3 && y >= h) { pass++; y = start[pass]; }
                    }
                }
                gif->pixels = realloc(gif->pixels, sizeof(uint32_t *) * (gif->frames + 1));
                gif->delays = realloc(gif->delays, sizeof(int) * (gif->frames + 1));
                gif->pixels[gif->frames] = malloc(screen * 4);
                memcpy(gif->pixels[gif->frames], canvas, screen * 4);
                gif->delays[gif->frames++] = delay;
                if (disposal == 2) {
                    for (int y = top; y < top + h && y < gif->height; y++)
                        for (int x = left; x < left + w && x < gif->width; x++) canvas[(size_t) y * gif->width + x] = 0;
                } else if (disposal == 3) memcpy(canvas, saved, screen * 4);
            }
            free(indices);
            delay = 0; transparent = -1; disposal = 0;
        } else result = block < 0 && gif->frames > 0 ? 0 : IMAGE_DEFECT;
        free(bytes);
        if (block < 0) break;
    }
    free(canvas);
    free(saved);
    return result == 0 && gif->frames == 0 ? IMAGE_DEFECT : result;
}

static void throwGifError(JNIEnv *env, int code) {
    jclass type = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "(ILjava/lang/String;)V");
    (*env)->Throw(env, (jthrowable) (*env)->NewObject(env, type, init, code, NULL));
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_createTempNativeFileDescriptor(JNIEnv *env, jclass cls) {
    int fd = open("/dev/null", O_RDONLY | O_CLOEXEC);
    if (fd < 0) throwGifError(env, OPEN_FAILED);
    return fd;
}

// Reads the GIF from `fd` at `offset` to its end, closes `fd`, and decodes it.
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openNativeFileDescriptor(JNIEnv *env, jclass cls, jint fd, jlong offset) {
    size_t length = 0, capacity = 1 << 16;
    uint8_t *data = malloc(capacity);
    ssize_t n;
    while ((n = pread(fd, data + length, capacity - length, offset + length)) > 0) {
        length += n;
        if (length == capacity) data = realloc(data, capacity *= 2);
    }
    close(fd);
    Gif *gif = calloc(1, sizeof(Gif));
    int error = n < 0 ? READ_FAILED : decode(data, length, gif);
    free(data);
    if (error != 0) {
        freeGif(gif);
        throwGifError(env, error);
        return 0;
    }
    gif->current = -1;
    gif->remainder = -1;
    return (jlong) (intptr_t) gif;
}

#define GIF ((Gif *) (intptr_t) handle)

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getWidth(JNIEnv *env, jclass cls, jlong handle) { return GIF->width; }
JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getHeight(JNIEnv *env, jclass cls, jlong handle) { return GIF->height; }
JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getNumberOfFrames(JNIEnv *env, jclass cls, jlong handle) { return GIF->frames; }

// Opaque when no pixel of any frame is transparent.
JNIEXPORT jboolean JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_isOpaque(JNIEnv *env, jclass cls, jlong handle) {
    for (int f = 0; f < GIF->frames; f++)
        for (int i = 0; i < GIF->width * GIF->height; i++)
            if (GIF->pixels[f][i] >> 24 != 0xFF) return JNI_FALSE;
    return JNI_TRUE;
}

// 0 repeats the animation with no limit.
JNIEXPORT void JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_setLoopCount(JNIEnv *env, jclass cls, jlong handle, jchar count) {
    GIF->loopCount = count;
}

// Draws the next frame into `bitmap`; returns the ms until the one after it, or -1 when there is none.
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_renderFrame(JNIEnv *env, jclass cls, jlong handle, jobject bitmap) {
    Gif *gif = GIF;
    if (gif->loopCount != 0 && gif->loop >= gif->loopCount) return -1;
    gif->current++;
    if (gif->current == gif->frames) { gif->current = 0; }
    int size = gif->width * gif->height;
    jintArray pixels = (*env)->NewIntArray(env, size);
    (*env)->SetIntArrayRegion(env, pixels, 0, size, (const jint *) gif->pixels[gif->current]);
    jmethodID setPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, gif->width, 0, 0, gif->width, gif->height);
    (*env)->DeleteLocalRef(env, pixels);
    if (gif->frames == 1) return -1;  // a still image has no next frame
    if (gif->current == gif->frames - 1) {
        gif->loop++;
        if (gif->loopCount != 0 && gif->loop >= gif->loopCount) return -1;
    }
    gif->nextFrameAt = now() + gif->delays[gif->current];
    return gif->delays[gif->current];
}

// A stop keeps the time left until the next frame, and the following start waits only that long.
JNIEXPORT void JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_saveRemainder(JNIEnv *env, jclass cls, jlong handle) {
    long long left = GIF->nextFrameAt - now();
    GIF->remainder = left > 0 ? left : 0;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_restoreRemainder(JNIEnv *env, jclass cls, jlong handle) {
    long long left = GIF->remainder;
    if (left >= 0) GIF->nextFrameAt = now() + left;
    GIF->remainder = -1;
    return left;
}

JNIEXPORT void JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_free(JNIEnv *env, jclass cls, jlong handle) {
    if (handle != 0) freeGif(GIF);
}

// For the tests' shadow of libcore.io.Linux.dup2, which is without effect under Robolectric: GifInfoHandle hands
// the GIF's file to openNativeFileDescriptor by duplicating it onto the descriptor createTempNativeFileDescriptor gave.
JNIEXPORT jobject JNICALL Java_com_alnofen_zhiting_ShadowLinuxDup2_nativeDup2(JNIEnv *env, jobject shadow, jobject oldFd, jint newFd) {
    jclass type = (*env)->FindClass(env, "java/io/FileDescriptor");
    jfieldID fd = (*env)->GetFieldID(env, type, "fd", "I");
    if (dup2((*env)->GetIntField(env, oldFd, fd), newFd) < 0) return NULL;
    jobject result = (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "()V"));
    (*env)->SetIntField(env, result, fd, newFd);
    return result;
}
