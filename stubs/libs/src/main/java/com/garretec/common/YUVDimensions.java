// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// strides and size of the Y, U and V planes of a camera frame.
package com.garretec.common;

public class YUVDimensions {
    final int yPixelStride;
    final int yRowStride;
    final int uPixelStride;
    final int uRowStride;
    final int vPixelStride;
    final int vRowStride;
    final int width;
    final int height;
    final YUVType type;

    public YUVDimensions(int yPixelStride, int yRowStride, int uPixelStride, int uRowStride,
                         int vPixelStride, int vRowStride, int width, int height, YUVType type) {
        this.yPixelStride = yPixelStride;
        this.yRowStride = yRowStride;
        this.uPixelStride = uPixelStride;
        this.uRowStride = uRowStride;
        this.vPixelStride = vPixelStride;
        this.vRowStride = vRowStride;
        this.width = width;
        this.height = height;
        this.type = type;
    }
}
