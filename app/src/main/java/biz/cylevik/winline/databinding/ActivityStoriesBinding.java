/*
 * Gives typed access to six views of the activity_stories layout, whose root is a ConstraintLayout
 * rather than a FrameLayout. inflate builds the tree and passes it to bind. bind searches the tree
 * for each id in a fixed order and builds the holder only when every view is present; otherwise it
 * throws a NullPointerException naming the first id it could not find. The fields never change
 * after construction.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout linearProgressIndicatorLay;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgClose;

  @NonNull
  public final FrameLayout vgSound;

  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSound,
      @NonNull LinearLayout linearProgressIndicatorLay, @NonNull View statusBar,
      @NonNull FrameLayout vgClose, @NonNull FrameLayout vgSound, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.linearProgressIndicatorLay = linearProgressIndicatorLay;
    this.statusBar = statusBar;
    this.vgClose = vgClose;
    this.vgSound = vgSound;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both vgClose and vpFragment are absent,
      // the message names vgClose, because it is checked first.
      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicatorLay;
      LinearLayout linearProgressIndicatorLay = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicatorLay == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgClose;
      FrameLayout vgClose = ViewBindings.findChildViewById(rootView, id);
      if (vgClose == null) {
        break missingId;
      }

      id = R.id.vgSound;
      FrameLayout vgSound = ViewBindings.findChildViewById(rootView, id);
      if (vgSound == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws a ClassCastException after the lookups pass.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, ivSound,
          linearProgressIndicatorLay, statusBar, vgClose, vgSound, vpFragment);
    }
    // Converts the id of the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
