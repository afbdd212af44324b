/*
 * Gives typed, non-null access to the views of the fragment_profile_payment layout. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated root to bind.
 * Both paths end in bind, which looks up every required child by id and wraps the included
 * bet-sums layout in its own binding. It then passes all of them to the private constructor. The
 * resulting object only holds references: it adds no listeners and does not change any view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was present under
 * the root at bind time. The fields are final and are not refreshed if the hierarchy changes
 * later.
 */
public final class FragmentProfilePaymentBinding implements ViewBinding {
  /**
   * The view passed to bind, typed as FrameLayout because bind casts it to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPayment;

  @NonNull
  public final EditText etSum;

  /**
   * This field holds no view of its own but the nested binding that
   * LayoutDefaultBetSumsBinding.bind creates over the included layout's root. That layout's
   * children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPaymentCyberPlat;

  @NonNull
  public final ImageView ivPaymentType;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  @NonNull
  public final ProgressBar pbPaymentProcessing;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView tvCyberPlatInfo1;

  @NonNull
  public final TextView tvCyberPlatInfo2;

  @NonNull
  public final TextView tvDisableMethodDescription;

  @NonNull
  public final TextView tvEnterSumTitle;

  @NonNull
  public final TextView tvPaymentTopUp;

  @NonNull
  public final TextView tvRubSymbol;

  @NonNull
  public final AppCompatTextView tvVirtualFreeBetLabel;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  @NonNull
  public final LinearLayout vgAngleLeft;

  @NonNull
  public final LinearLayout vgAngleRight;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final NestedScrollView vgContent;

  @NonNull
  public final LinearLayout vgEnterSum;

  @NonNull
  public final LinearLayout vgPaymentCyberPlat;

  @NonNull
  public final FrameLayout vgPaymentCyberPlatIcon;

  /**
   * A LinearLayout found by id inside the root. It is a separate view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final LinearLayout vgSeparator;

  @NonNull
  public final ConstraintLayout vgSum;

  @NonNull
  public final LinearLayout vgSumInput;

  /**
   * Private so that instances are built only by bind, after all lookups have succeeded. It stores
   * each argument without further checks, since bind has already rejected null for every one.
   */
  private FragmentProfilePaymentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPayment, @NonNull EditText etSum,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum, @NonNull ImageView ivBottomCornerLeft,
      @NonNull ImageView ivBottomCornerRight, @NonNull ImageView ivInfo,
      @NonNull ImageView ivPaymentCyberPlat, @NonNull ImageView ivPaymentType,
      @NonNull ImageView ivTopCornerLeft, @NonNull ImageView ivTopCornerRight,
      @NonNull ProgressBar pbPaymentProcessing, @NonNull RecyclerView rvPaymentMethods,
      @NonNull TextView tvCyberPlatInfo1, @NonNull TextView tvCyberPlatInfo2,
      @NonNull TextView tvDisableMethodDescription, @NonNull TextView tvEnterSumTitle,
      @NonNull TextView tvPaymentTopUp, @NonNull TextView tvRubSymbol,
      @NonNull AppCompatTextView tvVirtualFreeBetLabel, @NonNull View vBottomSpace,
      @NonNull View vLine, @NonNull View vSpace, @NonNull LinearLayout vgAngleLeft,
      @NonNull LinearLayout vgAngleRight, @NonNull LinearLayout vgBottom,
      @NonNull NestedScrollView vgContent, @NonNull LinearLayout vgEnterSum,
      @NonNull LinearLayout vgPaymentCyberPlat, @NonNull FrameLayout vgPaymentCyberPlatIcon,
      @NonNull LinearLayout vgRoot, @NonNull LinearLayout vgSeparator,
      @NonNull ConstraintLayout vgSum, @NonNull LinearLayout vgSumInput) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.etSum = etSum;
    this.incDefaultBetSum = incDefaultBetSum;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivInfo = ivInfo;
    this.ivPaymentCyberPlat = ivPaymentCyberPlat;
    this.ivPaymentType = ivPaymentType;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.pbPaymentProcessing = pbPaymentProcessing;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvCyberPlatInfo1 = tvCyberPlatInfo1;
    this.tvCyberPlatInfo2 = tvCyberPlatInfo2;
    this.tvDisableMethodDescription = tvDisableMethodDescription;
    this.tvEnterSumTitle = tvEnterSumTitle;
    this.tvPaymentTopUp = tvPaymentTopUp;
    this.tvRubSymbol = tvRubSymbol;
    this.tvVirtualFreeBetLabel = tvVirtualFreeBetLabel;
    this.vBottomSpace = vBottomSpace;
    this.vLine = vLine;
    this.vSpace = vSpace;
    this.vgAngleLeft = vgAngleLeft;
    this.vgAngleRight = vgAngleRight;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgEnterSum = vgEnterSum;
    this.vgPaymentCyberPlat = vgPaymentCyberPlat;
    this.vgPaymentCyberPlatIcon = vgPaymentCyberPlatIcon;
    this.vgRoot = vgRoot;
    this.vgSeparator = vgSeparator;
    this.vgSum = vgSum;
    this.vgSumInput = vgSumInput;
  }

  /**
   * Returns the same FrameLayout that was given to bind, not vgRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attachment. The inflated root therefore gets no
   * layout params from a container, and the caller must add it somewhere for it to be shown.
   */
  @NonNull
  public static FragmentProfilePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_profile_payment and binds the result. When a parent is given, the inflater
   * receives it with attachToRoot false, so the parent supplies layout params for the root while
   * adding the view is left to the next step.
   */
  @NonNull
  public static FragmentProfilePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_payment, parent, false);
    // Attaching is done here with addView instead of by the inflater, so the value handed to bind
    // is always the inflated root rather than the parent. If attachToParent is true and parent is
    // null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id, in field declaration order, and fails on the
   * first one that is absent. The root must be a FrameLayout; any other type makes the final cast
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentProfilePaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below. The
    // only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.btnPayment;
      // findChildViewById is generic, so its return type comes from this assignment. A view that
      // has this id but an incompatible class fails here with ClassCastException rather than with
      // the missing-view error.
      AppCompatButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.etSum;
      EditText etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.incDefaultBetSum;
      // The include is first looked up as a plain View, so that a missing include reports this id.
      // Only then is its root handed to the nested binding, whose bind can itself throw for
      // children missing inside the included layout. Because that nested bind runs here, its
      // errors come before those of any lookup further down this list.
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      LayoutDefaultBetSumsBinding binding_incDefaultBetSum = LayoutDefaultBetSumsBinding.bind(incDefaultBetSum);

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

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivPaymentCyberPlat;
      ImageView ivPaymentCyberPlat = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentCyberPlat == null) {
        break missingId;
      }

      id = R.id.ivPaymentType;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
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

      id = R.id.pbPaymentProcessing;
      ProgressBar pbPaymentProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbPaymentProcessing == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tvCyberPlatInfo1;
      TextView tvCyberPlatInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCyberPlatInfo1 == null) {
        break missingId;
      }

      id = R.id.tvCyberPlatInfo2;
      TextView tvCyberPlatInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCyberPlatInfo2 == null) {
        break missingId;
      }

      id = R.id.tvDisableMethodDescription;
      TextView tvDisableMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableMethodDescription == null) {
        break missingId;
      }

      id = R.id.tvEnterSumTitle;
      TextView tvEnterSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterSumTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentTopUp;
      TextView tvPaymentTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTopUp == null) {
        break missingId;
      }

      id = R.id.tvRubSymbol;
      TextView tvRubSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRubSymbol == null) {
        break missingId;
      }

      id = R.id.tvVirtualFreeBetLabel;
      AppCompatTextView tvVirtualFreeBetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualFreeBetLabel == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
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

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      NestedScrollView vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgEnterSum;
      LinearLayout vgEnterSum = ViewBindings.findChildViewById(rootView, id);
      if (vgEnterSum == null) {
        break missingId;
      }

      id = R.id.vgPaymentCyberPlat;
      LinearLayout vgPaymentCyberPlat = ViewBindings.findChildViewById(rootView, id);
      if (vgPaymentCyberPlat == null) {
        break missingId;
      }

      id = R.id.vgPaymentCyberPlatIcon;
      FrameLayout vgPaymentCyberPlatIcon = ViewBindings.findChildViewById(rootView, id);
      if (vgPaymentCyberPlatIcon == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      LinearLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vgSeparator;
      LinearLayout vgSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vgSeparator == null) {
        break missingId;
      }

      id = R.id.vgSum;
      ConstraintLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      id = R.id.vgSumInput;
      LinearLayout vgSumInput = ViewBindings.findChildViewById(rootView, id);
      if (vgSumInput == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, which is what lets every field be
      // annotated NonNull.
      return new FragmentProfilePaymentBinding((FrameLayout) rootView, btnPayment, etSum,
          binding_incDefaultBetSum, ivBottomCornerLeft, ivBottomCornerRight, ivInfo,
          ivPaymentCyberPlat, ivPaymentType, ivTopCornerLeft, ivTopCornerRight, pbPaymentProcessing,
          rvPaymentMethods, tvCyberPlatInfo1, tvCyberPlatInfo2, tvDisableMethodDescription,
          tvEnterSumTitle, tvPaymentTopUp, tvRubSymbol, tvVirtualFreeBetLabel, vBottomSpace, vLine,
          vSpace, vgAngleLeft, vgAngleRight, vgBottom, vgContent, vgEnterSum, vgPaymentCyberPlat,
          vgPaymentCyberPlatIcon, vgRoot, vgSeparator, vgSum, vgSumInput);
    }
    // Example: if btnPayment is found but etSum is not, id still equals R.id.etSum.
    // getResourceName then yields a name in the package:id/etSum form, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
