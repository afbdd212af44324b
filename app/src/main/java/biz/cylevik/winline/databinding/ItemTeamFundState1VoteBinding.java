/*
 * Binds the item_team_fund_state_1_vote layout: a FrameLayout root holding an ImageView and a
 * TextView. inflate creates the tree and delegates to bind, which checks the two children in order
 * and throws for the first one missing. The vgRoot field is the root view itself, so it is the
 * same object getRoot returns.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTeamFundState1VoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not a child: bind fills this from rootView, so it aliases the private root.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemTeamFundState1VoteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState1VoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState1VoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens by hand on the next line, and
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_team_fund_state_1_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState1VoteBinding bind(@NonNull View rootView) {
    int id;
    // ivIcon is checked before tvTitle, which fixes which id the error reports when both are
    // missing.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is needed for vgRoot. Casting the root gives it directly, and a non-FrameLayout
      // root throws ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemTeamFundState1VoteBinding((FrameLayout) rootView, ivIcon, tvTitle, vgRoot);
    }
    // id still holds the id of the failed lookup, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
