// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// a string returned by the engine.
package com.garretec.common;

public class MutableString {
    private final String value;

    public MutableString(String value) {
        this.value = value != null ? value : "";
    }

    public String GetCStr() {
        return value;
    }

    public String toString() {
        return value;
    }
}
