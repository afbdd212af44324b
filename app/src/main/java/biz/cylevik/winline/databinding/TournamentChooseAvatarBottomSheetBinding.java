/*
 * Holds typed references to the views of the tournament avatar-choosing bottom sheet layout, so
 * callers do not have to look them up by id. Both inflate overloads create the layout and pass it
 * to bind. bind checks that every required child id is present, then builds the instance through
 * the private constructor. Once built, the fields never change, and getRoot returns the top
 * FrameLayout, which vgRootView also refers to.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class TournamentChooseAvatarBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final TextView tvAvatarDescription;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final View vLine;

  /**
   * Same object as rootView, because bind casts the one root view twice; this field is a public,
   * typed alias of the root, not a child view.
   */
  @NonNull
  public final FrameLayout vgRootView;

  private TournamentChooseAvatarBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAction, @NonNull RecyclerView rvAvatars,
      @NonNull TextView tvAvatarDescription, @NonNull TextView tvAvatarTitle, @NonNull View vLine,
      @NonNull FrameLayout vgRootView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.rvAvatars = rvAvatars;
    this.tvAvatarDescription = tvAvatarDescription;
    this.tvAvatarTitle = tvAvatarTitle;
    this.vLine = vLine;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentChooseAvatarBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentChooseAvatarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent, when given, still supplies matching
    // LayoutParams, then attaches by hand below; attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.tournament_choose_avatar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentChooseAvatarBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view; e.g. if only tvAvatarTitle is absent, the message names that id and vLine is never
    // checked.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rvAvatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tvAvatarDescription;
      TextView tvAvatarDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarDescription == null) {
        break missingId;
      }

      id = R.id.tvAvatarTitle;
      TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a FrameLayout.
      FrameLayout vgRootView = (FrameLayout) rootView;

      return new TournamentChooseAvatarBottomSheetBinding((FrameLayout) rootView, btnAction,
          rvAvatars, tvAvatarDescription, tvAvatarTitle, vLine, vgRootView);
    }
    // getResourceName turns the failed id into its full resource name, of the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
