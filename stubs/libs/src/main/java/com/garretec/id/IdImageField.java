// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// an image cut from a document (photo, page).
package com.garretec.id;

import com.garretec.common.Image;

public class IdImageField {
    private final Image value;
    private final IdBaseFieldInfo baseFieldInfo;

    IdImageField(Image value, IdBaseFieldInfo baseFieldInfo) {
        this.value = value;
        this.baseFieldInfo = baseFieldInfo;
    }

    public Image GetValue() {
        return value;
    }

    public IdBaseFieldInfo GetBaseFieldInfo() {
        return baseFieldInfo;
    }
}
