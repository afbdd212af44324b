/*
 * Holds typed references to the views of the fragment_bonus_club_history layout, so callers read
 * fields instead of searching the view tree themselves. Both inflate overloads build the tree and
 * pass it to bind. bind looks up every required child by id, wraps the included toolbar in its own
 * binding class, and hands the results to the private constructor. A missing child ends in a
 * NullPointerException that names the resource, so a returned binding has every field set. getRoot
 * returns the outermost LinearLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.loyalty_new.history.LoyaltyHistoryRecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentBonusClubHistoryBinding implements ViewBinding {
  /**
   * Holds the same object as vgRoot, because bind passes the root view for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the include's root view by
   * ContentEventDetailedFakeToolbarBinding.bind, rather than a plain View, so the toolbar's own
   * children can be reached through it.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final AppCompatImageView ivLogoClub;

  @NonNull
  public final AppCompatImageView ivTutorial;

  @NonNull
  public final LoyaltyHistoryRecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final FrameLayout vgMainView;

  /**
   * Holds the layout's top-level view itself, not a child of it, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private FragmentBonusClubHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull AppCompatImageView ivCard, @NonNull ShapeableImageView ivHeaderBg,
      @NonNull AppCompatImageView ivLogoClub, @NonNull AppCompatImageView ivTutorial,
      @NonNull LoyaltyHistoryRecyclerView rvItems, @NonNull View statusBar,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout vgHeader, @NonNull FrameLayout vgMainView,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.ivCard = ivCard;
    this.ivHeaderBg = ivHeaderBg;
    this.ivLogoClub = ivLogoClub;
    this.ivTutorial = ivTutorial;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.vgHeader = vgHeader;
    this.vgMainView = vgMainView;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusClubHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusClubHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params resolve, and attaching is always left to the
    // next line. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bonus_club_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusClubHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so a break out of this labeled block leaves id
    // holding the first missing view. The code after the block turns that id into the error.
    // Lookups run in the order shown, which decides the reported id when several views are absent.
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      // If the include is absent, this if is skipped and control falls through to the throw with
      // id still set to incToolbarFake, the same result as a break.
      if (incToolbarFake != null) {
        ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);
        id = R.id.ivCard;
        // findChildViewById searches the descendants of rootView, and its result is cast to the
        // declared type, so a view with this id but another class throws ClassCastException
        // instead of reaching the break.
        AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
        if (ivCard == null) {
          break missingId;
        }

        id = R.id.ivHeaderBg;
        ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
        if (ivHeaderBg == null) {
          break missingId;
        }

        id = R.id.ivLogoClub;
        AppCompatImageView ivLogoClub = ViewBindings.findChildViewById(rootView, id);
        if (ivLogoClub == null) {
          break missingId;
        }

        id = R.id.ivTutorial;
        AppCompatImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
        if (ivTutorial == null) {
          break missingId;
        }

        id = R.id.rvItems;
        LoyaltyHistoryRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
        if (rvItems == null) {
          break missingId;
        }

        id = R.id.statusBar;
        View statusBar = ViewBindings.findChildViewById(rootView, id);
        if (statusBar == null) {
          break missingId;
        }

        id = R.id.tvMonth;
        AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
        if (tvMonth == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.vgHeader;
        ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
        if (vgHeader == null) {
          break missingId;
        }

        id = R.id.vgMainView;
        FrameLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
        if (vgMainView == null) {
          break missingId;
        }

        // The root itself serves as vgRoot, and this cast throws ClassCastException if the
        // layout's top element is not a LinearLayout.
        LinearLayout vgRoot = (LinearLayout) rootView;

        return new FragmentBonusClubHistoryBinding((LinearLayout) rootView,
            binding_incToolbarFake, ivCard, ivHeaderBg, ivLogoClub, ivTutorial, rvItems, statusBar,
            tvMonth, tvTitle, vgHeader, vgMainView, vgRoot);
      }
    }
    // Reached only after a lookup has failed; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
