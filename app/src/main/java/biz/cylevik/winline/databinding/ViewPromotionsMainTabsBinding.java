/*
 * Binds the view_promotions_main_tabs layout, whose root is a LinearLayout. Its final fields hold
 * three text views, three plain views, two frame layouts and a nested LinearLayout. Both inflate
 * overloads end in bind. bind resolves the nine children by id in a fixed order and only then
 * builds the object through the private constructor. If any child is absent, it throws a
 * NullPointerException naming that id instead of returning a partial binding.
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

public final class ViewPromotionsMainTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMyBonuses;

  @NonNull
  public final TextView tvPromotions;

  @NonNull
  public final View vBadgeMyBonuses;

  @NonNull
  public final View vDash1;

  @NonNull
  public final View vDash2;

  @NonNull
  public final FrameLayout vgHistory;

  @NonNull
  public final LinearLayout vgMyBonuses;

  @NonNull
  public final FrameLayout vgPromotions;

  /**
   * Private, so bind is the only way to obtain an instance, and then only with all nine children
   * resolved.
   */
  private ViewPromotionsMainTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHistory,
      @NonNull TextView tvMyBonuses, @NonNull TextView tvPromotions,
      @NonNull View vBadgeMyBonuses, @NonNull View vDash1, @NonNull View vDash2,
      @NonNull FrameLayout vgHistory, @NonNull LinearLayout vgMyBonuses,
      @NonNull FrameLayout vgPromotions) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
    this.tvMyBonuses = tvMyBonuses;
    this.tvPromotions = tvPromotions;
    this.vBadgeMyBonuses = vBadgeMyBonuses;
    this.vDash1 = vDash1;
    this.vDash2 = vDash2;
    this.vgHistory = vgHistory;
    this.vgMyBonuses = vgMyBonuses;
    this.vgPromotions = vgPromotions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionsMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. Passing false to the inflater lets
   * the parent shape layout params while attachment stays under this method's control.
   */
  @NonNull
  public static ViewPromotionsMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_promotions_main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionsMainTabsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMyBonuses;
      TextView tvMyBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonuses == null) {
        break missingId;
      }

      id = R.id.tvPromotions;
      TextView tvPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotions == null) {
        break missingId;
      }

      id = R.id.vBadgeMyBonuses;
      // Declared as a plain View, so any view class under this id is accepted and only its absence
      // fails.
      View vBadgeMyBonuses = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeMyBonuses == null) {
        break missingId;
      }

      id = R.id.vDash1;
      View vDash1 = ViewBindings.findChildViewById(rootView, id);
      if (vDash1 == null) {
        break missingId;
      }

      id = R.id.vDash2;
      View vDash2 = ViewBindings.findChildViewById(rootView, id);
      if (vDash2 == null) {
        break missingId;
      }

      id = R.id.vgHistory;
      FrameLayout vgHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgHistory == null) {
        break missingId;
      }

      id = R.id.vgMyBonuses;
      LinearLayout vgMyBonuses = ViewBindings.findChildViewById(rootView, id);
      if (vgMyBonuses == null) {
        break missingId;
      }

      id = R.id.vgPromotions;
      FrameLayout vgPromotions = ViewBindings.findChildViewById(rootView, id);
      if (vgPromotions == null) {
        break missingId;
      }

      // The cast runs after all lookups. A root of another class therefore throws
      // ClassCastException only when every child was found; otherwise the NullPointerException
      // below comes first.
      return new ViewPromotionsMainTabsBinding((LinearLayout) rootView, tvHistory, tvMyBonuses,
          tvPromotions, vBadgeMyBonuses, vDash1, vDash2, vgHistory, vgMyBonuses, vgPromotions);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
