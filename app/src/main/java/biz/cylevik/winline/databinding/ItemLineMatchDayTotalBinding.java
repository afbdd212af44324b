/*
 * Builds a holder for the item_line_match_day_total layout whose fields reference its text and
 * MatchDayKoefView children, vgMarket and the root. Callers either inflate or bind an existing
 * view. Either way, bind does all lookups before the private constructor runs, so a returned
 * instance has every field set, and a failed lookup ends in an exception.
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
import biz.cylevik.winline.presentation.views.MatchDayKoefView;

public final class ItemLineMatchDayTotalBinding implements ViewBinding {
  /**
   * getRoot returns this, and vgLinear refers to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MatchDayKoefView btnKoef1;

  @NonNull
  public final MatchDayKoefView btnKoef2;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout vgLinear;

  @NonNull
  public final LinearLayout vgMarket;

  private ItemLineMatchDayTotalBinding(@NonNull LinearLayout rootView,
      @NonNull MatchDayKoefView btnKoef1, @NonNull MatchDayKoefView btnKoef2, @NonNull TextView tvLess,
      @NonNull TextView tvMore, @NonNull TextView tvTitleMarket, @NonNull TextView tvValue,
      @NonNull LinearLayout vgLinear, @NonNull LinearLayout vgMarket) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.tvLess = tvLess;
    this.tvMore = tvMore;
    this.tvTitleMarket = tvTitleMarket;
    this.tvValue = tvValue;
    this.vgLinear = vgLinear;
    this.vgMarket = vgMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineMatchDayTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineMatchDayTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the next step adds the root with
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_line_match_day_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineMatchDayTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first null, and id then identifies it. If tvLess is found but tvMore
      // is not, id is R.id.tvMore and the remaining lookups are skipped.
      id = R.id.btnKoef1;
      MatchDayKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      MatchDayKoefView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.tvLess;
      TextView tvLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLess == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitleMarket;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // No search here: vgLinear is the root cast to LinearLayout, and the same cast is repeated
      // for rootView in the constructor call.
      LinearLayout vgLinear = (LinearLayout) rootView;

      id = R.id.vgMarket;
      // The generic lookup casts to LinearLayout at this assignment. A vgMarket of another view
      // type throws ClassCastException instead of reaching the null check.
      LinearLayout vgMarket = ViewBindings.findChildViewById(rootView, id);
      if (vgMarket == null) {
        break missingId;
      }

      return new ItemLineMatchDayTotalBinding((LinearLayout) rootView, btnKoef1, btnKoef2, tvLess,
          tvMore, tvTitleMarket, tvValue, vgLinear, vgMarket);
    }
    // Only reachable through a break. The missing view's resource name is added to the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
