/*
 * Type-safe enumeration of four orientations, each holding a name and an integer code; swigToEnum
 * maps a code back to its constant.
 */
package com.garretec.id;

public final class IdFaceOrientation {

  /**
   * Codes 0 to 3 come from the running counter in declaration order, so reordering these lines
   * changes them.
   */
  public final static IdFaceOrientation IdFaceOrientation_0 = new IdFaceOrientation("IdFaceOrientation_0");
  public final static IdFaceOrientation IdFaceOrientation_90CW = new IdFaceOrientation("IdFaceOrientation_90CW");
  public final static IdFaceOrientation IdFaceOrientation_180 = new IdFaceOrientation("IdFaceOrientation_180");
  public final static IdFaceOrientation IdFaceOrientation_270CW = new IdFaceOrientation("IdFaceOrientation_270CW");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static IdFaceOrientation swigToEnum(int swigValue) {
    // Codes here equal array positions, so direct indexing usually hits; otherwise a linear scan
    // runs, and an unknown code such as 4 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + IdFaceOrientation.class + " with value " + swigValue);
  }

  private IdFaceOrientation(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private IdFaceOrientation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later constants without an explicit code continue numbering from here.
    swigNext = swigValue+1;
  }

  private IdFaceOrientation(String swigName, IdFaceOrientation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must follow the constants, since static fields initialize in textual order; placed earlier,
   * the array would hold nulls.
   */
  private static IdFaceOrientation[] swigValues = { IdFaceOrientation_0, IdFaceOrientation_90CW, IdFaceOrientation_180, IdFaceOrientation_270CW };
  /**
   * This reset runs after the constants are built, so it leaves their codes intact.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
