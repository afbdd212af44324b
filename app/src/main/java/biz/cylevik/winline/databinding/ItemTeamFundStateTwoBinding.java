/*
 * Binds an item layout with a LinearLayout root holding a title text view, a text view named
 * btnChoice and a RecyclerView. inflate builds R.layout.item_team_fund_state_two and hands the
 * root to bind. bind looks up btnChoice, rvItems and tvTitle in that order and throws a
 * NullPointerException naming the first one it cannot find, so every public field is non-null once
 * bind returns.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTeamFundStateTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChoice;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamFundStateTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChoice,
      @NonNull RecyclerView rvItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundStateTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundStateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable layout params but is not attached here. addView does
    // that, so bind works on the layout root, and a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.item_team_fund_state_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundStateTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnChoice;
      TextView btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.rvItems;
      // The result is cast to RecyclerView on assignment, so a different view class under this id
      // throws ClassCastException and not the missing-view error.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's outer element must be a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemTeamFundStateTwoBinding((LinearLayout) rootView, btnChoice, rvItems, tvTitle);
    }
    // id names the lookup that returned null. For example, it is R.id.tvTitle when btnChoice and
    // rvItems were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
