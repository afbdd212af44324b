/*
 * Gives typed access to a selfie identification screen. Its RelativeLayout root holds titles, an
 * error text, a document-identification view, a confirm button, an example panel with overlay,
 * photo card, texts and close icon, and an included toolbar. inflate builds the view tree and
 * passes it to bind, which looks up each id under the root and fails on the first absent one. The
 * toolbar is held as its own binding object rather than as a raw view, so its children are reached
 * through incToolbar. Every reference is set once in the private constructor and stays non-null
 * for the life of the object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.DocIdentificationView;

public final class FragmentIdentificationSelfieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cvExamplePhoto;

  /**
   * Nested binding for the included toolbar layout; its root is the view found under
   * R.id.incToolbar.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivExampleClose;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExampleOk;

  @NonNull
  public final AppCompatTextView tvExampleSubTitle;

  @NonNull
  public final AppCompatTextView tvExampleTitle;

  @NonNull
  public final TextView tvSeeExample;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DocIdentificationView vDocIdentification;

  @NonNull
  public final View vExampleOverlay;

  @NonNull
  public final RelativeLayout vgExample;

  @NonNull
  public final LinearLayout vgMainContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private FragmentIdentificationSelfieBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull CardView cvExamplePhoto,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivExampleClose,
      @NonNull View statusBar, @NonNull TextView tvError, @NonNull TextView tvExampleOk,
      @NonNull AppCompatTextView tvExampleSubTitle, @NonNull AppCompatTextView tvExampleTitle,
      @NonNull TextView tvSeeExample, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull DocIdentificationView vDocIdentification, @NonNull View vExampleOverlay,
      @NonNull RelativeLayout vgExample, @NonNull LinearLayout vgMainContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cvExamplePhoto = cvExamplePhoto;
    this.incToolbar = incToolbar;
    this.ivExampleClose = ivExampleClose;
    this.statusBar = statusBar;
    this.tvError = tvError;
    this.tvExampleOk = tvExampleOk;
    this.tvExampleSubTitle = tvExampleSubTitle;
    this.tvExampleTitle = tvExampleTitle;
    this.tvSeeExample = tvSeeExample;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDocIdentification = vDocIdentification;
    this.vExampleOverlay = vExampleOverlay;
    this.vgExample = vgExample;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root already typed as RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached, and its XML layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of the parent, and the parent
    // only supplies layout params. When attachToParent is true the view is added below, and a null
    // parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_identification_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationSelfieBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    // Lookups run top to bottom, and the first absent id ends the search. For example, if tvError
    // and vgMainContainer are both absent, only tvError is reported.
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
      // Found as a plain View, because the nested binding below takes care of the included
      // layout's own type.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built here, before the remaining ids are checked, so any exception
      // it raises comes ahead of a later missing view.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivExampleClose;
      ImageView ivExampleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleClose == null) {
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

      id = R.id.vExampleOverlay;
      View vExampleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vExampleOverlay == null) {
        break missingId;
      }

      id = R.id.vgExample;
      RelativeLayout vgExample = ViewBindings.findChildViewById(rootView, id);
      if (vgExample == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      LinearLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout,
      // even after every child was found.
      return new FragmentIdentificationSelfieBinding((RelativeLayout) rootView, btnConfirm,
          cvExamplePhoto, binding_incToolbar, ivExampleClose, statusBar, tvError, tvExampleOk,
          tvExampleSubTitle, tvExampleTitle, tvSeeExample, tvSubTitle, tvTitle, vDocIdentification,
          vExampleOverlay, vgExample, vgMainContainer);
    }
    // Reached only through a break, with id still set to the absent view. getResourceName gives
    // its "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
