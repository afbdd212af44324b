/*
 * Binds the item_store_empty_state layout: a FrameLayout root with a title TextView and a
 * LinearLayout. inflate creates the tree and forwards it to bind, which finds the two children by
 * id and throws for whichever is missing first. The vgRoot field refers to the root itself, so it
 * and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemStoreEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgEmptyState;

  @NonNull
  public final FrameLayout vgRoot;

  private ItemStoreEmptyStateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgEmptyState, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgEmptyState = vgEmptyState;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.item_store_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Only tvTitle and vgEmptyState are searched for. vgRoot needs no lookup because it is the
    // root.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      LinearLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      // vgRoot comes from casting rootView, so it is the same view that getRoot returns, not a
      // separate child.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // rootView is passed twice, once as the private root and once as vgRoot, so both fields hold
      // the same object.
      return new ItemStoreEmptyStateBinding((FrameLayout) rootView, tvTitle, vgEmptyState, vgRoot);
    }
    // This line is reached only by a break, so id names tvTitle or vgEmptyState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
