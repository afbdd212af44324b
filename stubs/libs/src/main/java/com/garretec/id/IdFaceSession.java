// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// a face session: compares the faces of two images. With no face models no face is found on
// either image, so the similarity is 0 (no match).
package com.garretec.id;

import com.garretec.common.Image;
import com.garretec.common.jnicommonJNI;

public class IdFaceSession {
    private boolean deleted;

    IdFaceSession() {
    }

    public IdFaceSimilarityResult GetSimilarity(Image imageA, Image imageB) {
        if (deleted) throw new IllegalStateException("Face session is deleted");
        jnicommonJNI.get(Image.getCPtr(imageA), Object.class);
        jnicommonJNI.get(Image.getCPtr(imageB), Object.class);
        return new IdFaceSimilarityResult(0.0);
    }

    public void delete() {
        deleted = true;
    }
}
