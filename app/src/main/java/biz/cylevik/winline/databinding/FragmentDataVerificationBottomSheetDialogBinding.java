/*
 * Wraps the inflated data verification bottom sheet layout so callers reach its button, header
 * animation, title row, two texts and divider through typed fields instead of repeated id lookups.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up each required
 * child in a fixed order, then either builds the holder or throws, naming the first id it could
 * not find. getRoot returns the same ConstraintLayout the fields were found under.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentDataVerificationBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnGoToTheGame;

  @NonNull
  public final LottieAnimationView lavHeader;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * bind sets this from the same cast root as rootView, so both references point at one
   * ConstraintLayout and no child lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout vgRootView;

  private FragmentDataVerificationBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegistrationView btnGoToTheGame, @NonNull LottieAnimationView lavHeader,
      @NonNull LinearLayout llTitle, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull ConstraintLayout vgRootView) {
    this.rootView = rootView;
    this.btnGoToTheGame = btnGoToTheGame;
    this.lavHeader = lavHeader;
    this.llTitle = llTitle;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataVerificationBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout attributes are not applied and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataVerificationBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams. attachToRoot is
    // always false because attaching is left to the next step, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_verification_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataVerificationBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btnGoToTheGame is found but lavHeader is not, id still holds R.id.lavHeader at the break,
    // the message below names that id, and later views are never searched.
    missingId: {
      id = R.id.btnGoToTheGame;
      ButtonRegistrationView btnGoToTheGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTheGame == null) {
        break missingId;
      }

      id = R.id.lavHeader;
      LottieAnimationView lavHeader = ViewBindings.findChildViewById(rootView, id);
      if (lavHeader == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout vgRootView = (ConstraintLayout) rootView;

      return new FragmentDataVerificationBottomSheetDialogBinding((ConstraintLayout) rootView,
          btnGoToTheGame, lavHeader, llTitle, tvState, tvTitle, vLine, vgRootView);
    }
    // getResourceName turns the int id into a readable name in package:type/entry form, so the
    // message ends with something like id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
