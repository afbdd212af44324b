/*
 * Wraps the regular tournament card layout, whose root is a CardView. It keeps final references to
 * the three deeplink rows, the background image, the place and tournament labels, the separator,
 * the content container and the registration frame. Both inflate overloads create the layout and
 * pass it to bind, which resolves the nine child ids in declaration order and builds the instance
 * only if all of them exist. Any absent id stops the lookups and raises a NullPointerException
 * naming that id, so a layout change that drops or renames one of these views fails as soon as it
 * is bound.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class TournamentRegularTourItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * deeplink1 to deeplink3 are three separate LinearLayouts with their own ids, and all three must
   * be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout deeplink1;

  @NonNull
  public final LinearLayout deeplink2;

  @NonNull
  public final LinearLayout deeplink3;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTournament;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout vgIsRegistered;

  private TournamentRegularTourItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout deeplink1, @NonNull LinearLayout deeplink2,
      @NonNull LinearLayout deeplink3, @NonNull ImageView ivBackground, @NonNull TextView tvPlace,
      @NonNull TextView tvTournament, @NonNull View vSeparator, @NonNull LinearLayout vgContent,
      @NonNull FrameLayout vgIsRegistered) {
    this.rootView = rootView;
    this.deeplink1 = deeplink1;
    this.deeplink2 = deeplink2;
    this.deeplink3 = deeplink3;
    this.ivBackground = ivBackground;
    this.tvPlace = tvPlace;
    this.tvTournament = tvTournament;
    this.vSeparator = vSeparator;
    this.vgContent = vgContent;
    this.vgIsRegistered = vgIsRegistered;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentRegularTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentRegularTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so parent only shapes the
    // LayoutParams; the manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.tournament_regular_tour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentRegularTourItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters for the error: if deeplink2 and vgIsRegistered are both absent, the
    // check stops at deeplink2 and only that id is named.
    missingId: {
      id = R.id.deeplink1;
      LinearLayout deeplink1 = ViewBindings.findChildViewById(rootView, id);
      if (deeplink1 == null) {
        break missingId;
      }

      id = R.id.deeplink2;
      LinearLayout deeplink2 = ViewBindings.findChildViewById(rootView, id);
      if (deeplink2 == null) {
        break missingId;
      }

      id = R.id.deeplink3;
      LinearLayout deeplink3 = ViewBindings.findChildViewById(rootView, id);
      if (deeplink3 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      TextView tvTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvTournament == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgIsRegistered;
      FrameLayout vgIsRegistered = ViewBindings.findChildViewById(rootView, id);
      if (vgIsRegistered == null) {
        break missingId;
      }

      // The root itself is not looked up; the cast throws ClassCastException if the inflated root
      // is not a CardView.
      return new TournamentRegularTourItemBinding((CardView) rootView, deeplink1, deeplink2,
          deeplink3, ivBackground, tvPlace, tvTournament, vSeparator, vgContent, vgIsRegistered);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
