/*
 * Gives typed access to the eight required views of the item_top_players_raised_funds layout under
 * a FrameLayout root. They include a collapse button and container, a header, a sum text, a
 * background image and a RecyclerView. Views reach bind either from an inflate method or from a
 * caller that inflated the layout itself. bind searches for all eight in the order the fields are
 * declared and constructs the binding only when every search succeeds, so no field is ever null.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTopPlayersRaisedFundsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnCollapse;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final LinearLayout vgCollapse;

  @NonNull
  public final FrameLayout vgHeader;

  private ItemTopPlayersRaisedFundsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnCollapse, @NonNull ShapeableImageView ivBackground,
      @NonNull RecyclerView rvItems, @NonNull TextView tvDescription, @NonNull TextView tvHeader,
      @NonNull TextView tvSum, @NonNull LinearLayout vgCollapse, @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.ivBackground = ivBackground;
    this.rvItems = rvItems;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvSum = tvSum;
    this.vgCollapse = vgCollapse;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayersRaisedFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form of the three-argument inflate with no parent and no attachment; the
    // caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPlayersRaisedFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_players_raised_funds, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws a
    // NullPointerException; otherwise the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayersRaisedFundsBinding bind(@NonNull View rootView) {
    int id;
    // There are eight sequential lookups. The first null one, say vgCollapse when all before it
    // exist, breaks out with id set to R.id.vgCollapse, and the remaining lookup for vgHeader
    // never runs.
    missingId: {
      id = R.id.btnCollapse;
      FrameLayout btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.vgCollapse;
      LinearLayout vgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapse == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // root must be a FrameLayout for the cast to succeed.
      return new ItemTopPlayersRaisedFundsBinding((FrameLayout) rootView, btnCollapse, ivBackground,
          rvItems, tvDescription, tvHeader, tvSum, vgCollapse, vgHeader);
    }
    // Only reached by a break, so id always holds a real view ID at this point and the message
    // names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
