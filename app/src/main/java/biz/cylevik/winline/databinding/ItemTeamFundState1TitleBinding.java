/*
 * Binds the item_team_fund_state_1_title layout, a FrameLayout root holding one TextView.
 * Inflation and lookup are separate steps: inflate creates the tree and calls bind, which checks
 * for the title view and throws if it is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTeamFundState1TitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamFundState1TitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState1TitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState1TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params for the root. Attaching is
    // decided by the flag below, not here.
    View root = inflater.inflate(R.layout.item_team_fund_state_1_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState1TitleBinding bind(@NonNull View rootView) {
    // The single lookup throws at once, naming the id, when tvTitle is not under rootView.
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a FrameLayout.
    return new ItemTeamFundState1TitleBinding((FrameLayout) rootView, tvTitle);
  }
}
