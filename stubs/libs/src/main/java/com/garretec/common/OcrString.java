// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// the recognised text of a field; its first string is the best reading.
package com.garretec.common;

public class OcrString {
    private final String firstString;

    public OcrString(String firstString) {
        this.firstString = firstString;
    }

    public MutableString GetFirstString() {
        return new MutableString(firstString);
    }
}
