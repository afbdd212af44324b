/*
 * Binds the views of the item_description_line_koef layout, rooted at a FrameLayout, to typed
 * fields. Inflation goes through the inflate overloads into bind, and bind may also be called on a
 * root inflated elsewhere. bind looks up ten children in a fixed order and takes the root itself
 * as the eleventh field, vgRoot. Any absent child makes bind throw with that child's id name, so a
 * returned binding has every field set.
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

public final class ItemDescriptionLineKoefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDoubleArrow;

  /**
   * Typed only as View, as is ivKoefUp, so bind accepts any view class under these ids, while the
   * other children must match their declared classes.
   */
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
  public final TextView tvText;

  @NonNull
  public final FrameLayout vgBlock;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final FrameLayout vgLineContent;

  /**
   * Filled from the root, not by lookup, so it is always the same object as getRoot().
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private; bind is the only caller, and its arguments must stay in this order, since several
   * parameters share a type.
   */
  private ItemDescriptionLineKoefBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDoubleArrow, @NonNull View ivKoefDown, @NonNull View ivKoefUp,
      @NonNull TextView tvBlock, @NonNull TextView tvElevatedKoef, @NonNull TextView tvKoef,
      @NonNull TextView tvText, @NonNull FrameLayout vgBlock, @NonNull FrameLayout vgContent,
      @NonNull FrameLayout vgLineContent, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivKoefDown = ivKoefDown;
    this.ivKoefUp = ivKoefUp;
    this.tvBlock = tvBlock;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvKoef = tvKoef;
    this.tvText = tvText;
    this.vgBlock = vgBlock;
    this.vgContent = vgContent;
    this.vgLineContent = vgLineContent;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescriptionLineKoefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescriptionLineKoefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching; attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_description_line_koef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescriptionLineKoefBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The ten lookups run in declaration order and the first null one ends the block with its id
    // kept; for example, if only vgBlock is absent, the message names vgBlock after the seven
    // earlier lookups have passed.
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

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vgBlock;
      FrameLayout vgBlock = ViewBindings.findChildViewById(rootView, id);
      if (vgBlock == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLineContent;
      FrameLayout vgLineContent = ViewBindings.findChildViewById(rootView, id);
      if (vgLineContent == null) {
        break missingId;
      }

      // No lookup: the root is cast, so a root that is not a FrameLayout fails here with a
      // ClassCastException instead of the missing-view error.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // The root is passed twice, once as rootView and once as vgRoot, so both fields refer to one
      // view.
      return new ItemDescriptionLineKoefBinding((FrameLayout) rootView, ivDoubleArrow, ivKoefDown,
          ivKoefUp, tvBlock, tvElevatedKoef, tvKoef, tvText, vgBlock, vgContent, vgLineContent,
          vgRoot);
    }
    // Only reached through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
