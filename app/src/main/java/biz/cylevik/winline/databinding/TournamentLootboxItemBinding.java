/*
 * Gives typed access to the views of one tournament lootbox item layout, rooted in a
 * ConstraintLayout. inflate builds the layout and hands it to bind. bind looks up the two images
 * and two labels in a fixed order and throws with the resource name of the first one absent. The
 * root is stored twice, as the private rootView returned by getRoot and as the public vgRoot.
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

public final class TournamentLootboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvState;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private TournamentLootboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivItem, @NonNull TextView tvLevel,
      @NonNull TextView tvState, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivItem = ivItem;
    this.tvLevel = tvLevel;
    this.tvState = tvState;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentLootboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentLootboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, when given, only supplies LayoutParams;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tournament_lootbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentLootboxItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and lands on the exception below, with
    // id still holding the failed lookup; e.g. a layout lacking tvState yields "Missing required
    // view with ID: " followed by that id's resource name.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root needs only a cast and no lookup, so it can never be the id reported missing.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new TournamentLootboxItemBinding((ConstraintLayout) rootView, ivBg, ivItem, tvLevel,
          tvState, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
