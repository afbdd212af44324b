/*
 * Binds the input_date_view layout: a LinearLayoutCompat root containing an ImageView, two
 * TextViews, a FrameLayout and a RelativeLayout. inflate produces the tree and delegates to bind,
 * which looks up each view in turn. bind stops at the first view not found and throws a
 * NullPointerException carrying its resource name; otherwise it returns a holder whose fields are
 * all final.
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

import biz.cylevik.winline.R;

public final class InputDateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDangerLabel;

  @NonNull
  public final TextView tvDateHint;

  @NonNull
  public final FrameLayout vgBackground;

  @NonNull
  public final RelativeLayout vgRootBg;

  private InputDateViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView image,
      @NonNull TextView tvDangerLabel, @NonNull TextView tvDateHint,
      @NonNull FrameLayout vgBackground, @NonNull RelativeLayout vgRootBg) {
    this.rootView = rootView;
    this.image = image;
    this.tvDangerLabel = tvDangerLabel;
    this.tvDateHint = tvDateHint;
    this.vgBackground = vgBackground;
    this.vgRootBg = vgRootBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; attaching afterwards,
    // when asked, still places it in the parent.
    View root = inflater.inflate(R.layout.input_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDateViewBinding bind(@NonNull View rootView) {
    int id;
    // If image and tvDangerLabel are found but tvDateHint is not, id still equals R.id.tvDateHint
    // at the break. The message then names that view, and vgBackground and vgRootBg are not
    // searched.
    missingId: {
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

      id = R.id.tvDateHint;
      TextView tvDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHint == null) {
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

      // Every lookup returned a view, so all constructor arguments are non-null; the cast requires
      // a LinearLayoutCompat root.
      return new InputDateViewBinding((LinearLayoutCompat) rootView, image, tvDangerLabel,
          tvDateHint, vgBackground, vgRootBg);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
