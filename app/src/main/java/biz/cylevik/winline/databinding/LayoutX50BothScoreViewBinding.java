/*
 * Binds the both-score layout: a LinearLayout root holding one title text view and six X50KoefView
 * children. inflate builds the tree from R.layout.layout_x50_both_score_view. bind finds each
 * child by id in a fixed order and throws with the first missing id before any binding exists.
 * Once built, the instance only holds final references; reading or changing the X50KoefView
 * contents is left to callers.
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

public final class LayoutX50BothScoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBothScoreTitle;

  @NonNull
  public final X50KoefView vgKoefDrawFirstTeam;

  @NonNull
  public final X50KoefView vgKoefDrawSecondTeam;

  @NonNull
  public final X50KoefView vgKoefNo;

  @NonNull
  public final X50KoefView vgKoefWinFirstTeam;

  @NonNull
  public final X50KoefView vgKoefWinSecondTeam;

  @NonNull
  public final X50KoefView vgKoefYes;

  /**
   * Private, so each instance comes from bind after all seven children have been confirmed
   * non-null.
   */
  private LayoutX50BothScoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBothScoreTitle, @NonNull X50KoefView vgKoefDrawFirstTeam,
      @NonNull X50KoefView vgKoefDrawSecondTeam, @NonNull X50KoefView vgKoefNo,
      @NonNull X50KoefView vgKoefWinFirstTeam, @NonNull X50KoefView vgKoefWinSecondTeam,
      @NonNull X50KoefView vgKoefYes) {
    this.rootView = rootView;
    this.tvBothScoreTitle = tvBothScoreTitle;
    this.vgKoefDrawFirstTeam = vgKoefDrawFirstTeam;
    this.vgKoefDrawSecondTeam = vgKoefDrawSecondTeam;
    this.vgKoefNo = vgKoefNo;
    this.vgKoefWinFirstTeam = vgKoefWinFirstTeam;
    this.vgKoefWinSecondTeam = vgKoefWinSecondTeam;
    this.vgKoefYes = vgKoefYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout attributes are not applied as layout params until the
   * caller attaches the view.
   */
  @NonNull
  public static LayoutX50BothScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutX50BothScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so bind always
    // receives the inflated LinearLayout and never the parent. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_x50_both_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutX50BothScoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The title is checked first, then the six X50KoefView ids in the order below; this order
    // decides which id is reported when several children are absent. For example, with vgKoefNo
    // and vgKoefYes both missing, the block breaks at vgKoefNo and only that one is named.
    missingId: {
      id = R.id.tvBothScoreTitle;
      TextView tvBothScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBothScoreTitle == null) {
        break missingId;
      }

      id = R.id.vgKoefDrawFirstTeam;
      X50KoefView vgKoefDrawFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefDrawFirstTeam == null) {
        break missingId;
      }

      id = R.id.vgKoefDrawSecondTeam;
      X50KoefView vgKoefDrawSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefDrawSecondTeam == null) {
        break missingId;
      }

      id = R.id.vgKoefNo;
      X50KoefView vgKoefNo = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefNo == null) {
        break missingId;
      }

      id = R.id.vgKoefWinFirstTeam;
      X50KoefView vgKoefWinFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefWinFirstTeam == null) {
        break missingId;
      }

      id = R.id.vgKoefWinSecondTeam;
      X50KoefView vgKoefWinSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefWinSecondTeam == null) {
        break missingId;
      }

      id = R.id.vgKoefYes;
      X50KoefView vgKoefYes = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefYes == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new LayoutX50BothScoreViewBinding((LinearLayout) rootView, tvBothScoreTitle,
          vgKoefDrawFirstTeam, vgKoefDrawSecondTeam, vgKoefNo, vgKoefWinFirstTeam,
          vgKoefWinSecondTeam, vgKoefYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
