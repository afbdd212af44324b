/*
 * Binds the fragment_event_detailed_special_bet layout, a FrameLayout root holding a RecyclerView
 * and a FrameLayout child, into a typed holder. inflate inflates the layout and passes it to bind.
 * bind checks both ids before it builds the instance, so a returned binding always has both fields
 * set.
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

public final class FragmentEventDetailedSpecialBetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSpecialBets;

  /**
   * Found by id among the root's descendants, so it is a separate FrameLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private FragmentEventDetailedSpecialBetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSpecialBets, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.rvSpecialBets = rvSpecialBets;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailedSpecialBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailedSpecialBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; if attachToParent is true
    // with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_event_detailed_special_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailedSpecialBetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when both are missing: rvSpecialBets is
      // checked first.
      id = R.id.rvSpecialBets;
      RecyclerView rvSpecialBets = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialBets == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after both ids were found.
      return new FragmentEventDetailedSpecialBetBinding((FrameLayout) rootView, rvSpecialBets,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
