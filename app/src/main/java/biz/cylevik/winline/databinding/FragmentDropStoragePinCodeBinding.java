/*
 * Holds typed references into the drop storage pin code layout: a LinearLayout root with a status
 * bar view, an SMS code input view, a content frame, a continue control whose class is
 * ResendSmsView, and a light logo toolbar include with back click. inflate creates the tree and
 * routes it through bind. bind finds each view in order and wraps the include in its own binding,
 * then either builds the holder or throws naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView;
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView;

public final class FragmentDropStoragePinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ResendSmsView, so callers get that view's API for the continue control rather than a
   * plain button's.
   */
  @NonNull
  public final ResendSmsView btnContinue;

  /**
   * This is the binding built over the include in bind, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final InputSmsCodeView vInputSms;

  @NonNull
  public final FrameLayout vgContent;

  private FragmentDropStoragePinCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ResendSmsView btnContinue,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar, @NonNull View statusBar,
      @NonNull InputSmsCodeView vInputSms, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.vInputSms = vInputSms;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropStoragePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without LayoutParams until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropStoragePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drop_storage_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropStoragePinCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      ResendSmsView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the toolbar throws from the nested
      // bind before statusBar, vInputSms or vgContent are checked.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vInputSms;
      InputSmsCodeView vInputSms = ViewBindings.findChildViewById(rootView, id);
      if (vInputSms == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the type getRoot
      // returns.
      return new FragmentDropStoragePinCodeBinding((LinearLayout) rootView, btnContinue,
          binding_incToolbar, statusBar, vInputSms, vgContent);
    }
    // With btnContinue present but vInputSms and vgContent missing, id holds R.id.vInputSms at the
    // break, so the message names vInputSms only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
