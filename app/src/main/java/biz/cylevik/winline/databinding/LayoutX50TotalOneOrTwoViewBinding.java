/*
 * Binds a LinearLayout-rooted view for totals split by team: each of two teams gets a title
 * TextView and a pair of X50KoefView cells, one for less and one for more. Inflate creates the
 * tree and delegates to bind; bind can also wrap a tree that is already inflated. Lookups happen
 * once, in declaration order, and the first one that fails aborts with an exception, so a returned
 * binding always has all six children filled in. Unlike the sibling bindings, this one exposes the
 * root only through getRoot and not as a separate public field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.x5.X50KoefView;

public final class LayoutX50TotalOneOrTwoViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstTeamTitle;

  @NonNull
  public final TextView tvSecondTeamTitle;

  @NonNull
  public final X50KoefView vgKoefFirstTeamLess;

  @NonNull
  public final X50KoefView vgKoefFirstTeamMore;

  @NonNull
  public final X50KoefView vgKoefSecondTeamLess;

  @NonNull
  public final X50KoefView vgKoefSecondTeamMore;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private LayoutX50TotalOneOrTwoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFirstTeamTitle, @NonNull TextView tvSecondTeamTitle,
      @NonNull X50KoefView vgKoefFirstTeamLess, @NonNull X50KoefView vgKoefFirstTeamMore,
      @NonNull X50KoefView vgKoefSecondTeamLess, @NonNull X50KoefView vgKoefSecondTeamMore) {
    this.rootView = rootView;
    this.tvFirstTeamTitle = tvFirstTeamTitle;
    this.tvSecondTeamTitle = tvSecondTeamTitle;
    this.vgKoefFirstTeamLess = vgKoefFirstTeamLess;
    this.vgKoefFirstTeamMore = vgKoefFirstTeamMore;
    this.vgKoefSecondTeamLess = vgKoefSecondTeamLess;
    this.vgKoefSecondTeamMore = vgKoefSecondTeamMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutX50TotalOneOrTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutX50TotalOneOrTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the root parent-derived layout parameters
    // while attaching it only on request; attachToParent true with a null parent fails inside
    // addView.
    View root = inflater.inflate(R.layout.layout_x50_total_one_or_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutX50TotalOneOrTwoViewBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the failure path can name it.
    int id;
    // A failed lookup breaks out of this labelled block and falls through to the throw; the title
    // views are checked before the coefficient views, so a missing title is reported first.
    missingId: {
      id = R.id.tvFirstTeamTitle;
      TextView tvFirstTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTeamTitle;
      TextView tvSecondTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamTitle == null) {
        break missingId;
      }

      id = R.id.vgKoefFirstTeamLess;
      X50KoefView vgKoefFirstTeamLess = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefFirstTeamLess == null) {
        break missingId;
      }

      id = R.id.vgKoefFirstTeamMore;
      X50KoefView vgKoefFirstTeamMore = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefFirstTeamMore == null) {
        break missingId;
      }

      id = R.id.vgKoefSecondTeamLess;
      X50KoefView vgKoefSecondTeamLess = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefSecondTeamLess == null) {
        break missingId;
      }

      id = R.id.vgKoefSecondTeamMore;
      X50KoefView vgKoefSecondTeamMore = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefSecondTeamMore == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new LayoutX50TotalOneOrTwoViewBinding((LinearLayout) rootView, tvFirstTeamTitle,
          tvSecondTeamTitle, vgKoefFirstTeamLess, vgKoefFirstTeamMore, vgKoefSecondTeamLess,
          vgKoefSecondTeamMore);
    }
    // Turns the failing ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
