/*
 * Binds the fragment_freebet_turorial layout, whose top view is a FrameLayout, to typed fields for
 * a PlayerView, images, a progress bar, text views and containers. inflate creates the view tree
 * and calls bind, which looks up 21 children by id in a fixed order, wraps the included toolbar in
 * ToolbarRoundedWithLogoBinding, and passes the results to the private constructor. The root is
 * stored twice, as the private rootLayout behind getRoot and as the public rootView field, both
 * set from the same cast object. The first missing view aborts binding with a NullPointerException
 * carrying its resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentFreebetTurorialBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same FrameLayout here and to rootView, so the two fields
   * always refer to one object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The lookup assigns straight to PlayerView, so a view of another type under this id throws
   * ClassCastException in bind rather than breaking out with the missing-view error.
   */
  @NonNull
  public final PlayerView exoPlayer;

  /**
   * Nested binding over the include's root; its own bind has already checked the toolbar's inner
   * views by the time this field is set.
   */
  @NonNull
  public final ToolbarRoundedWithLogoBinding incToolbar;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewPlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Never looked up by id: it is the root passed to bind, cast to FrameLayout, so it exists
   * whenever binding succeeds and equals getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvPreviewText;

  @NonNull
  public final TextView tvStep1Text;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Text;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextView tvStep4Title;

  @NonNull
  public final TextView tvStep5Title;

  @NonNull
  public final TextView tvToGame;

  @NonNull
  public final TextView tvToIdentification;

  @NonNull
  public final TextView tvToIdentification2;

  @NonNull
  public final View vPreviewCorners;

  /**
   * Found among the descendants by id, so it is a different view from the FrameLayout root held in
   * rootView and rootLayout.
   */
  @NonNull
  public final NestedScrollView vgRoot;

  @NonNull
  public final FrameLayout vgStepIdentifyOk;

  @NonNull
  public final RelativeLayout vgStepNeedIdentify;

  @NonNull
  public final FrameLayout vgVideo;

  /**
   * rootLayout and rootView are separate parameters, but the only caller, bind, passes the same
   * object for both.
   */
  private FragmentFreebetTurorialBinding(@NonNull FrameLayout rootLayout,
      @NonNull PlayerView exoPlayer, @NonNull ToolbarRoundedWithLogoBinding incToolbar,
      @NonNull ImageView ivPreview, @NonNull ImageView ivPreviewPlay,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rootView, @NonNull TextView tvPreviewText,
      @NonNull TextView tvStep1Text, @NonNull TextView tvStep1Title, @NonNull TextView tvStep2Text,
      @NonNull TextView tvStep2Title, @NonNull TextView tvStep3Title, @NonNull TextView tvStep4Title,
      @NonNull TextView tvStep5Title, @NonNull TextView tvToGame, @NonNull TextView tvToIdentification,
      @NonNull TextView tvToIdentification2, @NonNull View vPreviewCorners,
      @NonNull NestedScrollView vgRoot, @NonNull FrameLayout vgStepIdentifyOk,
      @NonNull RelativeLayout vgStepNeedIdentify, @NonNull FrameLayout vgVideo) {
    this.rootLayout = rootLayout;
    this.exoPlayer = exoPlayer;
    this.incToolbar = incToolbar;
    this.ivPreview = ivPreview;
    this.ivPreviewPlay = ivPreviewPlay;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tvPreviewText = tvPreviewText;
    this.tvStep1Text = tvStep1Text;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Text = tvStep2Text;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Title = tvStep3Title;
    this.tvStep4Title = tvStep4Title;
    this.tvStep5Title = tvStep5Title;
    this.tvToGame = tvToGame;
    this.tvToIdentification = tvToIdentification;
    this.tvToIdentification2 = tvToIdentification2;
    this.vPreviewCorners = vPreviewCorners;
    this.vgRoot = vgRoot;
    this.vgStepIdentifyOk = vgStepIdentifyOk;
    this.vgStepNeedIdentify = vgStepNeedIdentify;
    this.vgVideo = vgVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFreebetTurorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreebetTurorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's top FrameLayout, which
    // bind needs; attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.fragment_freebet_turorial, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a fragment_freebet_turorial tree: the lookups search only its
   * descendants, and all 21 must find a view before anything is built.
   */
  @NonNull
  public static FragmentFreebetTurorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block, so the lines after it run only after a break from a
    // failed lookup.
    missingId: {
      // id is reassigned before each lookup; if exoPlayer is found but incToolbar is not, the
      // break leaves id at R.id.incToolbar and the message names incToolbar.
      id = R.id.exoPlayer;
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Called only once the include is known to exist; the nested bind may itself throw for a
      // view missing inside the toolbar.
      ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivPreviewPlay;
      ImageView ivPreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between the progressBar and tvPreviewText lookups. A root that is not a
      // FrameLayout therefore throws ClassCastException here, before any later missing view is
      // reported, while a missing exoPlayer, toolbar, preview image or progressBar is still
      // reported first.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tvPreviewText;
      TextView tvPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewText == null) {
        break missingId;
      }

      id = R.id.tvStep1Text;
      TextView tvStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Text == null) {
        break missingId;
      }

      id = R.id.tvStep1Title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tvStep2Text;
      TextView tvStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Text == null) {
        break missingId;
      }

      id = R.id.tvStep2Title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tvStep3Title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tvStep4Title;
      TextView tvStep4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Title == null) {
        break missingId;
      }

      id = R.id.tvStep5Title;
      TextView tvStep5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5Title == null) {
        break missingId;
      }

      id = R.id.tvToGame;
      TextView tvToGame = ViewBindings.findChildViewById(rootView, id);
      if (tvToGame == null) {
        break missingId;
      }

      id = R.id.tvToIdentification;
      TextView tvToIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvToIdentification == null) {
        break missingId;
      }

      id = R.id.tvToIdentification2;
      TextView tvToIdentification2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToIdentification2 == null) {
        break missingId;
      }

      id = R.id.vPreviewCorners;
      View vPreviewCorners = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewCorners == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      NestedScrollView vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vgStepIdentifyOk;
      FrameLayout vgStepIdentifyOk = ViewBindings.findChildViewById(rootView, id);
      if (vgStepIdentifyOk == null) {
        break missingId;
      }

      id = R.id.vgStepNeedIdentify;
      RelativeLayout vgStepNeedIdentify = ViewBindings.findChildViewById(rootView, id);
      if (vgStepNeedIdentify == null) {
        break missingId;
      }

      id = R.id.vgVideo;
      FrameLayout vgVideo = ViewBindings.findChildViewById(rootView, id);
      if (vgVideo == null) {
        break missingId;
      }

      // rootFrame goes in twice, filling both rootLayout and rootView.
      return new FragmentFreebetTurorialBinding(rootFrame, exoPlayer,
          binding_incToolbar, ivPreview, ivPreviewPlay, progressBar, rootFrame, tvPreviewText,
          tvStep1Text, tvStep1Title, tvStep2Text, tvStep2Title, tvStep3Title, tvStep4Title,
          tvStep5Title, tvToGame, tvToIdentification, tvToIdentification2, vPreviewCorners, vgRoot,
          vgStepIdentifyOk, vgStepNeedIdentify, vgVideo);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
