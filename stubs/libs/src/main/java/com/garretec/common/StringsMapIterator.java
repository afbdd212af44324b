// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// C++-style iterator over a string map (begin/end pair, Equals, Advance).
package com.garretec.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringsMapIterator {
    private final List<Map.Entry<String, String>> entries;
    private int position;

    private StringsMapIterator(List<Map.Entry<String, String>> entries, int position) {
        this.entries = entries;
        this.position = position;
    }

    /** Iterator at the first entry of a map. */
    public static StringsMapIterator begin(Map<String, String> map) {
        return new StringsMapIterator(new ArrayList<>(map.entrySet()), 0);
    }

    /** Iterator past the last entry of a map; begin equals it once advanced through every entry. */
    public static StringsMapIterator end(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        return new StringsMapIterator(entries, entries.size());
    }

    public boolean Equals(StringsMapIterator other) {
        // Iterators from separate Begin/End calls over the same contents compare equal.
        return other != null && position == other.position && entries.equals(other.entries);
    }

    public String GetKey() {
        return entries.get(position).getKey();
    }

    public String GetValue() {
        return entries.get(position).getValue();
    }

    public void Advance() {
        if (position >= entries.size()) throw new IllegalStateException("Iterator is at the end");
        position++;
    }
}
