/*
 * Binds the fragment_search layout, rooted at a FrameLayout, into an object holding two
 * RecyclerViews, a hint TextView and three LinearLayout groups. The inflate methods build the tree
 * and pass its root to bind, which looks up each child by id and either builds the binding with
 * all six or throws naming the first id it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFoundItems;

  @NonNull
  public final RecyclerView rvRecentRequests;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgEmptyState;

  @NonNull
  public final LinearLayout vgRecentRequests;

  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFoundItems,
      @NonNull RecyclerView rvRecentRequests, @NonNull TextView tvHint,
      @NonNull LinearLayout vgContent, @NonNull LinearLayout vgEmptyState,
      @NonNull LinearLayout vgRecentRequests) {
    this.rootView = rootView;
    this.rvFoundItems = rvFoundItems;
    this.rvRecentRequests = rvRecentRequests;
    this.tvHint = tvHint;
    this.vgContent = vgContent;
    this.vgEmptyState = vgEmptyState;
    this.vgRecentRequests = vgRecentRequests;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id set to the absent view; when all six are
    // found the block returns before reaching the throw.
    missingId: {
      id = R.id.rvFoundItems;
      RecyclerView rvFoundItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFoundItems == null) {
        break missingId;
      }

      id = R.id.rvRecentRequests;
      RecyclerView rvRecentRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentRequests == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      LinearLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      id = R.id.vgRecentRequests;
      LinearLayout vgRecentRequests = ViewBindings.findChildViewById(rootView, id);
      if (vgRecentRequests == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast; the children are passed in the same
      // order as the lookups above.
      return new FragmentSearchBinding((FrameLayout) rootView, rvFoundItems, rvRecentRequests,
          tvHint, vgContent, vgEmptyState, vgRecentRequests);
    }
    // For instance, if rvFoundItems and tvHint are both missing, only rvFoundItems is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
