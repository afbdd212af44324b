/*
 * Binds the view_match_day_koef layout, exposing its nine required views as public final fields
 * alongside the private root. Callers get an instance either by inflating through one of the two
 * inflate methods or by handing an existing view to bind. bind looks the views up one at a time in
 * field order. Only when all eight children are found does it call the private constructor, with
 * the FrameLayout root filling both rootView and vgRoot. Otherwise it stops at the first gap and
 * throws.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewMatchDayKoefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDoubleArrow;

  @NonNull
  public final View ivKoefDown;

  @NonNull
  public final View ivKoefUp;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvElevatedKoef;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvKoefDescription;

  @NonNull
  public final View vKoefRightMargin;

  /**
   * This field is not looked up: it is the root view cast to FrameLayout, so it matches what
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ViewMatchDayKoefBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDoubleArrow,
      @NonNull View ivKoefDown, @NonNull View ivKoefUp, @NonNull TextView tvBlock,
      @NonNull TextView tvElevatedKoef, @NonNull TextView tvKoef,
      @NonNull TextView tvKoefDescription, @NonNull View vKoefRightMargin,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivKoefDown = ivKoefDown;
    this.ivKoefUp = ivKoefUp;
    this.tvBlock = tvBlock;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvKoef = tvKoef;
    this.tvKoefDescription = tvKoefDescription;
    this.vKoefRightMargin = vKoefRightMargin;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchDayKoefBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is passed with attach off, so the inflated root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchDayKoefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so root is the layout's own top view. If attachToParent
    // is true, the add happens here and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_match_day_koef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchDayKoefBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries the failing id out of the
    // block. If only vKoefRightMargin were missing, all seven earlier lookups would pass and the
    // message would name vKoefRightMargin.
    missingId: {
      id = R.id.ivDoubleArrow;
      ImageView ivDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow == null) {
        break missingId;
      }

      id = R.id.ivKoefDown;
      View ivKoefDown = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefDown == null) {
        break missingId;
      }

      id = R.id.ivKoefUp;
      View ivKoefUp = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefUp == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      TextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvKoefDescription;
      TextView tvKoefDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefDescription == null) {
        break missingId;
      }

      id = R.id.vKoefRightMargin;
      View vKoefRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vKoefRightMargin == null) {
        break missingId;
      }

      // Assumes the layout's top view is a FrameLayout. Any other type fails this cast with
      // ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ViewMatchDayKoefBinding((FrameLayout) rootView, ivDoubleArrow, ivKoefDown,
          ivKoefUp, tvBlock, tvElevatedKoef, tvKoef, tvKoefDescription, vKoefRightMargin, vgRoot);
    }
    // The message holds the resource name of the first missing id, not a list of every missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
