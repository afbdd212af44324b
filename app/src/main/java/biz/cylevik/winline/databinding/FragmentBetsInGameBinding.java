/*
 * Binds the fragment_bets_in_game layout, whose RelativeLayout root contains a RecyclerView, a
 * FrameLayout, two TextViews and two ImageViews. inflate builds the tree and passes its root to
 * bind. bind resolves the children by id in a fixed order and constructs the binding, or throws
 * NullPointerException naming the first id not found. The root is exposed twice, through getRoot
 * and through vgRoot, and both refer to the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBetsInGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivBaselineArrowUp;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTutorText;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  @NonNull
  public final FrameLayout vgTutor;

  private FragmentBetsInGameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView ivBaselineArrowDown, @NonNull ImageView ivBaselineArrowUp,
      @NonNull RecyclerView rvItems, @NonNull TextView tvTutorText,
      @NonNull RelativeLayout vgRoot, @NonNull FrameLayout vgTutor) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.ivBaselineArrowUp = ivBaselineArrowUp;
    this.rvItems = rvItems;
    this.tvTutorText = tvTutorText;
    this.vgRoot = vgRoot;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBetsInGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBetsInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, not the parent; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bets_in_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBetsInGameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.ivBaselineArrowUp;
      ImageView ivBaselineArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowUp == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTutorText;
      TextView tvTutorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorText == null) {
        break missingId;
      }

      // Taken by casting the root, because findChildViewById searches only the root's descendants,
      // not the root itself. This step cannot fail, so id is left holding tvTutorText's id until
      // the next lookup overwrites it.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      id = R.id.vgTutor;
      FrameLayout vgTutor = ViewBindings.findChildViewById(rootView, id);
      if (vgTutor == null) {
        break missingId;
      }

      // The same cast root is passed as both rootView and vgRoot. A root that is not a
      // RelativeLayout would already have thrown ClassCastException at the vgRoot cast above.
      return new FragmentBetsInGameBinding((RelativeLayout) rootView, btnContinue,
          ivBaselineArrowDown, ivBaselineArrowUp, rvItems, tvTutorText, vgRoot, vgTutor);
    }
    // id here is always a looked-up id, never a root id, because the root step takes no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
