/*
 * Gives typed access to the views of the popup_battle_pass_info layout: a FrameLayout root with
 * two FrameLayout containers, three images and two text views. inflate creates the tree and passes
 * it to bind, which looks up the seven children in order. It stops at the first absent id and
 * reports it in a NullPointerException; otherwise it fills every final field through the private
 * constructor.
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

public final class PopupBattlePassInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSteam;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSteam;

  @NonNull
  public final ImageView ivTwitch;

  @NonNull
  public final TextView tvDiscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgTwitch;

  /**
   * Private, so every instance comes from bind with all seven children non-null.
   */
  private PopupBattlePassInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSteam,
      @NonNull ImageView ivClose, @NonNull ImageView ivSteam, @NonNull ImageView ivTwitch,
      @NonNull TextView tvDiscription, @NonNull TextView tvTitle, @NonNull FrameLayout vgTwitch) {
    this.rootView = rootView;
    this.flSteam = flSteam;
    this.ivClose = ivClose;
    this.ivSteam = ivSteam;
    this.ivTwitch = ivTwitch;
    this.tvDiscription = tvDiscription;
    this.tvTitle = tvTitle;
    this.vgTwitch = vgTwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBattlePassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBattlePassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the popup root for bind. Attaching afterwards
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_battle_pass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBattlePassInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so a break leaves the id of the view that was
    // not found for the code after this block.
    missingId: {
      id = R.id.flSteam;
      FrameLayout flSteam = ViewBindings.findChildViewById(rootView, id);
      if (flSteam == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSteam;
      ImageView ivSteam = ViewBindings.findChildViewById(rootView, id);
      if (ivSteam == null) {
        break missingId;
      }

      id = R.id.ivTwitch;
      ImageView ivTwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitch == null) {
        break missingId;
      }

      id = R.id.tvDiscription;
      TextView tvDiscription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgTwitch;
      FrameLayout vgTwitch = ViewBindings.findChildViewById(rootView, id);
      if (vgTwitch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new PopupBattlePassInfoBinding((FrameLayout) rootView, flSteam, ivClose, ivSteam,
          ivTwitch, tvDiscription, tvTitle, vgTwitch);
    }
    // For example, if ivClose is absent, flSteam has already been found and the message names
    // ivClose; ivSteam and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
