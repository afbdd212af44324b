// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// C++-style iterator over the IdTextField map of an IdResult (begin/end pair, Equals, Advance).
package com.garretec.id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdTextFieldsMapIterator {
    private final List<Map.Entry<String, IdTextField>> entries;
    private int position;

    private IdTextFieldsMapIterator(List<Map.Entry<String, IdTextField>> entries, int position) {
        this.entries = entries;
        this.position = position;
    }

    static IdTextFieldsMapIterator begin(Map<String, IdTextField> map) {
        return new IdTextFieldsMapIterator(new ArrayList<>(map.entrySet()), 0);
    }

    static IdTextFieldsMapIterator end(Map<String, IdTextField> map) {
        List<Map.Entry<String, IdTextField>> entries = new ArrayList<>(map.entrySet());
        return new IdTextFieldsMapIterator(entries, entries.size());
    }

    public boolean Equals(IdTextFieldsMapIterator other) {
        // Iterators from separate Begin/End calls over the same contents compare equal.
        return other != null && position == other.position && entries.equals(other.entries);
    }

    public String GetKey() {
        return entries.get(position).getKey();
    }

    public IdTextField GetValue() {
        return entries.get(position).getValue();
    }

    public void Advance() {
        if (position >= entries.size()) throw new IllegalStateException("Iterator is at the end");
        position++;
    }
}
