/*
 * Binds the fragment_video_stories layout to typed fields so that callers can reach its views
 * without repeated lookups. Both inflate overloads inflate the layout, may add it to a parent, and
 * pass the root to bind; callers that already have an inflated root can call bind directly. bind
 * looks up four required children by id and builds the binding only when all four are found;
 * otherwise it throws and names the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentVideoStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDeeplink;

  /**
   * ExoPlayer's PlayerView. This class only keeps the reference and never attaches a player to it.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvLabel;

  private FragmentVideoStoriesBinding(@NonNull FrameLayout rootView, @NonNull Button btnDeeplink,
      @NonNull PlayerView exoPlayerView, @NonNull ProgressBar pbLoader, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnDeeplink = btnDeeplink;
    this.exoPlayerView = exoPlayerView;
    this.pbLoader = pbLoader;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the inflater has
   * no parent from which to build layout params for the root.
   */
  @NonNull
  public static FragmentVideoStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because the inflater is always told not to attach.
   * Attaching happens through addView below, so passing true requires a non-null parent.
   */
  @NonNull
  public static FragmentVideoStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoStoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnDeeplink;
      Button btnDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeeplink == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type fails here
      // with a ClassCastException.
      return new FragmentVideoStoriesBinding((FrameLayout) rootView, btnDeeplink, exoPlayerView,
          pbLoader, tvLabel);
    }
    // Reached only through a break. id still holds the lookup that returned null, so the message
    // shows that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
