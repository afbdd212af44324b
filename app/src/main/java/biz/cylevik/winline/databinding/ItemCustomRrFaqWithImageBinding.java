/*
 * Holds direct references to every view of the FAQ item layout item_custom_rr_faq_with_image, so
 * callers can fill in texts and images without repeated lookups. Both inflate methods end in bind,
 * and bind can also be called on a view that is already inflated. bind looks up each required
 * child, passes them all to the private constructor, and fails with a NullPointerException that
 * names the first one it cannot find. All fields are final and set once. The root RelativeLayout
 * is exposed both through getRoot and as vgFaq.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCustomRrFaqWithImageBinding implements ViewBinding {
  /**
   * Same object as vgFaq, kept private and returned through getRoot as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  /**
   * The answer rows and answer texts are numbered 0 to 4 and come in matching pairs, llAnswerN and
   * tvAnswerN. tvAnswer has no number and is a separate view with its own id.
   */
  @NonNull
  public final LinearLayoutCompat llAnswer0;

  @NonNull
  public final LinearLayoutCompat llAnswer1;

  @NonNull
  public final LinearLayoutCompat llAnswer2;

  @NonNull
  public final LinearLayoutCompat llAnswer3;

  @NonNull
  public final LinearLayoutCompat llAnswer4;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswer0;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  /**
   * This is not a child view: bind sets it to the root cast to RelativeLayout, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgFaq;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ItemCustomRrFaqWithImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull LinearLayoutCompat llAnswer0,
      @NonNull LinearLayoutCompat llAnswer1, @NonNull LinearLayoutCompat llAnswer2,
      @NonNull LinearLayoutCompat llAnswer3, @NonNull LinearLayoutCompat llAnswer4,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswer0, @NonNull TextView tvAnswer1,
      @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3, @NonNull TextView tvAnswer4,
      @NonNull TextView tvNote, @NonNull TextView tvNumber, @NonNull TextView tvQuestion,
      @NonNull RelativeLayout vgFaq) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.llAnswer0 = llAnswer0;
    this.llAnswer1 = llAnswer1;
    this.llAnswer2 = llAnswer2;
    this.llAnswer3 = llAnswer3;
    this.llAnswer4 = llAnswer4;
    this.tvAnswer = tvAnswer;
    this.tvAnswer0 = tvAnswer0;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvNote = tvNote;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vgFaq = vgFaq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are dropped; use the
   * three-argument form when the item will sit inside a ViewGroup.
   */
  @NonNull
  public static ItemCustomRrFaqWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRrFaqWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params, and then
    // attaches by hand below. parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_rr_faq_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; any other type fails the casts below with a
   * ClassCastException.
   */
  @NonNull
  public static ItemCustomRrFaqWithImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is stored before each lookup, so when a lookup returns null and breaks out of this block,
    // id still names the missing view for the message below. Lookups run in field order, so if
    // tvNote and tvQuestion are both absent, only tvNote is reported.
    missingId: {
      id = R.id.ivMore;
      // findChildViewById searches the children of rootView and skips rootView itself, which is
      // why the root's own view, vgFaq, is never looked up.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.llAnswer0;
      LinearLayoutCompat llAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer0 == null) {
        break missingId;
      }

      id = R.id.llAnswer1;
      LinearLayoutCompat llAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer1 == null) {
        break missingId;
      }

      id = R.id.llAnswer2;
      LinearLayoutCompat llAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer2 == null) {
        break missingId;
      }

      id = R.id.llAnswer3;
      LinearLayoutCompat llAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer3 == null) {
        break missingId;
      }

      id = R.id.llAnswer4;
      LinearLayoutCompat llAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer4 == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswer0;
      TextView tvAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer0 == null) {
        break missingId;
      }

      id = R.id.tvAnswer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tvAnswer4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is used directly as vgFaq because a child search would never return it.
      RelativeLayout vgFaq = (RelativeLayout) rootView;

      return new ItemCustomRrFaqWithImageBinding((RelativeLayout) rootView, ivMore, ivPercent,
          llAnswer0, llAnswer1, llAnswer2, llAnswer3, llAnswer4, tvAnswer, tvAnswer0, tvAnswer1,
          tvAnswer2, tvAnswer3, tvAnswer4, tvNote, tvNumber, tvQuestion, vgFaq);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the inflated layout lacks a view this class requires, for example
    // after an id is renamed in the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
