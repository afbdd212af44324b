/*
 * Binds the fragment_filtered_teams layout, a FrameLayout root containing one RecyclerView.
 * inflate creates the view tree and passes it to bind, which looks up that single child and throws
 * a NullPointerException with its resource name if it is absent.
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

public final class FragmentFilteredTeamsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTeams;

  private FragmentFilteredTeamsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTeams) {
    this.rootView = rootView;
    this.rvTeams = rvTeams;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters only; attaching, when requested, happens on
    // the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filtered_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredTeamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure report names rvTeams.
      id = R.id.rvTeams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException
      // instead of reaching the missing-view path.
      return new FragmentFilteredTeamsBinding((FrameLayout) rootView, rvTeams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
