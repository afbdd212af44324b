/*
 * Binds the item_share_many_events layout, whose root is a LinearLayout, to fields for a win/loss
 * image and the dash, score and two team-name texts. Inflation and binding meet in bind, which
 * finds each child by id in order and builds the binding only when all five are present. A missing
 * child ends in a NullPointerException that names the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemShareManyEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWinLoose;

  @NonNull
  public final TextView tvDash;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecondTeam;

  private ItemShareManyEventsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWinLoose,
      @NonNull TextView tvDash, @NonNull TextView tvFirstTeam, @NonNull TextView tvScore,
      @NonNull TextView tvSecondTeam) {
    this.rootView = rootView;
    this.ivWinLoose = ivWinLoose;
    this.tvDash = tvDash;
    this.tvFirstTeam = tvFirstTeam;
    this.tvScore = tvScore;
    this.tvSecondTeam = tvSecondTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareManyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareManyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root itself; the parent
    // only supplies layout parameters, and attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_share_many_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareManyEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the failing
    // id for the error message.
    missingId: {
      id = R.id.ivWinLoose;
      ImageView ivWinLoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWinLoose == null) {
        break missingId;
      }

      id = R.id.tvDash;
      TextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ItemShareManyEventsBinding((LinearLayout) rootView, ivWinLoose, tvDash,
          tvFirstTeam, tvScore, tvSecondTeam);
    }
    // Example: with ivWinLoose and tvDash found but tvFirstTeam absent, id is R.id.tvFirstTeam and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
