/*
 * Binds the euro_custom_tournament_small layout, whose root is a FrameLayout holding one TextView
 * named btnTournament. inflate creates the view tree and bind finds the text view by id, keeping
 * it alongside the root. This mirrors the big tournament binding except for the root type. If the
 * text view is absent, bind throws a NullPointerException giving its resource name.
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

@SuppressWarnings("UnusedReturnValue")
public final class EuroCustomTournamentSmallBinding implements ViewBinding {

  /**
   * FrameLayout root returned by getRoot; the big tournament variant uses a CardView here instead.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView btnTournament;

  private EuroCustomTournamentSmallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnTournament) {
    this.rootView = rootView;
    this.btnTournament = btnTournament;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EuroCustomTournamentSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EuroCustomTournamentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent contributes layout params only, leaving addition to the check
    // below.
    View root = inflater.inflate(R.layout.euro_custom_tournament_small, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuroCustomTournamentSmallBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup in this block, a break can only mean btnTournament is missing.
    missingId: {
      id = R.id.btnTournament;
      TextView btnTournament = ViewBindings.findChildViewById(rootView, id);
      if (btnTournament == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new EuroCustomTournamentSmallBinding((FrameLayout) rootView, btnTournament);
    }
    // Resolves the failed id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
