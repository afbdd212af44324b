// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// pixel layout of a raw buffer given to Image.FromBufferExtended.
package com.garretec.common;

public final class ImagePixelFormat {
    public final static ImagePixelFormat IPF_RGBA = new ImagePixelFormat("IPF_RGBA", 4);

    private final String swigName;
    final int channels;

    private ImagePixelFormat(String swigName, int channels) {
        this.swigName = swigName;
        this.channels = channels;
    }

    public String toString() {
        return swigName;
    }
}
