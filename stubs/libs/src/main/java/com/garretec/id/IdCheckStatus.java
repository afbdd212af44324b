// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// status of one forensic check of a document.
package com.garretec.id;

public final class IdCheckStatus {
    public final static IdCheckStatus IdCheckStatus_Undefined = new IdCheckStatus("IdCheckStatus_Undefined");
    public final static IdCheckStatus IdCheckStatus_Passed = new IdCheckStatus("IdCheckStatus_Passed");
    public final static IdCheckStatus IdCheckStatus_Failed = new IdCheckStatus("IdCheckStatus_Failed");

    private final String swigName;

    private IdCheckStatus(String swigName) {
        this.swigName = swigName;
    }

    public String toString() {
        return swigName;
    }
}
