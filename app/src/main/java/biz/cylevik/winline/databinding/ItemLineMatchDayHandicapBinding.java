/*
 * Binds the item_line_match_day_handicap layout to typed fields, one of which is the root
 * LinearLayout itself. Inflating always goes through bind, which checks the children one by one
 * and either returns a complete instance or throws. Every public field therefore holds a view once
 * construction succeeds.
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

public final class ItemLineMatchDayHandicapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MatchDayKoefView btnKoef1;

  @NonNull
  public final MatchDayKoefView btnKoef2;

  @NonNull
  public final TextView tvSign1;

  @NonNull
  public final TextView tvSign2;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout vgLinear;

  @NonNull
  public final LinearLayout vgMarket;

  private ItemLineMatchDayHandicapBinding(@NonNull LinearLayout rootView,
      @NonNull MatchDayKoefView btnKoef1, @NonNull MatchDayKoefView btnKoef2,
      @NonNull TextView tvSign1, @NonNull TextView tvSign2, @NonNull TextView tvTitleMarket,
      @NonNull TextView tvValue, @NonNull LinearLayout vgLinear, @NonNull LinearLayout vgMarket) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.tvSign1 = tvSign1;
    this.tvSign2 = tvSign2;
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
  public static ItemLineMatchDayHandicapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineMatchDayHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Passing parent still lets the inflater build layout
    // params for the root. Attaching is left to the check below, which calls addView on parent and
    // so needs it non-null.
    View root = inflater.inflate(R.layout.item_line_match_day_handicap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineMatchDayHandicapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, and a null result breaks out with id still holding
      // that view's id, so later checks are skipped. With tvSign2 missing, id is R.id.tvSign2 and
      // tvTitleMarket is never searched for.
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

      id = R.id.tvSign1;
      TextView tvSign1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign1 == null) {
        break missingId;
      }

      id = R.id.tvSign2;
      TextView tvSign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign2 == null) {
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

      // Taken from the root by cast, not by lookup, so it cannot trigger the break. A root that is
      // not a LinearLayout throws ClassCastException instead.
      LinearLayout vgLinear = (LinearLayout) rootView;

      id = R.id.vgMarket;
      // findChildViewById is generic, so its result is cast to LinearLayout at this assignment. A
      // vgMarket of another view type throws ClassCastException here rather than reaching the null
      // check.
      LinearLayout vgMarket = ViewBindings.findChildViewById(rootView, id);
      if (vgMarket == null) {
        break missingId;
      }

      return new ItemLineMatchDayHandicapBinding((LinearLayout) rootView, btnKoef1, btnKoef2,
          tvSign1, tvSign2, tvTitleMarket, tvValue, vgLinear, vgMarket);
    }
    // Only a break leads here, and the name of the first absent view goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
