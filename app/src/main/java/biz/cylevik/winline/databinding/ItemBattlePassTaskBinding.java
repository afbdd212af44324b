/*
 * Wraps one inflated item_battle_pass_task layout in an object whose public fields point at its
 * ten named child views, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds every child by id and stops with a
 * NullPointerException naming the first one absent. Instances are immutable and come only from
 * bind, since the constructor is private.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.view.BattlePassTaskProgressBar;

/**
 * Every public field comes from a lookup in bind that was checked for null, so none is null on a
 * built instance; the top view is held privately and exposed through getRoot.
 */
public final class ItemBattlePassTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBackroundTask;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvErrorWarning;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final View vGradient;

  @NonNull
  public final BattlePassTaskProgressBar vProgressBar;

  /**
   * Only bind calls this, and only after each argument passed its null check, so the fields need
   * no checks of their own.
   */
  private ItemBattlePassTaskBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivBackroundTask, @NonNull ImageView ivCompleted,
      @NonNull ImageView ivSport, @NonNull TextView tvDescription, @NonNull TextView tvErrorWarning,
      @NonNull TextView tvSum, @NonNull TextView tvTask, @NonNull View vGradient,
      @NonNull BattlePassTaskProgressBar vProgressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBackroundTask = ivBackroundTask;
    this.ivCompleted = ivCompleted;
    this.ivSport = ivSport;
    this.tvDescription = tvDescription;
    this.tvErrorWarning = tvErrorWarning;
    this.tvSum = tvSum;
    this.tvTask = tvTask;
    this.vGradient = vGradient;
    this.vProgressBar = vProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the layout's top element are not
    // applied, because LayoutInflater only turns them into layout params when it has a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattlePassTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and uses the parent only to build layout params. Attaching is
    // done by hand below, so the value handed to bind is the inflated view and not the parent,
    // which inflate returns when asked to attach. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_battle_pass_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattlePassTaskBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the children of rootView and their descendants but never
      // rootView itself. It returns null when rootView is not a ViewGroup, so such a root fails
      // here and cardView is the id reported.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBackroundTask;
      ImageView ivBackroundTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBackroundTask == null) {
        break missingId;
      }

      id = R.id.ivCompleted;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorWarning;
      TextView tvErrorWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorWarning == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      BattlePassTaskProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new ItemBattlePassTaskBinding((FrameLayout) rootView, cardView, ivBackroundTask,
          ivCompleted, ivSport, tvDescription, tvErrorWarning, tvSum, tvTask, vGradient,
          vProgressBar);
    }
    // Reached only through a break. For example, if every view up to tvErrorWarning is found but
    // tvSum is not, id still holds R.id.tvSum, tvTask and the later views are never looked up, and
    // the message ends with the full resource name in the form package:id/tvSum. The label and
    // this local can share the name missingId because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
