/*
 * Binds the views of the activity_enter_favourite_team layout, whose root is a NestedScrollView,
 * to typed fields for the screen that uses it. Inflation goes through either inflate overload into
 * bind, or a caller passes an existing root straight to bind. bind resolves fifteen ids in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException with that id's
 * resource name. A successful call returns an instance whose every field is non-null and final, so
 * the binding cannot drift from the tree it was made from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Each field's declared type matches the type the lookup in bind assigns, so callers can use
 * widget-specific methods without casting.
 */
public final class ActivityEnterFavouriteTeamBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it, and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView btnVisibilityTeamName;

  @NonNull
  public final ImageView icTeamName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final ImageView ivShieldTeam;

  /**
   * Bound as a ConstraintLayout, as the matching lookup in bind assigns it.
   */
  @NonNull
  public final ConstraintLayout llEnterTeam;

  /**
   * Bound as a LottieAnimationView, so callers reach the animation API directly.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleOk;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgTeamName;

  /**
   * Typed as RegTextInputLayout, a class from the app's registration views package, matching the
   * lookup below.
   */
  @NonNull
  public final RegTextInputLayout vgTeamNameField;

  /**
   * Private so construction happens only in bind, after each of the fifteen views has been found.
   */
  private ActivityEnterFavouriteTeamBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnContinue, @NonNull ImageView btnVisibilityTeamName,
      @NonNull ImageView icTeamName, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivHeader, @NonNull ImageView ivShieldTeam,
      @NonNull ConstraintLayout llEnterTeam, @NonNull LottieAnimationView pbLoad,
      @NonNull TextView textMessage, @NonNull TextView textTitle, @NonNull TextView textTitleOk,
      @NonNull TextView tvSuccessMessage, @NonNull View vOverlay, @NonNull LinearLayout vgTeamName,
      @NonNull RegTextInputLayout vgTeamNameField) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnVisibilityTeamName = btnVisibilityTeamName;
    this.icTeamName = icTeamName;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivShieldTeam = ivShieldTeam;
    this.llEnterTeam = llEnterTeam;
    this.pbLoad = pbLoad;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.textTitleOk = textTitleOk;
    this.tvSuccessMessage = tvSuccessMessage;
    this.vOverlay = vOverlay;
    this.vgTeamName = vgTeamName;
    this.vgTeamNameField = vgTeamNameField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and with no LayoutParams generated
    // from a parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself. The parent,
    // when given, only supplies fitting LayoutParams.
    View root = inflater.inflate(R.layout.activity_enter_favourite_team, parent, false);
    // When attachToParent is true the parent may not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterFavouriteTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each id before its lookup lets the code after the block know which view was missing.
    // Only the first failure in this order is reported, so fixing it may reveal another missing id
    // further down.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when none has this id.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnVisibilityTeamName;
      ImageView btnVisibilityTeamName = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityTeamName == null) {
        break missingId;
      }

      id = R.id.icTeamName;
      ImageView icTeamName = ViewBindings.findChildViewById(rootView, id);
      if (icTeamName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivShieldTeam;
      ImageView ivShieldTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldTeam == null) {
        break missingId;
      }

      id = R.id.llEnterTeam;
      ConstraintLayout llEnterTeam = ViewBindings.findChildViewById(rootView, id);
      if (llEnterTeam == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleOk;
      TextView textTitleOk = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOk == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgTeamName;
      LinearLayout vgTeamName = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamName == null) {
        break missingId;
      }

      id = R.id.vgTeamNameField;
      RegTextInputLayout vgTeamNameField = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamNameField == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The NestedScrollView cast throws
      // ClassCastException if bind is given a root of another type, such as one from a different
      // layout.
      return new ActivityEnterFavouriteTeamBinding((NestedScrollView) rootView, btnContinue,
          btnVisibilityTeamName, icTeamName, ivClose, ivHeader, ivShieldTeam, llEnterTeam, pbLoad,
          textMessage, textTitle, textTitleOk, tvSuccessMessage, vOverlay, vgTeamName,
          vgTeamNameField);
    }
    // Entered only through a break, so id is the absent view's id. A missing pbLoad, for example,
    // gives a message ending in id/pbLoad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
