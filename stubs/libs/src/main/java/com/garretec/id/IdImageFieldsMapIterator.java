// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// C++-style iterator over the IdImageField map of an IdResult (begin/end pair, Equals, Advance).
package com.garretec.id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdImageFieldsMapIterator {
    private final List<Map.Entry<String, IdImageField>> entries;
    private int position;

    private IdImageFieldsMapIterator(List<Map.Entry<String, IdImageField>> entries, int position) {
        this.entries = entries;
        this.position = position;
    }

    static IdImageFieldsMapIterator begin(Map<String, IdImageField> map) {
        return new IdImageFieldsMapIterator(new ArrayList<>(map.entrySet()), 0);
    }

    static IdImageFieldsMapIterator end(Map<String, IdImageField> map) {
        List<Map.Entry<String, IdImageField>> entries = new ArrayList<>(map.entrySet());
        return new IdImageFieldsMapIterator(entries, entries.size());
    }

    public boolean Equals(IdImageFieldsMapIterator other) {
        // Iterators from separate Begin/End calls over the same contents compare equal.
        return other != null && position == other.position && entries.equals(other.entries);
    }

    public String GetKey() {
        return entries.get(position).getKey();
    }

    public IdImageField GetValue() {
        return entries.get(position).getValue();
    }

    public void Advance() {
        if (position >= entries.size()) throw new IllegalStateException("Iterator is at the end");
        position++;
    }
}
