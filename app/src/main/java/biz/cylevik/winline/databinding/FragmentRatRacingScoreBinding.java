/*
 * Binds the fragment_rat_racing_score layout, whose root is a FrameLayout, to a RecyclerView and
 * an included item layout. Both inflate overloads feed the root to bind. bind looks up both views
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentRatRacingScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The included layout is wrapped in ItemRatRacingScoreBinding, so its views are reached through
   * that binding rather than being looked up here.
   */
  @NonNull
  public final ItemRatRacingScoreBinding incPlayerNotInTop;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentRatRacingScoreBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRatRacingScoreBinding incPlayerNotInTop, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.incPlayerNotInTop = incPlayerNotInTop;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rat_racing_score, parent, false);
    // Setting attachToParent to true needs a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingScoreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If incPlayerNotInTop is absent, the break happens before rvItems is searched. id is then
    // R.id.incPlayerNotInTop, and that is the only name reported.
    missingId: {
      id = R.id.incPlayerNotInTop;
      View incPlayerNotInTop = ViewBindings.findChildViewById(rootView, id);
      if (incPlayerNotInTop == null) {
        break missingId;
      }
      ItemRatRacingScoreBinding binding_incPlayerNotInTop = ItemRatRacingScoreBinding.bind(incPlayerNotInTop);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new FragmentRatRacingScoreBinding((FrameLayout) rootView, binding_incPlayerNotInTop,
          rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
