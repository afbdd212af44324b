// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// layout of the planes given to Image.FromYUV.
package com.garretec.common;

public final class YUVType {
    public final static YUVType YUVTYPE_420_888 = new YUVType("YUVTYPE_420_888");

    private final String swigName;

    private YUVType(String swigName) {
        this.swigName = swigName;
    }

    public String toString() {
        return swigName;
    }
}
