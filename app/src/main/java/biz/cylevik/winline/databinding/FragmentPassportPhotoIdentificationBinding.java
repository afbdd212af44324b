/*
 * Holds typed references to the eight required views of the fragment_passport_photo_identification
 * layout, among them two ButtonRegistrationView instances, an ImageView, a nested toolbar binding
 * and a Lottie animation view. inflate builds the layout detached, optionally adds it to a parent
 * and passes the root to bind. bind resolves the ids in declaration order, throws on the first one
 * absent and builds the instance only when all are found, with the root cast to ConstraintLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPassportPhotoIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnMakePhotoAgain;

  @NonNull
  public final ButtonRegistrationView btnSendToChecking;

  /**
   * Wrapper returned by ToolbarRegistrationBinding.bind for the included layout, not the included
   * View itself.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSendingForChecking;

  @NonNull
  public final TextView tvTitle;

  /**
   * Cast in bind to LottieAnimationView, so the layout must declare that class under R.id.vLoader
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView vLoader;

  private FragmentPassportPhotoIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegistrationView btnMakePhotoAgain,
      @NonNull ButtonRegistrationView btnSendToChecking,
      @NonNull ToolbarRegistrationBinding incRegToolbar, @NonNull ImageView ivPhoto,
      @NonNull View statusBar, @NonNull TextView tvSendingForChecking, @NonNull TextView tvTitle,
      @NonNull LottieAnimationView vLoader) {
    this.rootView = rootView;
    this.btnMakePhotoAgain = btnMakePhotoAgain;
    this.btnSendToChecking = btnSendToChecking;
    this.incRegToolbar = incRegToolbar;
    this.ivPhoto = ivPhoto;
    this.statusBar = statusBar;
    this.tvSendingForChecking = tvSendingForChecking;
    this.tvTitle = tvTitle;
    this.vLoader = vLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassportPhotoIdentificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassportPhotoIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so inflate returns this layout's root rather than parent; parent
    // only supplies layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_passport_photo_identification, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportPhotoIdentificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just searched, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btnMakePhotoAgain;
      ButtonRegistrationView btnMakePhotoAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePhotoAgain == null) {
        break missingId;
      }

      id = R.id.btnSendToChecking;
      ButtonRegistrationView btnSendToChecking = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToChecking == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The nested bind runs before ivPhoto and the later ids are checked, so any exception it
      // raises surfaces ahead of a missing view further down.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSendingForChecking;
      TextView tvSendingForChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingForChecking == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLoader;
      LottieAnimationView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      return new FragmentPassportPhotoIdentificationBinding((ConstraintLayout) rootView,
          btnMakePhotoAgain, btnSendToChecking, binding_incRegToolbar, ivPhoto, statusBar,
          tvSendingForChecking, tvTitle, vLoader);
    }
    // Example: if every lookup succeeds except the last, id is R.id.vLoader and the message ends
    // with the resource name id/vLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
