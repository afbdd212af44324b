// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// what every result field carries besides its value: whether it is accepted, and its attributes.
package com.garretec.id;

import com.garretec.common.StringsMapIterator;

import java.util.Map;
import java.util.TreeMap;

public class IdBaseFieldInfo {
    private final boolean isAccepted;
    private final Map<String, String> attributes;

    IdBaseFieldInfo(boolean isAccepted, Map<String, String> attributes) {
        this.isAccepted = isAccepted;
        this.attributes = new TreeMap<>(attributes);
    }

    public boolean GetIsAccepted() {
        return isAccepted;
    }

    public StringsMapIterator AttributesBegin() {
        return StringsMapIterator.begin(attributes);
    }

    public StringsMapIterator AttributesEnd() {
        return StringsMapIterator.end(attributes);
    }
}
