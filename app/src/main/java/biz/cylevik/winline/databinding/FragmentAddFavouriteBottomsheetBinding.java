/*
 * Connects the fragment_add_favourite_bottomsheet layout to typed fields: a LinearLayout root with
 * a cancel card, a favourite container, an icon and two text views. bind finds the five views in a
 * fixed order and throws on the first one that is missing; otherwise the private constructor
 * stores them. inflate only creates the tree and then calls bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentAddFavouriteBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is typed as CardView and btnFavorite as FrameLayout, so these fields expose
   * container APIs, not Button ones.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final ImageView ivInFav;

  @NonNull
  public final TextView tvInFav;

  @NonNull
  public final TextView tvTeams;

  private FragmentAddFavouriteBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnCancel, @NonNull FrameLayout btnFavorite, @NonNull ImageView ivInFav,
      @NonNull TextView tvInFav, @NonNull TextView tvTeams) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFavorite = btnFavorite;
    this.ivInFav = ivInFav;
    this.tvInFav = tvInFav;
    this.tvTeams = tvTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavouriteBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavouriteBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the sheet's own root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_add_favourite_bottomsheet, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavouriteBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Checking starts here, so if several ids are absent, the message names btnCancel first.
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.ivInFav;
      ImageView ivInFav = ViewBindings.findChildViewById(rootView, id);
      if (ivInFav == null) {
        break missingId;
      }

      id = R.id.tvInFav;
      TextView tvInFav = ViewBindings.findChildViewById(rootView, id);
      if (tvInFav == null) {
        break missingId;
      }

      id = R.id.tvTeams;
      TextView tvTeams = ViewBindings.findChildViewById(rootView, id);
      if (tvTeams == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or the cast throws ClassCastException after every lookup has
      // passed.
      return new FragmentAddFavouriteBottomsheetBinding((LinearLayout) rootView, btnCancel,
          btnFavorite, ivInFav, tvInFav, tvTeams);
    }
    // A sheet without tvTeams, for instance, fails with a message ending in :id/tvTeams.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
