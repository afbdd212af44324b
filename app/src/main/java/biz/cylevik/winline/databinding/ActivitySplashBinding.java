/*
 * Gives typed, final fields for the views of the activity_splash layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and hands the root to bind, which
 * finds each required child by ID under it and constructs the binding only if all are present.
 * Otherwise bind throws a NullPointerException naming the first missing ID in field order. Two
 * fields come from the Lottie and pl.droidsonroids gif libraries, so both must be on the classpath
 * for the layout to inflate.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Uses the same lookup-then-construct pattern as the share popup binding; only the layout, the
 * root type and the set of fields differ.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPartners;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvIsTestBuild;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as LottieAnimationView, so it is driven through Lottie's API, not as a GifImageView like
   * gifImageView.
   */
  @NonNull
  public final LottieAnimationView vBetSuccessImageGif;

  @NonNull
  public final FrameLayout vgContainer;

  @NonNull
  public final LinearLayout vgError;

  @NonNull
  public final LinearLayout vgLoaders;

  @NonNull
  public final FrameLayout vgWinline;

  /**
   * Private; only bind calls it, after checking each view for null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull GifImageView gifImageView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivPartners, @NonNull ProgressBar pbUpdate, @NonNull TextView tvErrorText,
      @NonNull TextView tvIsTestBuild, @NonNull TextView tvUpdate,
      @NonNull LottieAnimationView vBetSuccessImageGif, @NonNull FrameLayout vgContainer,
      @NonNull LinearLayout vgError, @NonNull LinearLayout vgLoaders,
      @NonNull FrameLayout vgWinline) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.gifImageView = gifImageView;
    this.ivBackground = ivBackground;
    this.ivPartners = ivPartners;
    this.pbUpdate = pbUpdate;
    this.tvErrorText = tvErrorText;
    this.tvIsTestBuild = tvIsTestBuild;
    this.tvUpdate = tvUpdate;
    this.vBetSuccessImageGif = vBetSuccessImageGif;
    this.vgContainer = vgContainer;
    this.vgError = vgError;
    this.vgLoaders = vgLoaders;
    this.vgWinline = vgWinline;
  }

  /**
   * Returns the same ConstraintLayout on every call, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding over the given tree on each call; views are looked up, not created.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run in field order, and only the first absent ID is reported, because the first
      // break skips all later lookups.
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPartners;
      ImageView ivPartners = ViewBindings.findChildViewById(rootView, id);
      if (ivPartners == null) {
        break missingId;
      }

      id = R.id.pbUpdate;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvIsTestBuild;
      TextView tvIsTestBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTestBuild == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vBetSuccessImageGif;
      LottieAnimationView vBetSuccessImageGif = ViewBindings.findChildViewById(rootView, id);
      if (vBetSuccessImageGif == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vgError;
      LinearLayout vgError = ViewBindings.findChildViewById(rootView, id);
      if (vgError == null) {
        break missingId;
      }

      id = R.id.vgLoaders;
      LinearLayout vgLoaders = ViewBindings.findChildViewById(rootView, id);
      if (vgLoaders == null) {
        break missingId;
      }

      id = R.id.vgWinline;
      FrameLayout vgWinline = ViewBindings.findChildViewById(rootView, id);
      if (vgWinline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnRetry, gifImageView,
          ivBackground, ivPartners, pbUpdate, tvErrorText, tvIsTestBuild, tvUpdate,
          vBetSuccessImageGif, vgContainer, vgError, vgLoaders, vgWinline);
    }
    // id holds the ID from the failed lookup, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
