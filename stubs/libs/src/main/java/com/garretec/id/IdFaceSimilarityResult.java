// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// how alike the faces of two images are, from 0 (no match) to 1.
package com.garretec.id;

public class IdFaceSimilarityResult {
    private final double similarityEstimation;

    IdFaceSimilarityResult(double similarityEstimation) {
        this.similarityEstimation = similarityEstimation;
    }

    public double GetSimilarityEstimation() {
        return similarityEstimation;
    }

    public void delete() {
    }
}
