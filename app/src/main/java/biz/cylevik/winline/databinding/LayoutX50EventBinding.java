/*
 * Wraps the view tree built from the layout_x50_event resource and exposes its twenty-seven named
 * child views as typed, non-null fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and passes all of them to the private constructor. The constructor
 * only stores them, so a binding object exists only after every lookup has succeeded. If any view
 * is absent, bind stops at that view and throws a NullPointerException naming its resource ID. The
 * root view must be a FrameLayout, because bind casts it to one.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutX50EventBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a FrameLayout so callers can use
   * it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView ivFirstCountryLogo;

  @NonNull
  public final ImageView ivFirstLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLine3;

  @NonNull
  public final ImageView ivLine4;

  @NonNull
  public final ShapeableImageView ivSecondCountryLogo;

  @NonNull
  public final ImageView ivSecondLogo;

  @NonNull
  public final TextView tvCanceled;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final TextView tvFirstTeamScore;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScoreColon;

  @NonNull
  public final TextView tvScoreState;

  @NonNull
  public final TextView tvScoreStateBasketball;

  @NonNull
  public final AppCompatTextView tvSecondName;

  @NonNull
  public final TextView tvSecondTeamScore;

  @NonNull
  public final AppCompatTextView tvSelectResult;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vgDate;

  @NonNull
  public final FrameLayout vgResult;

  @NonNull
  public final ConstraintLayout vgScore;

  @NonNull
  public final CardView vgScoreLeft;

  @NonNull
  public final LinearLayout vgWaitSecondHalf;

  private LayoutX50EventBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView ivFirstCountryLogo, @NonNull ImageView ivFirstLogo,
      @NonNull ImageView ivLine1, @NonNull ImageView ivLine2, @NonNull ImageView ivLine3,
      @NonNull ImageView ivLine4, @NonNull ShapeableImageView ivSecondCountryLogo,
      @NonNull ImageView ivSecondLogo, @NonNull TextView tvCanceled, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvFirstName, @NonNull TextView tvFirstTeamScore,
      @NonNull TextView tvNumber, @NonNull TextView tvResult, @NonNull TextView tvScoreColon,
      @NonNull TextView tvScoreState, @NonNull TextView tvScoreStateBasketball,
      @NonNull AppCompatTextView tvSecondName, @NonNull TextView tvSecondTeamScore,
      @NonNull AppCompatTextView tvSelectResult, @NonNull TextView tvTime,
      @NonNull LinearLayout vgDate, @NonNull FrameLayout vgResult, @NonNull ConstraintLayout vgScore,
      @NonNull CardView vgScoreLeft, @NonNull LinearLayout vgWaitSecondHalf) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFirstCountryLogo = ivFirstCountryLogo;
    this.ivFirstLogo = ivFirstLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivLine3 = ivLine3;
    this.ivLine4 = ivLine4;
    this.ivSecondCountryLogo = ivSecondCountryLogo;
    this.ivSecondLogo = ivSecondLogo;
    this.tvCanceled = tvCanceled;
    this.tvDate = tvDate;
    this.tvFirstName = tvFirstName;
    this.tvFirstTeamScore = tvFirstTeamScore;
    this.tvNumber = tvNumber;
    this.tvResult = tvResult;
    this.tvScoreColon = tvScoreColon;
    this.tvScoreState = tvScoreState;
    this.tvScoreStateBasketball = tvScoreStateBasketball;
    this.tvSecondName = tvSecondName;
    this.tvSecondTeamScore = tvSecondTeamScore;
    this.tvSelectResult = tvSelectResult;
    this.tvTime = tvTime;
    this.vgDate = vgDate;
    this.vgResult = vgResult;
    this.vgScore = vgScore;
    this.vgScoreLeft = vgScoreLeft;
    this.vgWaitSecondHalf = vgWaitSecondHalf;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout. This matches the cast bind
   * applies to the same object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The returned root is therefore detached, and its layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static LayoutX50EventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutX50EventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. LayoutInflater then returns the layout's own
    // root rather than the parent, and that root is what bind must receive. The parent is still
    // passed so the root gets layout parameters that suit that container.
    View root = inflater.inflate(R.layout.layout_x50_event, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutX50EventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before each lookup. After a break, it
    // still holds the ID of the view that was not found, which the error message then uses.
    int id;
    // Every failed lookup breaks out of this block. A full success returns from inside it, so the
    // code after the block runs only when some view is missing.
    missingId: {
      id = R.id.cardView;
      // The lookups run in this fixed order and stop at the first miss. Only that one ID is
      // reported, even if later views are also absent.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivFirstCountryLogo;
      // The declared type of each local must match the widget in the layout. findChildViewById
      // returns a generic type, so a mismatch surfaces as a ClassCastException at this assignment,
      // not as a null.
      ShapeableImageView ivFirstCountryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCountryLogo == null) {
        break missingId;
      }

      id = R.id.ivFirstLogo;
      ImageView ivFirstLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstLogo == null) {
        break missingId;
      }

      id = R.id.ivLine1;
      ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.ivLine2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.ivLine3;
      ImageView ivLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine3 == null) {
        break missingId;
      }

      id = R.id.ivLine4;
      ImageView ivLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine4 == null) {
        break missingId;
      }

      id = R.id.ivSecondCountryLogo;
      ShapeableImageView ivSecondCountryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCountryLogo == null) {
        break missingId;
      }

      id = R.id.ivSecondLogo;
      ImageView ivSecondLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLogo == null) {
        break missingId;
      }

      id = R.id.tvCanceled;
      TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvCanceled == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      AppCompatTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstTeamScore;
      TextView tvFirstTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamScore == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvScoreColon;
      TextView tvScoreColon = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreColon == null) {
        break missingId;
      }

      id = R.id.tvScoreState;
      TextView tvScoreState = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreState == null) {
        break missingId;
      }

      id = R.id.tvScoreStateBasketball;
      TextView tvScoreStateBasketball = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreStateBasketball == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      AppCompatTextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvSecondTeamScore;
      TextView tvSecondTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamScore == null) {
        break missingId;
      }

      id = R.id.tvSelectResult;
      AppCompatTextView tvSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectResult == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vgDate;
      // The vg-prefixed containers are looked up the same way as leaf views. Nesting inside
      // another container makes no difference as long as the ID is somewhere under rootView.
      LinearLayout vgDate = ViewBindings.findChildViewById(rootView, id);
      if (vgDate == null) {
        break missingId;
      }

      id = R.id.vgResult;
      FrameLayout vgResult = ViewBindings.findChildViewById(rootView, id);
      if (vgResult == null) {
        break missingId;
      }

      id = R.id.vgScore;
      // Example: if vgScore were absent, the twenty-two lookups before it succeed, id is set to
      // R.id.vgScore, and the null check breaks out. The exception then reports that ID's name.
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      id = R.id.vgScoreLeft;
      CardView vgScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgScoreLeft == null) {
        break missingId;
      }

      id = R.id.vgWaitSecondHalf;
      LinearLayout vgWaitSecondHalf = ViewBindings.findChildViewById(rootView, id);
      if (vgWaitSecondHalf == null) {
        break missingId;
      }

      // The cast happens only after all twenty-seven lookups succeed. A root of any other type
      // fails here with a ClassCastException, not with the missing-view exception.
      return new LayoutX50EventBinding((FrameLayout) rootView, cardView, ivFirstCountryLogo,
          ivFirstLogo, ivLine1, ivLine2, ivLine3, ivLine4, ivSecondCountryLogo, ivSecondLogo,
          tvCanceled, tvDate, tvFirstName, tvFirstTeamScore, tvNumber, tvResult, tvScoreColon,
          tvScoreState, tvScoreStateBasketball, tvSecondName, tvSecondTeamScore, tvSelectResult,
          tvTime, vgDate, vgResult, vgScore, vgScoreLeft, vgWaitSecondHalf);
    }
    // getResourceName returns the full "package:type/entry" form. An unknown ID would make it
    // throw Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned as null. Callers of bind or inflate therefore
    // get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
