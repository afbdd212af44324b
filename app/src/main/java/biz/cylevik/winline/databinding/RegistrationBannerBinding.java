/*
 * Wraps the registration banner layout, a RelativeLayout holding a register Button and a TextView,
 * in typed, final references. inflate builds the tree and hands its root to bind, which resolves
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Fields are fixed at construction; bind alone creates instances, so both children are always
 * present on a returned binding.
 */
public final class RegistrationBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView tvRegisterText;

  private RegistrationBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegister, @NonNull TextView tvRegisterText) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.tvRegisterText = tvRegisterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the RelativeLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.registration_banner, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // btnRegister is checked before tvRegisterText, so it is named when both are absent.
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.tvRegisterText;
      TextView tvRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterText == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new RegistrationBannerBinding((RelativeLayout) rootView, btnRegister, tvRegisterText);
    }
    // id is the one left by the failed check, expanded by getResourceName into a full name ending
    // in id/btnRegister or id/tvRegisterText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
