// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// C++-style iterator over the IdCheckField map of an IdResult (begin/end pair, Equals, Advance).
package com.garretec.id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IdCheckFieldsMapIterator {
    private final List<Map.Entry<String, IdCheckField>> entries;
    private int position;

    private IdCheckFieldsMapIterator(List<Map.Entry<String, IdCheckField>> entries, int position) {
        this.entries = entries;
        this.position = position;
    }

    static IdCheckFieldsMapIterator begin(Map<String, IdCheckField> map) {
        return new IdCheckFieldsMapIterator(new ArrayList<>(map.entrySet()), 0);
    }

    static IdCheckFieldsMapIterator end(Map<String, IdCheckField> map) {
        List<Map.Entry<String, IdCheckField>> entries = new ArrayList<>(map.entrySet());
        return new IdCheckFieldsMapIterator(entries, entries.size());
    }

    public boolean Equals(IdCheckFieldsMapIterator other) {
        // Iterators from separate Begin/End calls over the same contents compare equal.
        return other != null && position == other.position && entries.equals(other.entries);
    }

    public String GetKey() {
        return entries.get(position).getKey();
    }

    public IdCheckField GetValue() {
        return entries.get(position).getValue();
    }

    public void Advance() {
        if (position >= entries.size()) throw new IllegalStateException("Iterator is at the end");
        position++;
    }
}
