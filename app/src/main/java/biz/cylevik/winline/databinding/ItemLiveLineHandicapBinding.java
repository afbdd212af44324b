/*
 * Binds the item_live_line_handicap layout to two LineKoefView children and a tvValue TextView,
 * all held under a LinearLayout root. Both inflate overloads hand the new view to bind. bind
 * returns an instance only when all three children are found and otherwise throws.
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
import biz.cylevik.winline.presentation.views.LineKoefView;

public final class ItemLiveLineHandicapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineKoefView btnKoef1;

  @NonNull
  public final LineKoefView btnKoef2;

  @NonNull
  public final TextView tvValue;

  private ItemLiveLineHandicapBinding(@NonNull LinearLayout rootView,
      @NonNull LineKoefView btnKoef1, @NonNull LineKoefView btnKoef2, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLineHandicapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLineHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the check below rather than by the inflater. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_line_handicap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLineHandicapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id. If btnKoef2 comes back null, id is R.id.btnKoef2 when the
      // break leaves the block.
      id = R.id.btnKoef1;
      LineKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      LineKoefView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // throws ClassCastException at this point.
      return new ItemLiveLineHandicapBinding((LinearLayout) rootView, btnKoef1, btnKoef2, tvValue);
    }
    // The exception names the first absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
