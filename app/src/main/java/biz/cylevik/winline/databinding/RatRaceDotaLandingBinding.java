/*
 * Holds typed references to the fifteen child views of the rat_race_dota_landing layout, along
 * with its FrameLayout root. inflate inflates the layout and adds it to the parent only when
 * asked. It then passes the view to bind, which is also the entry point for a view the caller
 * inflated itself. bind fetches each child by ID in field declaration order and builds the
 * instance only when all fifteen are found. It throws at the first missing ID and names that ID in
 * the message.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class RatRaceDotaLandingBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, distinct from the frameLayout field, which is a child
   * found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * authSpace and authSpace2, btnAuth and btnAuth2, and btnRegister and btnRegister2 are separate
   * views with separate IDs. Each of the six must exist in the layout, or bind fails.
   */
  @NonNull
  public final Space authSpace;

  @NonNull
  public final Space authSpace2;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnAuth2;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRegister2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivStarFirst;

  @NonNull
  public final ImageView ivStarSecond;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPrizes;

  private RatRaceDotaLandingBinding(@NonNull FrameLayout rootView, @NonNull Space authSpace,
      @NonNull Space authSpace2, @NonNull Button btnAuth, @NonNull Button btnAuth2,
      @NonNull Button btnRegister, @NonNull Button btnRegister2, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivStarFirst, @NonNull ImageView ivStarSecond,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvPrizes) {
    this.rootView = rootView;
    this.authSpace = authSpace;
    this.authSpace2 = authSpace2;
    this.btnAuth = btnAuth;
    this.btnAuth2 = btnAuth2;
    this.btnRegister = btnRegister;
    this.btnRegister2 = btnRegister2;
    this.frameLayout = frameLayout;
    this.ivStarFirst = ivStarFirst;
    this.ivStarSecond = ivStarSecond;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvPrizes = tvPrizes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatRaceDotaLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatRaceDotaLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params, and addView below attaches
    // the view, so the returned binding always wraps the layout's root.
    View root = inflater.inflate(R.layout.rat_race_dota_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatRaceDotaLandingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first null lookup, leaving id set to that view's ID. For
    // example, if tvPrizes is absent, all earlier lookups pass, id becomes R.id.tvPrizes and
    // control reaches the throw below.
    missingId: {
      id = R.id.authSpace;
      // The lookup returns a result of the target type, so a view with this ID but of another
      // class throws ClassCastException rather than breaking out.
      Space authSpace = ViewBindings.findChildViewById(rootView, id);
      if (authSpace == null) {
        break missingId;
      }

      id = R.id.authSpace2;
      Space authSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (authSpace2 == null) {
        break missingId;
      }

      id = R.id.btnAuth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnAuth2;
      Button btnAuth2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth2 == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnRegister2;
      Button btnRegister2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister2 == null) {
        break missingId;
      }

      // This searches the root's descendants for the frameLayout ID, so it yields a child and
      // never the root itself.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivStarFirst;
      ImageView ivStarFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivStarFirst == null) {
        break missingId;
      }

      id = R.id.ivStarSecond;
      ImageView ivStarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStarSecond == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvPrizes;
      TextView tvPrizes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizes == null) {
        break missingId;
      }

      // The arguments are positional and several share a type, so putting two Buttons or two
      // TextViews in the wrong order would still compile but bind the wrong views. The root cast
      // requires the layout's top-level view to be a FrameLayout.
      return new RatRaceDotaLandingBinding((FrameLayout) rootView, authSpace, authSpace2, btnAuth,
          btnAuth2, btnRegister, btnRegister2, frameLayout, ivStarFirst, ivStarSecond,
          linearLayout4, linearLayout5, linearLayout6, textView2, textView3, tvPrizes);
    }
    // This is reached only through a break, so id is always the ID of the first view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
