/*
 * Binds a FrameLayout chip layout that has one required text view, exposing the root both through
 * getRoot() and through the public vgRoot field. With only one child to check, bind tests it
 * directly instead of using a labeled block that tracks the current id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemChipBattlePassTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final FrameLayout vgRoot;

  private ItemChipBattlePassTaskBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBattlePassTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBattlePassTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chip_battle_pass_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBattlePassTaskBinding bind(@NonNull View rootView) {
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) {
      // R.id.tvText is repeated here because no id variable is kept. The resulting message reads
      // like "Missing required view with ID: <package>:id/tvText".
      String missingId = rootView.getResources().getResourceName(R.id.tvText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // vgRoot is the very same object as rootView. The cast throws ClassCastException if the layout
    // root is not a FrameLayout.
    FrameLayout vgRoot = (FrameLayout) rootView;

    return new ItemChipBattlePassTaskBinding((FrameLayout) rootView, tvText, vgRoot);
  }
}
