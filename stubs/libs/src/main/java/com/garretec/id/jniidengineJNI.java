// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// The JNI entry points IdFaceDescription calls, done in Java: a face description (face found or not,
// its rectangle, orientation, optional visualization image, feature vector) kept behind a pointer in
// jnicommonJNI; its rectangle and image are objects of their own there, owned by the description.
package com.garretec.id;

import com.garretec.common.Image;
import com.garretec.common.Rectangle;
import com.garretec.common.jnicommonJNI;

import java.util.Arrays;

public final class jniidengineJNI {
    private jniidengineJNI() {
    }

    private static final class FaceDescription {
        boolean faceDetected;
        long rectanglePtr;
        int orientation;
        long visualizationImagePtr;
        float[] features = new float[0];
    }

    private static FaceDescription get(long ptr) {
        return jnicommonJNI.get(ptr, FaceDescription.class);
    }

    public static void delete_IdFaceDescription(long ptr) {
        FaceDescription d = get(ptr);
        jnicommonJNI.delete_Rectangle(d.rectanglePtr);
        if (d.visualizationImagePtr != 0) jnicommonJNI.delete_Image(d.visualizationImagePtr);
        jnicommonJNI.release(ptr);
    }

    public static long IdFaceDescription_CreateEmpty() {
        FaceDescription d = new FaceDescription();
        d.rectanglePtr = jnicommonJNI.new_Rectangle(0, 0, 0, 0);
        return jnicommonJNI.register(d);
    }

    public static long IdFaceDescription_Clone(long ptr, IdFaceDescription self) {
        FaceDescription src = get(ptr);
        FaceDescription copy = new FaceDescription();
        copy.faceDetected = src.faceDetected;
        copy.rectanglePtr = jnicommonJNI.Rectangle_Clone(src.rectanglePtr);
        copy.orientation = src.orientation;
        copy.visualizationImagePtr = src.visualizationImagePtr != 0 ? jnicommonJNI.Image_Clone(src.visualizationImagePtr) : 0;
        copy.features = src.features.clone();
        return jnicommonJNI.register(copy);
    }

    public static boolean IdFaceDescription_FaceDetected(long ptr, IdFaceDescription self) {
        return get(ptr).faceDetected;
    }

    public static long IdFaceDescription_GetRectangle(long ptr, IdFaceDescription self) {
        return get(ptr).rectanglePtr;
    }

    public static void IdFaceDescription_SetRectangle(long ptr, IdFaceDescription self, long rectanglePtr, Rectangle rectangle) {
        jnicommonJNI.Rectangle_Assign(get(ptr).rectanglePtr, rectanglePtr);
    }

    public static int IdFaceDescription_GetOrientation(long ptr, IdFaceDescription self) {
        return get(ptr).orientation;
    }

    public static void IdFaceDescription_SetOrientation(long ptr, IdFaceDescription self, int orientation) {
        get(ptr).orientation = orientation;
    }

    public static boolean IdFaceDescription_HasVisualizationImage(long ptr, IdFaceDescription self) {
        return get(ptr).visualizationImagePtr != 0;
    }

    private static long visualizationImage(long ptr) {
        long imagePtr = get(ptr).visualizationImagePtr;
        if (imagePtr == 0) throw new IllegalStateException("Face description has no visualization image");
        return imagePtr;
    }

    public static long IdFaceDescription_GetVisualizationImage(long ptr, IdFaceDescription self) {
        return visualizationImage(ptr);
    }

    public static long IdFaceDescription_GetMutableVisualizationImage(long ptr, IdFaceDescription self) {
        return visualizationImage(ptr);
    }

    public static void IdFaceDescription_SetVisualizationImage(long ptr, IdFaceDescription self, long imagePtr, Image image) {
        FaceDescription d = get(ptr);
        long copy = jnicommonJNI.Image_Clone(imagePtr);
        if (d.visualizationImagePtr != 0) jnicommonJNI.delete_Image(d.visualizationImagePtr);
        d.visualizationImagePtr = copy;
    }

    public static int IdFaceDescription_GetFeatureVectorSize(long ptr, IdFaceDescription self) {
        return get(ptr).features.length;
    }

    public static float IdFaceDescription_GetFeature(long ptr, IdFaceDescription self, int pos) {
        return get(ptr).features[pos];
    }

    public static void IdFaceDescription_SetFeature(long ptr, IdFaceDescription self, int pos, float value) {
        get(ptr).features[pos] = value;
    }

    public static void IdFaceDescription_ResizeFeatureVector(long ptr, IdFaceDescription self, int newSize) {
        FaceDescription d = get(ptr);
        d.features = Arrays.copyOf(d.features, newSize);
    }
}
