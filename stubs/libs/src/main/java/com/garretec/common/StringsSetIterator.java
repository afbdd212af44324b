// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// C++-style iterator over a set of strings (begin/end pair, Equals, Advance).
package com.garretec.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringsSetIterator {
    private final List<String> values;
    private int position;

    private StringsSetIterator(List<String> values, int position) {
        this.values = values;
        this.position = position;
    }

    /** Iterator at the first value of a collection. */
    public static StringsSetIterator begin(Collection<String> collection) {
        return new StringsSetIterator(new ArrayList<>(collection), 0);
    }

    /** Iterator past the last value; begin equals it once advanced through every value. */
    public static StringsSetIterator end(Collection<String> collection) {
        List<String> values = new ArrayList<>(collection);
        return new StringsSetIterator(values, values.size());
    }

    public boolean Equals(StringsSetIterator other) {
        // Iterators from separate Begin/End calls over the same contents compare equal.
        return other != null && position == other.position && values.equals(other.values);
    }

    public String GetValue() {
        return values.get(position);
    }

    public void Advance() {
        if (position >= values.size()) throw new IllegalStateException("Iterator is at the end");
        position++;
    }
}
