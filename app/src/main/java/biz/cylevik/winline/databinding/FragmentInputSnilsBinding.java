/*
 * Gives typed access to the twenty-one required children of the fragment_input_snils layout and
 * its FrameLayout root. inflate creates the view tree and passes it to bind. bind checks each
 * child in field order, wraps the included toolbar in its own binding class, and returns a holder
 * only when all of them are present; otherwise it throws with the resource name of the first
 * absent ID. The holder keeps no state beyond these references, and they stay tied to the one
 * inflated tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

/**
 * Every public field is final and non-null once built, so fragment code can use any view without
 * null checks.
 */
public final class FragmentInputSnilsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cvExamplePhoto;

  /**
   * Holds the nested binding of the included toolbar, not the raw view; the toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivClearInputSnils;

  @NonNull
  public final ImageView ivCloseSuccessPopup;

  @NonNull
  public final ImageView ivExampleClose;

  @NonNull
  public final ImageView ivFreeBet;

  @NonNull
  public final Space spaceBeforeButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCloseSuccessPopup;

  @NonNull
  public final TextView tvExampleOk;

  @NonNull
  public final AppCompatTextView tvExampleSubTitle;

  @NonNull
  public final AppCompatTextView tvExampleTitle;

  @NonNull
  public final TextView tvSeeExample;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final RelativeLayout vgExample;

  @NonNull
  public final LinearLayout vgInputSnils;

  /**
   * Typed as the app's RegTextInputLayout, so the view at this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegTextInputLayout vgInputSnilsField;

  @NonNull
  public final CoordinatorLayout vgMainContainer;

  @NonNull
  public final FrameLayout vgSuccessPopup;

  private FragmentInputSnilsBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull CardView cvExamplePhoto, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ImageView ivClearInputSnils, @NonNull ImageView ivCloseSuccessPopup,
      @NonNull ImageView ivExampleClose, @NonNull ImageView ivFreeBet,
      @NonNull Space spaceBeforeButton, @NonNull View statusBar,
      @NonNull TextView tvCloseSuccessPopup, @NonNull TextView tvExampleOk,
      @NonNull AppCompatTextView tvExampleSubTitle, @NonNull AppCompatTextView tvExampleTitle,
      @NonNull TextView tvSeeExample, @NonNull TextView tvTitle, @NonNull View vProgressOverlay,
      @NonNull RelativeLayout vgExample, @NonNull LinearLayout vgInputSnils,
      @NonNull RegTextInputLayout vgInputSnilsField, @NonNull CoordinatorLayout vgMainContainer,
      @NonNull FrameLayout vgSuccessPopup) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cvExamplePhoto = cvExamplePhoto;
    this.incToolbar = incToolbar;
    this.ivClearInputSnils = ivClearInputSnils;
    this.ivCloseSuccessPopup = ivCloseSuccessPopup;
    this.ivExampleClose = ivExampleClose;
    this.ivFreeBet = ivFreeBet;
    this.spaceBeforeButton = spaceBeforeButton;
    this.statusBar = statusBar;
    this.tvCloseSuccessPopup = tvCloseSuccessPopup;
    this.tvExampleOk = tvExampleOk;
    this.tvExampleSubTitle = tvExampleSubTitle;
    this.tvExampleTitle = tvExampleTitle;
    this.tvSeeExample = tvSeeExample;
    this.tvTitle = tvTitle;
    this.vProgressOverlay = vProgressOverlay;
    this.vgExample = vgExample;
    this.vgInputSnils = vgInputSnils;
    this.vgInputSnilsField = vgInputSnilsField;
    this.vgMainContainer = vgMainContainer;
    this.vgSuccessPopup = vgSuccessPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSnilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSnilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned root is always the
    // inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_snils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSnilsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code with id still set,
    // so the throw is not repeated for each of the twenty-one views. Lookups run in field order,
    // so when several views are absent only the first one, counting from btnConfirm, is reported.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cvExamplePhoto;
      CardView cvExamplePhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvExamplePhoto == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include's ID is looked up as a plain View and wrapped in its binding class on the next
      // step.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before the remaining nineteen
      // lookups run.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivClearInputSnils;
      ImageView ivClearInputSnils = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInputSnils == null) {
        break missingId;
      }

      id = R.id.ivCloseSuccessPopup;
      ImageView ivCloseSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSuccessPopup == null) {
        break missingId;
      }

      id = R.id.ivExampleClose;
      ImageView ivExampleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleClose == null) {
        break missingId;
      }

      id = R.id.ivFreeBet;
      ImageView ivFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBet == null) {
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

      id = R.id.tvCloseSuccessPopup;
      TextView tvCloseSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSuccessPopup == null) {
        break missingId;
      }

      id = R.id.tvExampleOk;
      TextView tvExampleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleOk == null) {
        break missingId;
      }

      id = R.id.tvExampleSubTitle;
      AppCompatTextView tvExampleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSubTitle == null) {
        break missingId;
      }

      id = R.id.tvExampleTitle;
      AppCompatTextView tvExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeExample;
      TextView tvSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeExample == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgExample;
      RelativeLayout vgExample = ViewBindings.findChildViewById(rootView, id);
      if (vgExample == null) {
        break missingId;
      }

      id = R.id.vgInputSnils;
      LinearLayout vgInputSnils = ViewBindings.findChildViewById(rootView, id);
      if (vgInputSnils == null) {
        break missingId;
      }

      id = R.id.vgInputSnilsField;
      RegTextInputLayout vgInputSnilsField = ViewBindings.findChildViewById(rootView, id);
      if (vgInputSnilsField == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      CoordinatorLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      id = R.id.vgSuccessPopup;
      FrameLayout vgSuccessPopup = ViewBindings.findChildViewById(rootView, id);
      if (vgSuccessPopup == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new FragmentInputSnilsBinding((FrameLayout) rootView, btnConfirm, cvExamplePhoto,
          binding_incToolbar, ivClearInputSnils, ivCloseSuccessPopup, ivExampleClose, ivFreeBet,
          spaceBeforeButton, statusBar, tvCloseSuccessPopup, tvExampleOk, tvExampleSubTitle,
          tvExampleTitle, tvSeeExample, tvTitle, vProgressOverlay, vgExample, vgInputSnils,
          vgInputSnilsField, vgMainContainer, vgSuccessPopup);
    }
    // Example: if btnConfirm is found but cvExamplePhoto is not, id here is R.id.cvExamplePhoto
    // and the message ends with a name of the form package:id/cvExamplePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
