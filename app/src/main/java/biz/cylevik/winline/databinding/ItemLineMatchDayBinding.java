/*
 * Turns the item_line_match_day layout into an object whose final fields hold its views. Both
 * inflate overloads end in bind, the only caller of the private constructor, so an instance exists
 * only after every required child was found. A missing child makes bind throw, so every field is
 * set from a view that was actually found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.MatchDayKoefView;

public final class ItemLineMatchDayBinding implements ViewBinding {
  /**
   * Same object as vgLinear, since bind takes vgLinear from the root instead of from a child
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MatchDayKoefView btnKoef1;

  @NonNull
  public final MatchDayKoefView btnKoef2;

  @NonNull
  public final MatchDayKoefView btnKoef3;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final LinearLayout vgLinear;

  @NonNull
  public final FrameLayout vgMarket;

  private ItemLineMatchDayBinding(@NonNull LinearLayout rootView,
      @NonNull MatchDayKoefView btnKoef1, @NonNull MatchDayKoefView btnKoef2,
      @NonNull MatchDayKoefView btnKoef3, @NonNull TextView tvTitleMarket,
      @NonNull LinearLayout vgLinear, @NonNull FrameLayout vgMarket) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.btnKoef3 = btnKoef3;
    this.tvTitleMarket = tvTitleMarket;
    this.vgLinear = vgLinear;
    this.vgMarket = vgMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineMatchDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineMatchDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and the
    // addView call below does the attaching. attachToParent true needs a non-null parent, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.item_line_match_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineMatchDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the view that failed. If btnKoef1 and
      // btnKoef2 are found but btnKoef3 is not, id is R.id.btnKoef3 when control leaves the block.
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

      id = R.id.btnKoef3;
      MatchDayKoefView btnKoef3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef3 == null) {
        break missingId;
      }

      id = R.id.tvTitleMarket;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      // vgLinear is the root itself, not a child. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      LinearLayout vgLinear = (LinearLayout) rootView;

      id = R.id.vgMarket;
      FrameLayout vgMarket = ViewBindings.findChildViewById(rootView, id);
      if (vgMarket == null) {
        break missingId;
      }

      return new ItemLineMatchDayBinding((LinearLayout) rootView, btnKoef1, btnKoef2, btnKoef3,
          tvTitleMarket, vgLinear, vgMarket);
    }
    // Reached only through a break. getResourceName turns the first absent id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
