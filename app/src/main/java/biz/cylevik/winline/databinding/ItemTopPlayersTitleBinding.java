/*
 * Binds a header layout whose FrameLayout root contains an arrow image inside a LinearLayout, a
 * title and a divider. inflate builds the tree and passes it to bind. bind looks up the four
 * children by id and throws with the missing resource name if any is absent. The root is exposed
 * twice, through getRoot and through the vgRoot field, and both refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTopPlayersTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Same FrameLayout instance as rootView. It is taken from the root rather than searched for, so
   * it can never be reported missing.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemTopPlayersTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llArrow, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llArrow = llArrow;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; adding to it happens just after,
    // and only if attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_top_players_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order ivArrow, llArrow, tvTitle, vDivider. id keeps the last one tried,
      // so a break reports the first absent child.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llArrow;
      LinearLayout llArrow = ViewBindings.findChildViewById(rootView, id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // vgRoot needs no id lookup because the root view itself fills that role. The cast alone
      // supplies it, and a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemTopPlayersTitleBinding((FrameLayout) rootView, ivArrow, llArrow, tvTitle,
          vDivider, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
