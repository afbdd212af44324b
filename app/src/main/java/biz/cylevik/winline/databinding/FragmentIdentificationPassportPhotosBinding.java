/*
 * Gives typed access to the views of a passport photo screen: two document-photo widgets, a
 * confirm button with spacers, error and example texts, an example overlay and an alternative
 * identification block. inflate produces the view tree and passes it to bind. bind resolves each
 * id in turn, wraps the included toolbar in its own binding, and stops with a NullPointerException
 * naming the first id it cannot find. The CoordinatorLayout root also fills vgMainContainer, so
 * both fields share one object.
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

public final class FragmentIdentificationPassportPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Holds a nested binding. Its bind call validates the toolbar layout's own children, so a gap
   * there surfaces while this binding is built.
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
   * Uses a view class from the app's presentation package. The view found under this id must be
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DocIdentificationView vDocIdentificationMain;

  @NonNull
  public final DocIdentificationView vDocIdentificationRegistration;

  @NonNull
  public final View vExampleOverlay;

  @NonNull
  public final FrameLayout vgBtnGosServIdentification;

  @NonNull
  public final LinearLayout vgGosServices;

  @NonNull
  public final CoordinatorLayout vgMainContainer;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees every
   * parameter is non-null.
   */
  private FragmentIdentificationPassportPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnConfirm, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull Space spaceAfterButton, @NonNull Space spaceBeforeButton, @NonNull View statusBar,
      @NonNull TextView tvError, @NonNull TextView tvSeeExample, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull DocIdentificationView vDocIdentificationMain,
      @NonNull DocIdentificationView vDocIdentificationRegistration, @NonNull View vExampleOverlay,
      @NonNull FrameLayout vgBtnGosServIdentification, @NonNull LinearLayout vgGosServices,
      @NonNull CoordinatorLayout vgMainContainer) {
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
    this.vDocIdentificationMain = vDocIdentificationMain;
    this.vDocIdentificationRegistration = vDocIdentificationRegistration;
    this.vExampleOverlay = vExampleOverlay;
    this.vgBtnGosServIdentification = vgBtnGosServIdentification;
    this.vgGosServices = vgGosServices;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes a null parent and false, so the root gets no parent layout
   * params and stays detached.
   */
  @NonNull
  public static FragmentIdentificationPassportPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationPassportPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds to parent afterwards when asked, so a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_identification_passport_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationPassportPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id is set just before each one. When a lookup returns
    // null, the break leaves id pointing at that missing view.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Found as a plain View under the include's id, then wrapped by the toolbar binding on the
      // next step.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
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

      id = R.id.vDocIdentificationMain;
      DocIdentificationView vDocIdentificationMain = ViewBindings.findChildViewById(rootView, id);
      if (vDocIdentificationMain == null) {
        break missingId;
      }

      id = R.id.vDocIdentificationRegistration;
      DocIdentificationView vDocIdentificationRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vDocIdentificationRegistration == null) {
        break missingId;
      }

      id = R.id.vExampleOverlay;
      View vExampleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vExampleOverlay == null) {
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

      // The root is the main container itself, so it is cast rather than searched for. Any other
      // root type throws ClassCastException.
      CoordinatorLayout vgMainContainer = (CoordinatorLayout) rootView;

      // Arguments are positional and several share a type (two Space, four TextView, two
      // DocIdentificationView), so reordering them would compile yet bind the wrong views.
      return new FragmentIdentificationPassportPhotosBinding((CoordinatorLayout) rootView,
          btnConfirm, binding_incToolbar, spaceAfterButton, spaceBeforeButton, statusBar, tvError,
          tvSeeExample, tvSubTitle, tvTitle, vDocIdentificationMain, vDocIdentificationRegistration,
          vExampleOverlay, vgBtnGosServIdentification, vgGosServices, vgMainContainer);
    }
    // Reached only through a break. If vgGosServices were absent, id would equal
    // R.id.vgGosServices and its resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
