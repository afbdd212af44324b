/*
 * Binds the input_phone_view layout: a LinearLayout root holding a SelectableEditText, an
 * EditText, an ImageView, a TextView, a plain View and a FrameLayout. inflate creates the tree and
 * delegates to bind, which looks up the six views in order. The first lookup that returns null
 * ends the search and produces a NullPointerException carrying that view's resource name.
 * Otherwise all six views and the root are stored in final fields.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.SelectableEditText;

public final class InputPhoneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableEditText etPhone;

  @NonNull
  public final EditText etPhoneMask;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View vBorder;

  @NonNull
  public final FrameLayout vgClear;

  private InputPhoneViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableEditText etPhone, @NonNull EditText etPhoneMask,
      @NonNull ImageView ivPhone, @NonNull TextView tvError, @NonNull View vBorder,
      @NonNull FrameLayout vgClear) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhoneMask = etPhoneMask;
    this.ivPhone = ivPhone;
    this.tvError = tvError;
    this.vBorder = vBorder;
    this.vgClear = vgClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflated root itself reaches bind;
    // attaching happens separately when requested.
    View root = inflater.inflate(R.layout.input_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPhoneViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If etPhone and etPhoneMask exist but ivPhone does not, the
    // break leaves id at R.id.ivPhone and the message names it, without searching the remaining
    // three views.
    missingId: {
      id = R.id.etPhone;
      SelectableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneMask;
      EditText etPhoneMask = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneMask == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.vgClear;
      FrameLayout vgClear = ViewBindings.findChildViewById(rootView, id);
      if (vgClear == null) {
        break missingId;
      }

      // Only reached when all six views were found; the root is cast to LinearLayout, so a root of
      // another type throws ClassCastException.
      return new InputPhoneViewBinding((LinearLayout) rootView, etPhone, etPhoneMask, ivPhone,
          tvError, vBorder, vgClear);
    }
    // A break is the only way to reach here, so id is the absent view's ID, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
