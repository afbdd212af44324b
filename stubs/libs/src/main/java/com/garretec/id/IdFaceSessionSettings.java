// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// settings of a face session.
package com.garretec.id;

public class IdFaceSessionSettings {
    private boolean deleted;

    public void delete() {
        deleted = true;
    }

    boolean isDeleted() {
        return deleted;
    }
}
