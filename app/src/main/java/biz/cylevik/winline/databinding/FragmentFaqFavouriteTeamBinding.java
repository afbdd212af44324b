/*
 * Binds the fragment_faq_favourite_team layout to typed fields: a LinearLayout root, a
 * RecyclerView, a plain View and a nested binding for an included toolbar layout. inflate produces
 * the view tree and hands it to bind, which looks up each child by ID in a fixed order. If a child
 * is absent, bind throws a NullPointerException naming the first one it could not find. The nested
 * binding is built from the included layout's own root, so the toolbar's inner views are reached
 * through incToolbarFake.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentFaqFavouriteTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed access to the views inside the included layout. This is a separate binding object, not a
   * View, and its root is the view found under the incToolbarFake ID.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final View statusBar;

  private FragmentFaqFavouriteTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull RecyclerView rvConditions, @NonNull View statusBar) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.rvConditions = rvConditions;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the parent's layout parameters apply
    // without adding the view twice. The explicit addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_faq_favourite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqFavouriteTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own required views. A missing child there
      // throws from the nested bind before rvConditions is even looked up.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.rvConditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentFaqFavouriteTeamBinding((LinearLayout) rootView, binding_incToolbarFake,
          rvConditions, statusBar);
    }
    // id still holds the value set just before the failed lookup, which is why every step assigns
    // id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
