/*
 * Binds the views of the activity_choice_team_popup layout to typed fields. The two inflate
 * overloads inflate the layout and pass its root to bind, while bind also serves callers that
 * already hold the root. bind checks fifteen child ids one after another and either throws a
 * NullPointerException naming the first absent one or builds an instance whose fields are all
 * non-null. Nothing is cached beyond these final references, so a new binding is needed for each
 * inflated tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

/**
 * Immutable holder: all references are fixed in the private constructor and never reassigned.
 */
public final class ActivityChoiceTeamPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOtherTeam;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivElevatedKoef;

  @NonNull
  public final ImageView ivFund;

  @NonNull
  public final ImageView ivGift;

  /**
   * Declared as a plain ImageView here, so only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * The field name follows the view id textView6 in the layout, since each field takes the name of
   * the view it is bound to.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final SizeAwareTextView tvElevatedKoef;

  @NonNull
  public final SizeAwareTextView tvFund;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvTitleTeam;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * Bound as a TextView despite its name, because the lookup below assigns it to that type.
   */
  @NonNull
  public final TextView vgPartnerWin;

  /**
   * Private so that instances exist only after bind has confirmed all fifteen views are present.
   */
  private ActivityChoiceTeamPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnOtherTeam, @NonNull ImageView ivClose,
      @NonNull ImageView ivElevatedKoef, @NonNull ImageView ivFund, @NonNull ImageView ivGift,
      @NonNull ImageView ivLogo, @NonNull TextView textView6,
      @NonNull SizeAwareTextView tvElevatedKoef, @NonNull SizeAwareTextView tvFund,
      @NonNull TextView tvGift, @NonNull TextView tvTitleTeam, @NonNull View vOverlay,
      @NonNull LinearLayout vgButtons, @NonNull TextView vgPartnerWin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnOtherTeam = btnOtherTeam;
    this.ivClose = ivClose;
    this.ivElevatedKoef = ivElevatedKoef;
    this.ivFund = ivFund;
    this.ivGift = ivGift;
    this.ivLogo = ivLogo;
    this.textView6 = textView6;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvFund = tvFund;
    this.tvGift = tvGift;
    this.tvTitleTeam = tvTitleTeam;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
    this.vgPartnerWin = vgPartnerWin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceTeamPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the returned root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceTeamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach it would return the parent
    // instead of the layout root. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_choice_team_popup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceTeamPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is written before every lookup so that, after a break, it holds the id that
    // was not found. Lookups run in declaration order, so with both ivGift and tvGift missing only
    // ivGift is reported.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnOtherTeam;
      TextView btnOtherTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherTeam == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivElevatedKoef;
      ImageView ivElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef == null) {
        break missingId;
      }

      id = R.id.ivFund;
      ImageView ivFund = ViewBindings.findChildViewById(rootView, id);
      if (ivFund == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.textView6;
      // findChildViewById looks only below rootView, and the result's type is taken from the
      // variable it is assigned to.
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      SizeAwareTextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvFund;
      SizeAwareTextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam;
      TextView tvTitleTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgPartnerWin;
      TextView vgPartnerWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPartnerWin == null) {
        break missingId;
      }

      // Built only after every lookup returned a view. The FrameLayout cast throws
      // ClassCastException if bind is handed a root of another class.
      return new ActivityChoiceTeamPopupBinding((FrameLayout) rootView, btnConfirm, btnOtherTeam,
          ivClose, ivElevatedKoef, ivFund, ivGift, ivLogo, textView6, tvElevatedKoef, tvFund, tvGift,
          tvTitleTeam, vOverlay, vgButtons, vgPartnerWin);
    }
    // Only a break reaches this point, so id names the missing view. A missing vgPartnerWin, for
    // instance, produces a message ending in id/vgPartnerWin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
