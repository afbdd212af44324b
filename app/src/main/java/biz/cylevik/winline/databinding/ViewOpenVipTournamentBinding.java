/*
 * Binds the view_open_vip_tournament layout to a TextView and a LinearLayout found inside its
 * FrameLayout root. inflate builds the views and calls bind. bind looks up the two ids in order
 * and throws, naming the id, if either is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewOpenVipTournamentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvOpenVipTournament;

  @NonNull
  public final LinearLayout vgOpenVipTournament;

  private ViewOpenVipTournamentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvOpenVipTournament, @NonNull LinearLayout vgOpenVipTournament) {
    this.rootView = rootView;
    this.tvOpenVipTournament = tvOpenVipTournament;
    this.vgOpenVipTournament = vgOpenVipTournament;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenVipTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenVipTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. The manual addView that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_open_vip_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenVipTournamentBinding bind(@NonNull View rootView) {
    int id;
    // If tvOpenVipTournament is missing, the block exits with id still set to its id, and
    // vgOpenVipTournament is never looked up.
    missingId: {
      id = R.id.tvOpenVipTournament;
      TextView tvOpenVipTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipTournament == null) {
        break missingId;
      }

      id = R.id.vgOpenVipTournament;
      LinearLayout vgOpenVipTournament = ViewBindings.findChildViewById(rootView, id);
      if (vgOpenVipTournament == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a FrameLayout. Otherwise ClassCastException is
      // thrown.
      return new ViewOpenVipTournamentBinding((FrameLayout) rootView, tvOpenVipTournament,
          vgOpenVipTournament);
    }
    // Reports the absent view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
