/*
 * Binds the views of the item_share_four_events layout, whose root is a RelativeLayout, to typed
 * final fields holding two team images with their backgrounds, a win/loss image, date, time,
 * score, team-name and completion texts, and a central LinearLayout. Both inflate overloads build
 * the view tree and end in bind, which looks up every child by id in a fixed order. An instance
 * exists only when every lookup succeeded, so callers can use each field without null checks. If
 * any child is missing, bind throws a NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemShareFourEventsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot; bind fills it by casting the view it
   * was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is never null after construction, because bind calls the
   * constructor only after all its lookups return a view.
   */
  @NonNull
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam1Bg;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final ImageView ivTeam2Bg;

  @NonNull
  public final ImageView ivWinLoose;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvPreMatchDate;

  @NonNull
  public final TextView tvPreMatchTime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final LinearLayout vgCenter;

  /**
   * Private, so bind is the only way to create an instance, which keeps the all-fields-found rule
   * in one place.
   */
  private ItemShareFourEventsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTeam1,
      @NonNull ImageView ivTeam1Bg, @NonNull ImageView ivTeam2, @NonNull ImageView ivTeam2Bg,
      @NonNull ImageView ivWinLoose, @NonNull TextView tvCompleted, @NonNull TextView tvFirstTeam,
      @NonNull TextView tvPreMatchDate, @NonNull TextView tvPreMatchTime, @NonNull TextView tvScore,
      @NonNull TextView tvSecondTeam, @NonNull LinearLayout vgCenter) {
    this.rootView = rootView;
    this.ivTeam1 = ivTeam1;
    this.ivTeam1Bg = ivTeam1Bg;
    this.ivTeam2 = ivTeam2;
    this.ivTeam2Bg = ivTeam2Bg;
    this.ivWinLoose = ivWinLoose;
    this.tvCompleted = tvCompleted;
    this.tvFirstTeam = tvFirstTeam;
    this.tvPreMatchDate = tvPreMatchDate;
    this.tvPreMatchTime = tvPreMatchTime;
    this.tvScore = tvScore;
    this.tvSecondTeam = tvSecondTeam;
    this.vgCenter = vgCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller gets a detached item view to
   * place itself.
   */
  @NonNull
  public static ItemShareFourEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFourEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the item's own root, and bind needs the item root to cast and search.
    View root = inflater.inflate(R.layout.item_share_four_events, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFourEventsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it; the return inside is
    // reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.ivTeam1;
      ImageView ivTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1 == null) {
        break missingId;
      }

      id = R.id.ivTeam1Bg;
      ImageView ivTeam1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1Bg == null) {
        break missingId;
      }

      id = R.id.ivTeam2;
      ImageView ivTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2 == null) {
        break missingId;
      }

      id = R.id.ivTeam2Bg;
      ImageView ivTeam2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2Bg == null) {
        break missingId;
      }

      id = R.id.ivWinLoose;
      ImageView ivWinLoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWinLoose == null) {
        break missingId;
      }

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvPreMatchDate;
      TextView tvPreMatchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPreMatchDate == null) {
        break missingId;
      }

      id = R.id.tvPreMatchTime;
      TextView tvPreMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreMatchTime == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.vgCenter;
      LinearLayout vgCenter = ViewBindings.findChildViewById(rootView, id);
      if (vgCenter == null) {
        break missingId;
      }

      // rootView must really be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemShareFourEventsBinding((RelativeLayout) rootView, ivTeam1, ivTeam1Bg, ivTeam2,
          ivTeam2Bg, ivWinLoose, tvCompleted, tvFirstTeam, tvPreMatchDate, tvPreMatchTime, tvScore,
          tvSecondTeam, vgCenter);
    }
    // Example: if ivTeam1 and ivTeam1Bg are found but ivTeam2 is not, id is R.id.ivTeam2 and
    // getResourceName gives its full "package:type/entry" name for the message; the lookup order
    // decides which missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
