/*
 * Binds the fragment_x50_my_history layout, rooted at a FrameLayout, to typed references for
 * twelve required child views. The inflate overloads create the tree and pass its root to bind,
 * which checks the children one at a time in a fixed order and throws a NullPointerException
 * naming the first absent ID. A binding that is returned holds a non-null value in every field,
 * because the only constructor is private and is called only after all twelve checks pass.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentX50MyHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyCube;

  @NonNull
  public final RecyclerView rvX5History;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvToGame;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final LinearLayout vgBottomNotAuth;

  @NonNull
  public final ConstraintLayout vgEmpty;

  @NonNull
  public final FrameLayout vgMainView;

  @NonNull
  public final LinearLayout vgNotPlayedYet;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentX50MyHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyCube,
      @NonNull RecyclerView rvX5History, @NonNull TextView textView, @NonNull TextView tvAuth,
      @NonNull TextView tvRegistration, @NonNull TextView tvToGame,
      @NonNull FrameLayout vgBottom, @NonNull LinearLayout vgBottomNotAuth,
      @NonNull ConstraintLayout vgEmpty, @NonNull FrameLayout vgMainView,
      @NonNull LinearLayout vgNotPlayedYet, @NonNull View view) {
    this.rootView = rootView;
    this.ivEmptyCube = ivEmptyCube;
    this.rvX5History = rvX5History;
    this.textView = textView;
    this.tvAuth = tvAuth;
    this.tvRegistration = tvRegistration;
    this.tvToGame = tvToGame;
    this.vgBottom = vgBottom;
    this.vgBottomNotAuth = vgBottomNotAuth;
    this.vgEmpty = vgEmpty;
    this.vgMainView = vgMainView;
    this.vgNotPlayedYet = vgNotPlayedYet;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX50MyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the returned root without parent layout params and
    // outside any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX50MyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_x50_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX50MyHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The lookup order decides which ID is reported: if both tvAuth and vgEmpty are missing, id
    // still holds tvAuth's ID at the break.
    missingId: {
      id = R.id.ivEmptyCube;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this ID that is not an ImageView throws ClassCastException instead of taking the
      // missing-view path.
      ImageView ivEmptyCube = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCube == null) {
        break missingId;
      }

      id = R.id.rvX5History;
      RecyclerView rvX5History = ViewBindings.findChildViewById(rootView, id);
      if (rvX5History == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvToGame;
      TextView tvToGame = ViewBindings.findChildViewById(rootView, id);
      if (tvToGame == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgBottomNotAuth;
      LinearLayout vgBottomNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomNotAuth == null) {
        break missingId;
      }

      id = R.id.vgEmpty;
      ConstraintLayout vgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vgEmpty == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      FrameLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      id = R.id.vgNotPlayedYet;
      LinearLayout vgNotPlayedYet = ViewBindings.findChildViewById(rootView, id);
      if (vgNotPlayedYet == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as a plain View, so any view class carrying this ID passes the lookup without a
      // narrowing cast.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws
      // ClassCastException only after all twelve children were found.
      return new FragmentX50MyHistoryBinding((FrameLayout) rootView, ivEmptyCube, rvX5History,
          textView, tvAuth, tvRegistration, tvToGame, vgBottom, vgBottomNotAuth, vgEmpty,
          vgMainView, vgNotPlayedYet, view);
    }
    // Reached only through a break, with id still holding the ID of the first lookup that returned
    // null; getResourceName turns that int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
