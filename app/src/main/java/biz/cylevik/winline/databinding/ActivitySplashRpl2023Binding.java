/*
 * Holds typed references to the views of the activity_splash_rpl2023 layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up thirteen child views by id in a fixed order and calls the private constructor only when
 * all of them are found, so every public field of a returned instance is non-null. The first id
 * that is not found aborts binding with a NullPointerException naming that id.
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

public final class ActivitySplashRpl2023Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the given root to
   * ConstraintLayout, so the root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetryRpl2023;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivPartners;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final TextView tvErrorTextRpl2023;

  @NonNull
  public final TextView tvIsTestBuildRpl2023;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Declared as a LottieAnimationView; gifImageView is the field typed as GifImageView.
   */
  @NonNull
  public final LottieAnimationView vBetSuccessImageGif;

  @NonNull
  public final FrameLayout vgContainer;

  @NonNull
  public final LinearLayout vgErrorRpl2023;

  @NonNull
  public final LinearLayout vgLoaders;

  @NonNull
  public final FrameLayout vgWinline;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references as given and
   * does no checks of its own.
   */
  private ActivitySplashRpl2023Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetryRpl2023, @NonNull GifImageView gifImageView,
      @NonNull ImageView imageView, @NonNull ImageView ivPartners, @NonNull ProgressBar pbUpdate,
      @NonNull TextView tvErrorTextRpl2023, @NonNull TextView tvIsTestBuildRpl2023,
      @NonNull TextView tvUpdate, @NonNull LottieAnimationView vBetSuccessImageGif,
      @NonNull FrameLayout vgContainer, @NonNull LinearLayout vgErrorRpl2023,
      @NonNull LinearLayout vgLoaders, @NonNull FrameLayout vgWinline) {
    this.rootView = rootView;
    this.btnRetryRpl2023 = btnRetryRpl2023;
    this.gifImageView = gifImageView;
    this.imageView = imageView;
    this.ivPartners = ivPartners;
    this.pbUpdate = pbUpdate;
    this.tvErrorTextRpl2023 = tvErrorTextRpl2023;
    this.tvIsTestBuildRpl2023 = tvIsTestBuildRpl2023;
    this.tvUpdate = tvUpdate;
    this.vBetSuccessImageGif = vBetSuccessImageGif;
    this.vgContainer = vgContainer;
    this.vgErrorRpl2023 = vgErrorRpl2023;
    this.vgLoaders = vgLoaders;
    this.vgWinline = vgWinline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashRpl2023Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and the caller has
    // to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashRpl2023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent instead
    // of the inflated root, and bind needs the layout's own top view; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash_rpl2023, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashRpl2023Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of the block,
    // skipping all later lookups and the constructor. Example: if ivPartners is absent, id is
    // R.id.ivPartners when control reaches the error code, and btnRetryRpl2023, gifImageView and
    // imageView have already been found.
    missingId: {
      id = R.id.btnRetryRpl2023;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      AppCompatButton btnRetryRpl2023 = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryRpl2023 == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.tvErrorTextRpl2023;
      TextView tvErrorTextRpl2023 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTextRpl2023 == null) {
        break missingId;
      }

      id = R.id.tvIsTestBuildRpl2023;
      TextView tvIsTestBuildRpl2023 = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTestBuildRpl2023 == null) {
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

      id = R.id.vgErrorRpl2023;
      LinearLayout vgErrorRpl2023 = ViewBindings.findChildViewById(rootView, id);
      if (vgErrorRpl2023 == null) {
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

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivitySplashRpl2023Binding((ConstraintLayout) rootView, btnRetryRpl2023,
          gifImageView, imageView, ivPartners, pbUpdate, tvErrorTextRpl2023, tvIsTestBuildRpl2023,
          tvUpdate, vBetSuccessImageGif, vgContainer, vgErrorRpl2023, vgLoaders, vgWinline);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
