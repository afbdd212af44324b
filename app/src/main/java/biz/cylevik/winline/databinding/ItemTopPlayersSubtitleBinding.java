/*
 * Binds a row layout with a ConstraintLayout root and three text views, tvDposite, tvNumber and
 * tvPhone, held as final fields set once in the private constructor. Callers get an instance from
 * inflate, which builds the tree and delegates to bind, or from bind directly on an existing view.
 * Either way all three children must be present.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTopPlayersSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDposite;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  private ItemTopPlayersSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDposite, @NonNull TextView tvNumber, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvDposite = tvDposite;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not resolved against any
    // container, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_players_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order tvDposite, tvNumber, tvPhone. If several are absent, the
      // exception names the earliest, because the block is left at the first null.
      id = R.id.tvDposite;
      TextView tvDposite = ViewBindings.findChildViewById(rootView, id);
      if (tvDposite == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root class fails here with
      // ClassCastException instead of the missing-view message.
      return new ItemTopPlayersSubtitleBinding((ConstraintLayout) rootView, tvDposite, tvNumber,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
