/*
 * Holds typed references to the views of the bombardiers_common_empty_item layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and forward its root to bind. bind
 * looks up ten required children by id in declaration order and builds the binding only if all of
 * them are present. Otherwise it throws with the resource name of the first id it could not find.
 * All fields are final and set once by the private constructor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class BombardiersCommonEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is non-null once built, because bind calls the constructor only after all
   * ten lookups have succeeded.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final ImageView ivTournamentFirstPlace;

  @NonNull
  public final ImageView ivTournamentLastPlace;

  @NonNull
  public final TextView tvGames;

  @NonNull
  public final TextView tvGoalDifference;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBackground;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private BombardiersCommonEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivTeamIcon,
      @NonNull ImageView ivTournamentFirstPlace, @NonNull ImageView ivTournamentLastPlace,
      @NonNull TextView tvGames, @NonNull TextView tvGoalDifference, @NonNull TextView tvNumber,
      @NonNull TextView tvPoints, @NonNull TextView tvTeamName, @NonNull View vBackground) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivTeamIcon = ivTeamIcon;
    this.ivTournamentFirstPlace = ivTournamentFirstPlace;
    this.ivTournamentLastPlace = ivTournamentLastPlace;
    this.tvGames = tvGames;
    this.tvGoalDifference = tvGoalDifference;
    this.tvNumber = tvNumber;
    this.tvPoints = tvPoints;
    this.tvTeamName = tvTeamName;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BombardiersCommonEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BombardiersCommonEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets LayoutInflater derive the root's layout
    // parameters from that parent, so size attributes on the root take effect.
    View root = inflater.inflate(R.layout.bombardiers_common_empty_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null. The view is added only after
      // inflation, so root remains the layout's own root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BombardiersCommonEmptyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the id just searched. For example, if
    // imageView2 through tvGames are found but tvGoalDifference is not, the exception names
    // tvGoalDifference.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivTeamIcon;
      ImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.ivTournamentFirstPlace;
      ImageView ivTournamentFirstPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentFirstPlace == null) {
        break missingId;
      }

      id = R.id.ivTournamentLastPlace;
      ImageView ivTournamentLastPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentLastPlace == null) {
        break missingId;
      }

      id = R.id.tvGames;
      TextView tvGames = ViewBindings.findChildViewById(rootView, id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tvGoalDifference;
      TextView tvGoalDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDifference == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a view of another
      // type, even when all ten children were found.
      return new BombardiersCommonEmptyItemBinding((ConstraintLayout) rootView, imageView2,
          ivTeamIcon, ivTournamentFirstPlace, ivTournamentLastPlace, tvGames, tvGoalDifference,
          tvNumber, tvPoints, tvTeamName, vBackground);
    }
    // Reached only through a break; resolves the numeric id to its package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
