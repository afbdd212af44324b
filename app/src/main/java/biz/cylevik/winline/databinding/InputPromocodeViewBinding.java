/*
 * Binds the layout R.layout.input_promocode_view to typed fields: the root LinearLayoutCompat plus
 * six required children, among them the custom EditTextSelection. Both inflate methods create the
 * view tree and hand its root to bind. Callers can also call bind directly on a root that was
 * inflated elsewhere. bind looks up every child by id before calling the private constructor, so a
 * binding object exists only when all six views were found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;

public final class InputPromocodeViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayoutCompat
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditTextSelection etPromoCode;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDangerLabel;

  @NonNull
  public final TextView tvPromoCodeHint;

  @NonNull
  public final FrameLayout vgBackground;

  @NonNull
  public final RelativeLayout vgRootBg;

  private InputPromocodeViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditTextSelection etPromoCode, @NonNull ImageView image,
      @NonNull TextView tvDangerLabel, @NonNull TextView tvPromoCodeHint,
      @NonNull FrameLayout vgBackground, @NonNull RelativeLayout vgRootBg) {
    this.rootView = rootView;
    this.etPromoCode = etPromoCode;
    this.image = image;
    this.tvDangerLabel = tvDangerLabel;
    this.tvPromoCodeHint = tvPromoCodeHint;
    this.vgBackground = vgBackground;
    this.vgRootBg = vgRootBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPromocodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPromocodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. Attaching is then done by hand with addView. For that reason,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_promocode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPromocodeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, the exception names only the
      // first, starting with etPromoCode.
      id = R.id.etPromoCode;
      EditTextSelection etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvDangerLabel;
      TextView tvDangerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDangerLabel == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeHint;
      TextView tvPromoCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeHint == null) {
        break missingId;
      }

      id = R.id.vgBackground;
      FrameLayout vgBackground = ViewBindings.findChildViewById(rootView, id);
      if (vgBackground == null) {
        break missingId;
      }

      id = R.id.vgRootBg;
      RelativeLayout vgRootBg = ViewBindings.findChildViewById(rootView, id);
      if (vgRootBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, even though every child was found.
      return new InputPromocodeViewBinding((LinearLayoutCompat) rootView, etPromoCode, image,
          tvDangerLabel, tvPromoCodeHint, vgBackground, vgRootBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
