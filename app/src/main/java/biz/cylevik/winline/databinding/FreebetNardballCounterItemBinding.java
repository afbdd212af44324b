/*
 * Provides typed access to three children of a LinearLayout-rooted layout: two images and one
 * text. Whether it starts from an inflater or from an existing view, construction goes through
 * bind. bind checks the three ids in a fixed order and throws on the first one that is absent, so
 * an existing binding always holds all three views.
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

public final class FreebetNardballCounterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFreeBetIcon;

  @NonNull
  public final TextView tvSum;

  private FreebetNardballCounterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFreeBetIcon, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivFreeBetIcon = ivFreeBetIcon;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreebetNardballCounterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and has no parent-derived layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreebetNardballCounterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.freebet_nardball_counter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreebetNardballCounterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, never rootView itself, so these ids must
      // sit on descendants.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFreeBetIcon;
      ImageView ivFreeBetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetIcon == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout. Any other root type
      // fails here with a ClassCastException, even after all three lookups succeeded.
      return new FreebetNardballCounterItemBinding((LinearLayout) rootView, ivArrow, ivFreeBetIcon,
          tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
