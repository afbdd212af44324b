/*
 * Binds the storage_static_frame_view layout, a ConstraintLayout root holding an image button, two
 * text views and a LinearLayout. Each child gets a final field. Both inflate methods inflate the
 * layout, attach it only on request, and pass the root to bind. bind resolves the four children in
 * a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class StorageStaticFrameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so callers get it without a cast.
   */
  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final TextView tvInStorage;

  @NonNull
  public final TextView tvManageGameBalance;

  @NonNull
  public final LinearLayout vgBullets;

  /**
   * Only bind calls this, with views already checked for null.
   */
  private StorageStaticFrameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnHelp, @NonNull TextView tvInStorage,
      @NonNull TextView tvManageGameBalance, @NonNull LinearLayout vgBullets) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.tvInStorage = tvInStorage;
    this.tvManageGameBalance = tvManageGameBalance;
    this.vgBullets = vgBullets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageStaticFrameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageStaticFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent, if any, only gives the
    // root its layout parameters.
    View root = inflater.inflate(R.layout.storage_static_frame_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageStaticFrameViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the error: with btnHelp and vgBullets both absent, only btnHelp is named.
      id = R.id.btnHelp;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.tvInStorage;
      TextView tvInStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvInStorage == null) {
        break missingId;
      }

      id = R.id.tvManageGameBalance;
      TextView tvManageGameBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvManageGameBalance == null) {
        break missingId;
      }

      id = R.id.vgBullets;
      LinearLayout vgBullets = ViewBindings.findChildViewById(rootView, id);
      if (vgBullets == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new StorageStaticFrameViewBinding((ConstraintLayout) rootView, btnHelp, tvInStorage,
          tvManageGameBalance, vgBullets);
    }
    // For example, a missing tvInStorage leaves id at R.id.tvInStorage, and the message ends in
    // package:id/tvInStorage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
