/*
 * Binds the battle pass toast layout to typed fields, so callers can reach its account rows, link
 * section and description text directly. Both inflate overloads end in bind. bind looks up four
 * children and reuses the LinearLayout root as vgMainView. If a lookup fails, bind throws with the
 * name of the first id it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemToastBattlePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccounts;

  @NonNull
  public final LinearLayout llGoToConnectProfile;

  /**
   * Declared as RelativeLayout although the sibling fields are LinearLayout, so code that treats
   * it as a LinearLayout would fail to compile or to cast.
   */
  @NonNull
  public final RelativeLayout llLinkAccount;

  @NonNull
  public final TextView tvDescription;

  /**
   * Refers to the root, not a child, and is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout vgMainView;

  private ItemToastBattlePassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccounts, @NonNull LinearLayout llGoToConnectProfile,
      @NonNull RelativeLayout llLinkAccount, @NonNull TextView tvDescription,
      @NonNull LinearLayout vgMainView) {
    this.rootView = rootView;
    this.llAccounts = llAccounts;
    this.llGoToConnectProfile = llGoToConnectProfile;
    this.llLinkAccount = llLinkAccount;
    this.tvDescription = tvDescription;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToastBattlePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToastBattlePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_toast_battle_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToastBattlePassBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id always holds the id of the most recent lookup, so a break leaves the failing one for the
    // error message.
    missingId: {
      id = R.id.llAccounts;
      LinearLayout llAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llAccounts == null) {
        break missingId;
      }

      id = R.id.llGoToConnectProfile;
      LinearLayout llGoToConnectProfile = ViewBindings.findChildViewById(rootView, id);
      if (llGoToConnectProfile == null) {
        break missingId;
      }

      id = R.id.llLinkAccount;
      RelativeLayout llLinkAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLinkAccount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Cast, not looked up, because the main view is the root. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout vgMainView = (LinearLayout) rootView;

      // rootView and vgMainView both receive the same LinearLayout instance.
      return new ItemToastBattlePassBinding((LinearLayout) rootView, llAccounts,
          llGoToConnectProfile, llLinkAccount, tvDescription, vgMainView);
    }
    // The message carries the full resource name, for example one ending in id/llLinkAccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
