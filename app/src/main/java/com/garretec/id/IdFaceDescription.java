/*
 * Wraps a native face description held by address: each method hands the stored pointer and this
 * object to a jniidengineJNI call and converts the result. The ownership flag decides whether
 * delete frees the native object; objects made by CreateEmpty or Clone own theirs. Rectangle and
 * Image results are built as non-owning wrappers, and delete, also run by finalize, zeros the
 * pointer.
 */
package com.garretec.id;

import com.garretec.common.Image;
import com.garretec.common.Rectangle;

public class IdFaceDescription {
  /**
   * True when delete must free the native object; cleared before freeing so it is freed at most
   * once.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;

  
  public IdFaceDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }
  
  
  /**
   * Gives 0 for a null wrapper, so native setters receive a null address.
   */
  public static long getCPtr(IdFaceDescription obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so an explicit call and finalize cannot both free; the pointer is zeroed even
   * when not owned.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniidengineJNI.delete_IdFaceDescription(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public static IdFaceDescription CreateEmpty() {
    long cPtr = jniidengineJNI.IdFaceDescription_CreateEmpty();
    // A native result of 0 becomes null rather than a wrapper around address 0.
    return (cPtr == 0) ? null : new IdFaceDescription(cPtr, true);    
  }

  public IdFaceDescription Clone() {
    long cPtr = jniidengineJNI.IdFaceDescription_Clone(nativePtr, this);
    return (cPtr == 0) ? null : new IdFaceDescription(cPtr, true);    
  }

  public boolean FaceDetected() {
    return jniidengineJNI.IdFaceDescription_FaceDetected(nativePtr, this);
  }

  public Rectangle GetRectangle() {
    // The false flag means dropping the returned Rectangle never frees the native rectangle.
    return new Rectangle(jniidengineJNI.IdFaceDescription_GetRectangle(nativePtr, this), false);    
  }

  public void SetRectangle(Rectangle value) {
    jniidengineJNI.IdFaceDescription_SetRectangle(nativePtr, this, Rectangle.getCPtr(value), value);
  }

  public IdFaceOrientation GetOrientation() {
    return IdFaceOrientation.swigToEnum(jniidengineJNI.IdFaceDescription_GetOrientation(nativePtr, this));
  }

  public void SetOrientation(IdFaceOrientation value) {
    jniidengineJNI.IdFaceDescription_SetOrientation(nativePtr, this, value.swigValue());
  }

  public boolean HasVisualizationImage() {
    return jniidengineJNI.IdFaceDescription_HasVisualizationImage(nativePtr, this);
  }

  public Image GetVisualizationImage() {
    return new Image(jniidengineJNI.IdFaceDescription_GetVisualizationImage(nativePtr, this), false);    
  }

  public Image GetMutableVisualizationImage() {
    // Also non-owning.
    return new Image(jniidengineJNI.IdFaceDescription_GetMutableVisualizationImage(nativePtr, this), false);    
  }

  public void SetVisualizationImage(Image newImage) {
    jniidengineJNI.IdFaceDescription_SetVisualizationImage(nativePtr, this, Image.getCPtr(newImage), newImage);
  }

  public int GetFeatureVectorSize() {
    return jniidengineJNI.IdFaceDescription_GetFeatureVectorSize(nativePtr, this);
  }

  public float GetFeature(int pos) {
    return jniidengineJNI.IdFaceDescription_GetFeature(nativePtr, this, pos);
  }

  public void SetFeature(int pos, float newValue) {
    jniidengineJNI.IdFaceDescription_SetFeature(nativePtr, this, pos, newValue);
  }

  public void ResizeFeatureVector(int newSize) {
    jniidengineJNI.IdFaceDescription_ResizeFeatureVector(nativePtr, this, newSize);
  }

}
