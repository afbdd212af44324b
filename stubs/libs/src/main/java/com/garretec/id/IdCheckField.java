// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// the outcome of one forensic check.
package com.garretec.id;

public class IdCheckField {
    private final IdCheckStatus value;
    private final IdBaseFieldInfo baseFieldInfo;

    IdCheckField(IdCheckStatus value, IdBaseFieldInfo baseFieldInfo) {
        this.value = value;
        this.baseFieldInfo = baseFieldInfo;
    }

    public IdCheckStatus GetValue() {
        return value;
    }

    public IdBaseFieldInfo GetBaseFieldInfo() {
        return baseFieldInfo;
    }
}
