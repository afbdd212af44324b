// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// Java-side "native heap": the objects behind the long pointers that the SWIG-style wrappers
// (Image, Rectangle, id.IdFaceDescription) carry, plus the copy and delete operations on them.
package com.garretec.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class jnicommonJNI {
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextPtr = new AtomicLong(1);

    private jnicommonJNI() {
    }

    /** Stores an object and returns its pointer (never 0). */
    public static long register(Object object) {
        long ptr = nextPtr.getAndIncrement();
        objects.put(ptr, object);
        return ptr;
    }

    /** Puts a new object behind an existing pointer (an in-place change of a native object). */
    public static void registerAt(long ptr, Object object) {
        objects.put(ptr, object);
    }

    /** The object behind a pointer; a null or freed pointer fails like a null native reference. */
    public static <T> T get(long ptr, Class<T> type) {
        Object object = ptr != 0 ? objects.get(ptr) : null;
        if (object == null) {
            throw new NullPointerException(type.getSimpleName() + " reference is null or freed");
        }
        return type.cast(object);
    }

    public static void release(long ptr) {
        objects.remove(ptr);
    }

    public static long new_Rectangle(int x, int y, int width, int height) {
        return register(new int[]{x, y, width, height});
    }

    public static long Rectangle_Clone(long ptr) {
        return register(get(ptr, int[].class).clone());
    }

    public static void Rectangle_Assign(long dst, long src) {
        System.arraycopy(get(src, int[].class), 0, get(dst, int[].class), 0, 4);
    }

    public static void delete_Rectangle(long ptr) {
        release(ptr);
    }

    public static long Image_Clone(long ptr) {
        return register(get(ptr, ImageBuffer.class).copy());
    }

    public static void delete_Image(long ptr) {
        release(ptr);
    }
}
