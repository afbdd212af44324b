/*
 * Holds the package-scoped name of the C2D_MESSAGE permission as a string constant.
 */
package biz.cylevik.winline;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "biz.cylevik.winline.permission.C2D_MESSAGE";
  }
}
