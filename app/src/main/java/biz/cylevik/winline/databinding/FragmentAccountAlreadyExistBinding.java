/*
 * Connects the fragment_account_already_exist layout, whose top view is a CoordinatorLayout, to
 * typed fields. inflate builds the view tree and hands it to bind, which checks eleven ids in a
 * fixed order and stops at the first one that is absent. Two of those ids are included
 * sub-layouts: each found view is wrapped in its own binding class before the next lookup. The
 * private constructor stores everything only after all lookups succeed, and getRoot returns the
 * CoordinatorLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

public final class FragmentAccountAlreadyExistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnChangeNumber;

  @NonNull
  public final TextView btnRestore;

  /**
   * Holds a nested binding rather than a View, so the views of the included bottom sheet are
   * reached as incChangeNumberBottomSheet followed by that binding's own fields.
   */
  @NonNull
  public final BottomSheetChangeNumberCupisBinding incChangeNumberBottomSheet;

  /**
   * Also a nested binding, here for the included toolbar layout.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivPhone;

  /**
   * statusBar and vProgressOverlay are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvChangePhoneHint;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final LinearLayout vgPhone;

  @NonNull
  public final RegTextInputLayout vgPhoneNumberField;

  /**
   * Found below the root by id, so it is a different object from the CoordinatorLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout vgRootView;

  private FragmentAccountAlreadyExistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnChangeNumber, @NonNull TextView btnRestore,
      @NonNull BottomSheetChangeNumberCupisBinding incChangeNumberBottomSheet,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivPhone,
      @NonNull View statusBar, @NonNull TextView tvChangePhoneHint, @NonNull View vProgressOverlay,
      @NonNull LinearLayout vgPhone, @NonNull RegTextInputLayout vgPhoneNumberField,
      @NonNull LinearLayout vgRootView) {
    this.rootView = rootView;
    this.btnChangeNumber = btnChangeNumber;
    this.btnRestore = btnRestore;
    this.incChangeNumberBottomSheet = incChangeNumberBottomSheet;
    this.incToolbar = incToolbar;
    this.ivPhone = ivPhone;
    this.statusBar = statusBar;
    this.tvChangePhoneHint = tvChangePhoneHint;
    this.vProgressOverlay = vProgressOverlay;
    this.vgPhone = vgPhone;
    this.vgPhoneNumberField = vgPhoneNumberField;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAlreadyExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAlreadyExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the attach, if asked for, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_account_already_exist, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAlreadyExistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnChangeNumber;
      TextView btnChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNumber == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.incChangeNumberBottomSheet;
      // Looked up as a plain View because only its subtree is needed; the next binding step wraps
      // it.
      View incChangeNumberBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (incChangeNumberBottomSheet == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what the constructor stores, so callers never see the
      // included root as a bare View.
      BottomSheetChangeNumberCupisBinding binding_incChangeNumberBottomSheet = BottomSheetChangeNumberCupisBinding.bind(incChangeNumberBottomSheet);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvChangePhoneHint;
      TextView tvChangePhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoneHint == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgPhone;
      LinearLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      id = R.id.vgPhoneNumberField;
      RegTextInputLayout vgPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.vgRootView;
      LinearLayout vgRootView = ViewBindings.findChildViewById(rootView, id);
      if (vgRootView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Both included layouts
      // pass their bindings, and the root is cast to CoordinatorLayout, so a root of another type
      // throws ClassCastException.
      return new FragmentAccountAlreadyExistBinding((CoordinatorLayout) rootView, btnChangeNumber,
          btnRestore, binding_incChangeNumberBottomSheet, binding_incToolbar, ivPhone, statusBar,
          tvChangePhoneHint, vProgressOverlay, vgPhone, vgPhoneNumberField, vgRootView);
    }
    // The message carries the full resource name; for example, a layout without vgPhone produces
    // one ending in :id/vgPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
