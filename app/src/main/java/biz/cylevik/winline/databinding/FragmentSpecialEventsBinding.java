/*
 * Wraps the special-events fragment layout so that each of its views is reached through a typed,
 * non-null field instead of repeated id lookups. inflate builds the view tree and hands its root
 * to bind. bind can also take a root that was inflated elsewhere. bind finds each required child
 * by id in a fixed order and wraps the included toolbar in its own binding. It throws at the first
 * id it cannot find, so a returned instance always has every field pointing at a view inside the
 * tree that getRoot returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSpecialEventsBinding implements ViewBinding {
  /**
   * The object returned by getRoot. It is the same LinearLayout as the public rootView field,
   * since bind passes the root into both parameters.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Binding for the included toolbar layout, built by that class's own bind on the view found
   * here, so the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final FrameLayout ivLogoBackground;

  /**
   * The layout's root carries this id, so bind takes it by casting the root rather than by
   * searching the children; it is the same object as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgMain;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSpecialEventsBinding(@NonNull LinearLayout rootView_,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ShapeableImageView ivHeaderBg, @NonNull AppCompatImageView ivLogo,
      @NonNull FrameLayout ivLogoBackground, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull View statusBar, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgHeader, @NonNull FrameLayout vgMain) {
    this.rootView_ = rootView_;
    this.incToolbarFake = incToolbarFake;
    this.ivHeaderBg = ivHeaderBg;
    this.ivLogo = ivLogo;
    this.ivLogoBackground = ivLogoBackground;
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vgHeader = vgHeader;
    this.vgMain = vgMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSpecialEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent with attach set to false, so the root gets layout params
   * from parent, and it is added only when attachToParent is true; passing true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentSpecialEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEventsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break happens it still holds the id of the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path after it; falling through to
    // the return means all required views were found.
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, that nested bind throws and names that
      // view's id instead.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoBackground;
      FrameLayout ivLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoBackground == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id is bound by this
      // cast; a root that is not a LinearLayout throws ClassCastException here, before any later
      // lookup runs.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgMain;
      FrameLayout vgMain = ViewBindings.findChildViewById(rootView, id);
      if (vgMain == null) {
        break missingId;
      }

      return new FragmentSpecialEventsBinding((LinearLayout) rootView, binding_incToolbarFake,
          ivHeaderBg, ivLogo, ivLogoBackground, rootViewLayout, rvItems, statusBar, tvTitle, vgHeader,
          vgMain);
    }
    // The integer id is turned into its full resource name for the message, so a missing rvItems
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
