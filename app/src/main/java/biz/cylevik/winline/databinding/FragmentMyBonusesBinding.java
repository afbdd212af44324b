/*
 * Resolves the four required children of the fragment_my_bonuses layout under a FrameLayout root:
 * a list, an info text, and an empty-state group with its image. Both inflate overloads end in
 * bind, which checks ids in a fixed order and throws on the first missing one. A returned binding
 * therefore has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentMyBonusesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final LinearLayout vgEmptyState;

  private FragmentMyBonusesBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyState,
      @NonNull RecyclerView rvItems, @NonNull AppCompatTextView tvInfo,
      @NonNull LinearLayout vgEmptyState) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.rvItems = rvItems;
    this.tvInfo = tvInfo;
    this.vgEmptyState = vgEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the FrameLayout root, not the parent, comes back and can be
    // bound.
    View root = inflater.inflate(R.layout.fragment_my_bonuses, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in the order ivEmptyState, rvItems, tvInfo, vgEmptyState. If several views are
      // missing, the first in this order is the one reported.
      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      // This assignment enforces the AppCompatTextView type; a view under tvInfo that is not one
      // throws ClassCastException.
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      LinearLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      return new FragmentMyBonusesBinding((FrameLayout) rootView, ivEmptyState, rvItems, tvInfo,
          vgEmptyState);
    }
    // Reachable only by a break, after which id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
