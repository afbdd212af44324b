/*
 * Holds typed references to six views in a ConstraintLayout root: two icons, three text views and
 * a divider. Both inflate overloads create the tree and call bind, which finds the six children
 * one by one in field order. The holder is built only when every lookup succeeds; the first
 * failure ends the search, and its id is turned into a resource name inside a
 * NullPointerException. All fields are final and set once by the private constructor.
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

public final class LayoutIncludeCommentatorsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFacts;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvCommentators;

  @NonNull
  public final TextView tvTitleCommentators;

  @NonNull
  public final TextView tvVideoChannel;

  @NonNull
  public final View wlInfoDivider;

  private LayoutIncludeCommentatorsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFacts, @NonNull ImageView ivVideo, @NonNull TextView tvCommentators,
      @NonNull TextView tvTitleCommentators, @NonNull TextView tvVideoChannel,
      @NonNull View wlInfoDivider) {
    this.rootView = rootView;
    this.ivFacts = ivFacts;
    this.ivVideo = ivVideo;
    this.tvCommentators = tvCommentators;
    this.tvTitleCommentators = tvTitleCommentators;
    this.tvVideoChannel = tvVideoChannel;
    this.wlInfoDivider = wlInfoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeCommentatorsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; getRoot() must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeCommentatorsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own top view; a requested
    // attach is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_include_commentators_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeCommentatorsInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      // Six lookups run in order, and the error reports only the first missing view: with ivVideo
      // and wlInfoDivider both absent, only ivVideo is named.
      id = R.id.ivFacts;
      ImageView ivFacts = ViewBindings.findChildViewById(rootView, id);
      if (ivFacts == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvCommentators;
      TextView tvCommentators = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentators == null) {
        break missingId;
      }

      id = R.id.tvTitleCommentators;
      TextView tvTitleCommentators = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommentators == null) {
        break missingId;
      }

      id = R.id.tvVideoChannel;
      TextView tvVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChannel == null) {
        break missingId;
      }

      id = R.id.wlInfoDivider;
      // The divider is looked up as a plain View; there is no type check beyond being found by id.
      View wlInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (wlInfoDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutIncludeCommentatorsInfoBinding((ConstraintLayout) rootView, ivFacts, ivVideo,
          tvCommentators, tvTitleCommentators, tvVideoChannel, wlInfoDivider);
    }
    // id still holds the lookup that failed, so its resource name in the message points to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
