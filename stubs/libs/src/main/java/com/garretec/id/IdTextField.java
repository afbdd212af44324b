// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// a recognised text field of a document.
package com.garretec.id;

import com.garretec.common.OcrString;

public class IdTextField {
    private final OcrString value;
    private final IdBaseFieldInfo baseFieldInfo;

    IdTextField(OcrString value, IdBaseFieldInfo baseFieldInfo) {
        this.value = value;
        this.baseFieldInfo = baseFieldInfo;
    }

    public OcrString GetValue() {
        return value;
    }

    public IdBaseFieldInfo GetBaseFieldInfo() {
        return baseFieldInfo;
    }
}
