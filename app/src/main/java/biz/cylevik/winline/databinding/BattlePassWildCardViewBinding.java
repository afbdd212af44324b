/*
 * Holds typed references to the views of the battle_pass_wild_card_view layout. inflate builds the
 * view tree and passes its root to bind, which finds six required children by id and throws,
 * naming the first one it cannot find. The root itself is exposed twice, through getRoot and as
 * the public field vgRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class BattlePassWildCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBackroundTask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up by id; bind sets it to rootView itself, so vgRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private BattlePassWildCardViewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivBackroundTask, @NonNull ImageView ivClose, @NonNull TextView tvButton,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBackroundTask = ivBackroundTask;
    this.ivClose = ivClose;
    this.tvButton = tvButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePassWildCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePassWildCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view.
    // Attachment happens below, so root stays the inflated layout root, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.battle_pass_wild_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePassWildCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the missing view; for
    // instance, a layout lacking ivClose stops at the third check with id equal to R.id.ivClose.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBackroundTask;
      ImageView ivBackroundTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBackroundTask == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both this cast and the one in the return statement require the root to be a FrameLayout;
      // otherwise ClassCastException is thrown instead of a missing-id error.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new BattlePassWildCardViewBinding((FrameLayout) rootView, cardView, ivBackroundTask,
          ivClose, tvButton, tvSubTitle, tvTitle, vgRoot);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
