/*
 * Binds the fragment_profile_info layout, rooted at a ConstraintLayout, to its toolbar include,
 * progress bar, list and status bar view. Both inflate overloads end in bind. bind returns an
 * instance only when all four ids resolve; otherwise it throws with the resource name of the first
 * one that is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The include is stored as its own binding, so the toolbar's inner views are reached as fields
   * of incToolbar rather than of this class.
   */
  @NonNull
  public final ContentToolbarWithCenterTitleBinding incToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProfileInfo;

  @NonNull
  public final View statusBar;

  private FragmentProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentToolbarWithCenterTitleBinding incToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProfileInfo, @NonNull View statusBar) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.progressBar = progressBar;
    this.rvProfileInfo = rvProfileInfo;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind expects. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // both progressBar and statusBar absent, the chain breaks at progressBar, so the message
      // names that one.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ContentToolbarWithCenterTitleBinding binding_incToolbar = ContentToolbarWithCenterTitleBinding.bind(incToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvProfileInfo;
      RecyclerView rvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileInfo == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new FragmentProfileInfoBinding((ConstraintLayout) rootView, binding_incToolbar,
          progressBar, rvProfileInfo, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
