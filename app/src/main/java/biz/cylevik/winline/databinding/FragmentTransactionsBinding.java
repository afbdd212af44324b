/*
 * Gives typed, null-checked access to the nineteen id-bearing views of the fragment_transactions
 * layout, whose root is a FrameLayout. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each id in a fixed order, wraps the two included layouts in their
 * own binding objects, and then builds the instance through the private constructor. An absent id
 * stops the lookup at once with a NullPointerException naming that id, so a returned binding has
 * every field set. The fields are final, so a binding stays tied to the one view tree it was built
 * from, and a new tree needs a new inflate or bind call.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageTransactionHeaderView;

/**
 * Instances come only from inflate or bind because the constructor is private, and they hold
 * nothing but the view references.
 */
public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnTransition;

  @NonNull
  public final EditText etTransitionSum;

  /**
   * A binding of an included layout rather than a view: its children are reached through its own
   * fields, and its top view through its getRoot.
   */
  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final LinearLayout llSumInput;

  @NonNull
  public final ProgressBar pbTransitionProcessing;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEnterSumTitle;

  @NonNull
  public final TextView tvRubSymbol;

  @NonNull
  public final View vLine;

  @NonNull
  public final MoneyStorageTransactionHeaderView vTransitionHeader;

  @NonNull
  public final LinearLayout vgAngleLeft;

  @NonNull
  public final LinearLayout vgAngleRight;

  @NonNull
  public final LinearLayout vgEnterTransitionSum;

  @NonNull
  public final LinearLayout vgSeparator;

  /**
   * Stores each argument as given without checking it. The non-null guarantee comes from bind,
   * which reaches this call only after every lookup has succeeded.
   */
  private FragmentTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnTransition, @NonNull EditText etTransitionSum,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ImageView ivBottomCornerLeft, @NonNull ImageView ivBottomCornerRight,
      @NonNull ImageView ivTopCornerLeft, @NonNull ImageView ivTopCornerRight,
      @NonNull LinearLayout llSumInput, @NonNull ProgressBar pbTransitionProcessing,
      @NonNull View statusBar, @NonNull TextView tvEnterSumTitle, @NonNull TextView tvRubSymbol,
      @NonNull View vLine, @NonNull MoneyStorageTransactionHeaderView vTransitionHeader,
      @NonNull LinearLayout vgAngleLeft, @NonNull LinearLayout vgAngleRight,
      @NonNull LinearLayout vgEnterTransitionSum, @NonNull LinearLayout vgSeparator) {
    this.rootView = rootView;
    this.btnTransition = btnTransition;
    this.etTransitionSum = etTransitionSum;
    this.incDefaultBetSum = incDefaultBetSum;
    this.incToolbarFake = incToolbarFake;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.llSumInput = llSumInput;
    this.pbTransitionProcessing = pbTransitionProcessing;
    this.statusBar = statusBar;
    this.tvEnterSumTitle = tvEnterSumTitle;
    this.tvRubSymbol = tvRubSymbol;
    this.vLine = vLine;
    this.vTransitionHeader = vTransitionHeader;
    this.vgAngleLeft = vgAngleLeft;
    this.vgAngleRight = vgAngleRight;
    this.vgEnterTransitionSum = vgEnterTransitionSum;
    this.vgSeparator = vgSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout parameters, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root and
    // not parent. Parent, when given, only supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the add, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so whichever check breaks out leaves id on the view
    // that failed. The code after this block runs only on failure.
    missingId: {
      id = R.id.btnTransition;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. The typed local assumes the view found with this id really has that
      // class.
      AppCompatButton btnTransition = ViewBindings.findChildViewById(rootView, id);
      if (btnTransition == null) {
        break missingId;
      }

      id = R.id.etTransitionSum;
      EditText etTransitionSum = ViewBindings.findChildViewById(rootView, id);
      if (etTransitionSum == null) {
        break missingId;
      }

      id = R.id.incDefaultBetSum;
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      // Binding the included view runs that layout's own lookups now. A missing id inside it
      // throws from LayoutDefaultBetSumsBinding.bind before the remaining ids here are checked.
      LayoutDefaultBetSumsBinding binding_incDefaultBetSum = LayoutDefaultBetSumsBinding.bind(incDefaultBetSum);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBottomCornerLeft;
      ImageView ivBottomCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerRight;
      ImageView ivBottomCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerRight == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      id = R.id.llSumInput;
      LinearLayout llSumInput = ViewBindings.findChildViewById(rootView, id);
      if (llSumInput == null) {
        break missingId;
      }

      id = R.id.pbTransitionProcessing;
      ProgressBar pbTransitionProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbTransitionProcessing == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvEnterSumTitle;
      TextView tvEnterSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterSumTitle == null) {
        break missingId;
      }

      id = R.id.tvRubSymbol;
      TextView tvRubSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRubSymbol == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vTransitionHeader;
      MoneyStorageTransactionHeaderView vTransitionHeader = ViewBindings.findChildViewById(rootView, id);
      if (vTransitionHeader == null) {
        break missingId;
      }

      id = R.id.vgAngleLeft;
      LinearLayout vgAngleLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgAngleLeft == null) {
        break missingId;
      }

      id = R.id.vgAngleRight;
      LinearLayout vgAngleRight = ViewBindings.findChildViewById(rootView, id);
      if (vgAngleRight == null) {
        break missingId;
      }

      id = R.id.vgEnterTransitionSum;
      LinearLayout vgEnterTransitionSum = ViewBindings.findChildViewById(rootView, id);
      if (vgEnterTransitionSum == null) {
        break missingId;
      }

      id = R.id.vgSeparator;
      LinearLayout vgSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vgSeparator == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentTransactionsBinding((FrameLayout) rootView, btnTransition, etTransitionSum,
          binding_incDefaultBetSum, binding_incToolbarFake, ivBottomCornerLeft, ivBottomCornerRight,
          ivTopCornerLeft, ivTopCornerRight, llSumInput, pbTransitionProcessing, statusBar,
          tvEnterSumTitle, tvRubSymbol, vLine, vTransitionHeader, vgAngleLeft, vgAngleRight,
          vgEnterTransitionSum, vgSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the id's resource
    // name, as turned out by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
