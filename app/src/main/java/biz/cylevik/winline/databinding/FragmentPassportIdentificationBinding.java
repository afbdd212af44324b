/*
 * Holds typed references to the required views of the fragment_passport_identification layout, so
 * screen code reads fields instead of searching the view tree. inflate builds the layout without
 * attaching it, optionally adds it to a parent and hands the root to bind; bind can also be called
 * on a tree inflated elsewhere. bind resolves fourteen ids in a fixed order and throws on the
 * first one absent, calling the private constructor only after all are found, so every field of a
 * returned instance is non-null. The included toolbar is exposed as its own nested binding rather
 * than as a raw view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.DocIdentificationView;

public final class FragmentPassportIdentificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind does not look it up by id but casts the
   * view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Holds the wrapper produced by ToolbarWithLogoLightBinding.bind for the included subtree, so
   * the toolbar's children are reached through it, not through this class.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final Space spaceAfterButton;

  @NonNull
  public final Space spaceBeforeButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSeeExample;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the custom DocIdentificationView; bind's lookup result is cast to that type, so the
   * layout must declare this class under R.id.vDocIdentification or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final DocIdentificationView vDocIdentification;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final FrameLayout vgBtnGosServIdentification;

  @NonNull
  public final LinearLayout vgGosServices;

  @NonNull
  public final CoordinatorLayout vgMainContainer;

  private FragmentPassportIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull Space spaceAfterButton, @NonNull Space spaceBeforeButton, @NonNull View statusBar,
      @NonNull TextView tvError, @NonNull TextView tvSeeExample, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull DocIdentificationView vDocIdentification,
      @NonNull View vProgressOverlay, @NonNull FrameLayout vgBtnGosServIdentification,
      @NonNull LinearLayout vgGosServices, @NonNull CoordinatorLayout vgMainContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.incToolbar = incToolbar;
    this.spaceAfterButton = spaceAfterButton;
    this.spaceBeforeButton = spaceBeforeButton;
    this.statusBar = statusBar;
    this.tvError = tvError;
    this.tvSeeExample = tvSeeExample;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDocIdentification = vDocIdentification;
    this.vProgressOverlay = vProgressOverlay;
    this.vgBtnGosServIdentification = vgBtnGosServIdentification;
    this.vgGosServices = vgGosServices;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassportIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassportIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent,
    // which bind needs; parent, when given, only supplies layout params, and attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_passport_identification, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException, so
      // a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportIdentificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching; breaking out of this labelled block skips
    // the constructor and leaves id naming the view that was not found.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and only then wrapped, so a missing include is
      // reported under R.id.incToolbar before the wrapper's bind runs.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.spaceAfterButton;
      Space spaceAfterButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterButton == null) {
        break missingId;
      }

      id = R.id.spaceBeforeButton;
      Space spaceBeforeButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceBeforeButton == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSeeExample;
      TextView tvSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeExample == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDocIdentification;
      DocIdentificationView vDocIdentification = ViewBindings.findChildViewById(rootView, id);
      if (vDocIdentification == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgBtnGosServIdentification;
      FrameLayout vgBtnGosServIdentification = ViewBindings.findChildViewById(rootView, id);
      if (vgBtnGosServIdentification == null) {
        break missingId;
      }

      id = R.id.vgGosServices;
      LinearLayout vgGosServices = ViewBindings.findChildViewById(rootView, id);
      if (vgGosServices == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      CoordinatorLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new FragmentPassportIdentificationBinding((LinearLayout) rootView, btnConfirm,
          binding_incToolbar, spaceAfterButton, spaceBeforeButton, statusBar, tvError, tvSeeExample,
          tvSubTitle, tvTitle, vDocIdentification, vProgressOverlay, vgBtnGosServIdentification,
          vgGosServices, vgMainContainer);
    }
    // Worked case: if btnConfirm and incToolbar resolve but spaceAfterButton does not, id still
    // holds R.id.spaceAfterButton, so getResourceName gives a name ending in id/spaceAfterButton
    // and the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
