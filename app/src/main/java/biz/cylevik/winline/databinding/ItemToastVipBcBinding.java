/*
 * Inflates or wraps the item_toast_vip_bc layout and exposes its ConstraintLayout root, an image
 * and two text views. inflate produces the root and passes it to bind. bind locates the three
 * children by id, treats the root itself as vgMainView and constructs the binding only after every
 * lookup succeeds. A missing id throws a NullPointerException with the id's resource name instead
 * of returning a partial binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastVipBcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneImage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMainView;

  private ItemToastVipBcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOneImage,
      @NonNull AppCompatTextView tvDescription, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgMainView) {
    this.rootView = rootView;
    this.ivOneImage = ivOneImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastVipBcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips container layout params and any attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastVipBcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching afterwards with addView
    // keeps the layout root as the returned view, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_toast_vip_bc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastVipBcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivOneImage;
      ImageView ivOneImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgMainView cannot be found by findChildViewById, which looks only below rootView, so the
      // root itself is cast and reused here.
      ConstraintLayout vgMainView = (ConstraintLayout) rootView;

      return new ItemToastVipBcBinding((ConstraintLayout) rootView, ivOneImage, tvDescription,
          tvTitle, vgMainView);
    }
    // id holds the lookup that broke out of the block. For example, if only tvDescription is
    // absent, its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
