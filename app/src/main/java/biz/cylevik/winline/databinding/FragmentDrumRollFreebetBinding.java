/*
 * Holds typed references to the views of the fragment_drum_roll_freebet layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout and pass its root to bind. bind finds
 * each required child by id in a fixed order, wraps the included toolbar in its own binding, and
 * builds an instance through the private constructor only when every view was found. A missing
 * view ends the search at once and raises an exception that names it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.drum_roll.DrumRollView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentDrumRollFreebetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final FrameLayout btnTop;

  /**
   * Binding for the included toolbar layout, built inside bind from the include's root view.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivFreeBet;

  @NonNull
  public final LottieAnimationView lvBoxAnimation;

  /**
   * Declared as LottieAnimationView rather than ProgressBar, so code using it must call Lottie's
   * methods.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFreeBetValue;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleSuccess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSuccess;

  @NonNull
  public final TextView tvTopButton;

  @NonNull
  public final DrumRollView vDrumRoll;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgChip;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgFreeBet;

  /**
   * Private; only bind calls it, and only after a null check on each argument.
   */
  private FragmentDrumRollFreebetBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBottom,
      @NonNull FrameLayout btnTop, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ImageView ivFreeBet, @NonNull LottieAnimationView lvBoxAnimation,
      @NonNull LottieAnimationView pbLoad, @NonNull View statusBar, @NonNull TextView tvFreeBetValue,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitleSuccess, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSuccess, @NonNull TextView tvTopButton,
      @NonNull DrumRollView vDrumRoll, @NonNull LinearLayout vgButtons,
      @NonNull FrameLayout vgChip, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgFreeBet) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.incToolbar = incToolbar;
    this.ivFreeBet = ivFreeBet;
    this.lvBoxAnimation = lvBoxAnimation;
    this.pbLoad = pbLoad;
    this.statusBar = statusBar;
    this.tvFreeBetValue = tvFreeBetValue;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleSuccess = tvSubtitleSuccess;
    this.tvTitle = tvTitle;
    this.tvTitleSuccess = tvTitleSuccess;
    this.tvTopButton = tvTopButton;
    this.vDrumRoll = vDrumRoll;
    this.vgButtons = vgButtons;
    this.vgChip = vgChip;
    this.vgContent = vgContent;
    this.vgFreeBet = vgFreeBet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumRollFreebetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumRollFreebetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params, while
    // the attach itself is left to addView below.
    View root = inflater.inflate(R.layout.fragment_drum_roll_freebet, parent, false);
    // Needs a non-null parent when attachToParent is true. The view is attached before bind runs,
    // so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumRollFreebetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view, in this
    // order, that was not found. For example, with no lvBoxAnimation the message names
    // lvBoxAnimation, and pbLoad and all later views are never checked.
    missingId: {
      id = R.id.btnBottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnTop;
      FrameLayout btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Delegates to the toolbar's own binding, whose missing-view exception propagates out of
      // this method unchanged.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivFreeBet;
      ImageView ivFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBet == null) {
        break missingId;
      }

      id = R.id.lvBoxAnimation;
      LottieAnimationView lvBoxAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvBoxAnimation == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvFreeBetValue;
      TextView tvFreeBetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleSuccess;
      TextView tvSubtitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSuccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSuccess;
      TextView tvTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      id = R.id.tvTopButton;
      TextView tvTopButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTopButton == null) {
        break missingId;
      }

      id = R.id.vDrumRoll;
      // A view with this id but of another class fails here with a ClassCastException, because the
      // generic return type is cast to DrumRollView on assignment.
      DrumRollView vDrumRoll = ViewBindings.findChildViewById(rootView, id);
      if (vDrumRoll == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgChip;
      FrameLayout vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgFreeBet;
      FrameLayout vgFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgFreeBet == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws a ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentDrumRollFreebetBinding((FrameLayout) rootView, btnBottom, btnTop,
          binding_incToolbar, ivFreeBet, lvBoxAnimation, pbLoad, statusBar, tvFreeBetValue,
          tvSubtitle, tvSubtitleSuccess, tvTitle, tvTitleSuccess, tvTopButton, vDrumRoll, vgButtons,
          vgChip, vgContent, vgFreeBet);
    }
    // Converts the stored id into its full resource name for the exception message; this line runs
    // only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
