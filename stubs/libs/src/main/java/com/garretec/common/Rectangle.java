// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// SWIG-style handle of a rectangle (x, y, width, height) kept in jnicommonJNI.
package com.garretec.common;

public class Rectangle {
    protected transient boolean swigCMemOwn;
    private transient long nativePtr;

    public Rectangle(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        nativePtr = cPtr;
    }

    public Rectangle(int x, int y, int width, int height) {
        this(jnicommonJNI.new_Rectangle(x, y, width, height), true);
    }

    public static long getCPtr(Rectangle rectangle) {
        return (rectangle == null) ? 0 : rectangle.nativePtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                jnicommonJNI.delete_Rectangle(nativePtr);
            }
            nativePtr = 0;
        }
    }

    int[] values() {
        return jnicommonJNI.get(nativePtr, int[].class);
    }
}
