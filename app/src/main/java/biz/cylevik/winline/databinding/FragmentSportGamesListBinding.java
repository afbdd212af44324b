/*
 * Wraps the fast-games list fragment layout into typed fields: a header with a background and
 * logo, a status bar view, a RecyclerView and an included fake toolbar with its own binding.
 * inflate produces the tree and delegates to bind. bind finds each child by id, wraps the toolbar,
 * and throws on the first id it cannot resolve. After that, every field refers to a view in the
 * tree that getRoot returns.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSportGamesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same included toolbar binding type that the special-events binding uses, bound here from this
   * layout's own include.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The list is only located here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView rvFastGames;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout vgHeader;

  private FragmentSportGamesListBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ShapeableImageView ivHeaderBg, @NonNull ImageView ivLogo,
      @NonNull RecyclerView rvFastGames, @NonNull View statusBar,
      @NonNull ConstraintLayout vgHeader) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivHeaderBg = ivHeaderBg;
    this.ivLogo = ivLogo;
    this.rvFastGames = rvFastGames;
    this.statusBar = statusBar;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportGamesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportGamesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still receives parent's layout params, then attaches
    // it only on request; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sport_games_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportGamesListBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still set, which skips the constructor and
    // reaches the exception below.
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The toolbar binding is created before the remaining lookups run, so an error inside the
      // included layout is reported before any missing header view.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rvFastGames;
      RecyclerView rvFastGames = ViewBindings.findChildViewById(rootView, id);
      if (rvFastGames == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentSportGamesListBinding((LinearLayout) rootView, binding_incToolbarFake,
          ivHeaderBg, ivLogo, rvFastGames, statusBar, vgHeader);
    }
    // The exception message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
