/*
 * Binds a layout rooted in a ConstraintLayout that has two AppCompatButton children, and exposes
 * them as final fields. inflate always forwards to bind. bind must find both buttons before
 * building the binding; otherwise it throws a NullPointerException naming the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class IdentityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFillFio;

  @NonNull
  public final AppCompatButton btnIdentify;

  private IdentityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFillFio, @NonNull AppCompatButton btnIdentify) {
    this.rootView = rootView;
    this.btnFillFio = btnFillFio;
    this.btnIdentify = btnIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.identity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnFillFio;
      AppCompatButton btnFillFio = ViewBindings.findChildViewById(rootView, id);
      if (btnFillFio == null) {
        break missingId;
      }

      id = R.id.btnIdentify;
      AppCompatButton btnIdentify = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentify == null) {
        break missingId;
      }

      // Both buttons share a type, so swapping them here would still compile. The cast requires a
      // ConstraintLayout root and throws a ClassCastException for any other.
      return new IdentityBannerBinding((ConstraintLayout) rootView, btnFillFio, btnIdentify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
