/*
 * Gives typed access to the views of a passport-with-face photo screen: two document-photo
 * widgets, a confirm button, title, subtitle, error and example texts, and an example overlay. The
 * root here is a LinearLayout, and vgMainContainer is a CoordinatorLayout found by id inside it,
 * so the two are separate views. bind resolves every required id in a fixed order and either
 * returns a full instance or throws a NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.DocIdentificationView;

public final class FragmentIdentificationPassportWithFaceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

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

  @NonNull
  public final DocIdentificationView vDocIdentificationMain;

  @NonNull
  public final DocIdentificationView vDocIdentificationPassportWithFace;

  @NonNull
  public final View vExampleOverlay;

  /**
   * A descendant of the root, found by its own id. It is not the view returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout vgMainContainer;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentIdentificationPassportWithFaceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull View statusBar, @NonNull TextView tvError, @NonNull TextView tvSeeExample,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull DocIdentificationView vDocIdentificationMain,
      @NonNull DocIdentificationView vDocIdentificationPassportWithFace,
      @NonNull View vExampleOverlay, @NonNull CoordinatorLayout vgMainContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.tvError = tvError;
    this.tvSeeExample = tvSeeExample;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDocIdentificationMain = vDocIdentificationMain;
    this.vDocIdentificationPassportWithFace = vDocIdentificationPassportWithFace;
    this.vExampleOverlay = vExampleOverlay;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationPassportWithFaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationPassportWithFaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve layout params here. Attaching happens separately, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_identification_passport_with_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationPassportWithFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // Later lookups are then skipped.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Found as a plain View under the include id, then wrapped in the toolbar binding, which
      // checks the included layout's children.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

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

      id = R.id.vDocIdentificationPassportWithFace;
      DocIdentificationView vDocIdentificationPassportWithFace = ViewBindings.findChildViewById(rootView, id);
      if (vDocIdentificationPassportWithFace == null) {
        break missingId;
      }

      id = R.id.vExampleOverlay;
      View vExampleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vExampleOverlay == null) {
        break missingId;
      }

      // Because the main container is searched for among the root's descendants, a layout whose
      // root carries this id would not satisfy the lookup.
      id = R.id.vgMainContainer;
      CoordinatorLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even after
      // every lookup has succeeded.
      return new FragmentIdentificationPassportWithFaceBinding((LinearLayout) rootView, btnConfirm,
          binding_incToolbar, statusBar, tvError, tvSeeExample, tvSubTitle, tvTitle,
          vDocIdentificationMain, vDocIdentificationPassportWithFace, vExampleOverlay,
          vgMainContainer);
    }
    // For example, a layout without tvError breaks after the statusBar step with id set to
    // R.id.tvError, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
