/*
 * Gives typed access to the views of the outright_live_event layout, whose root is a SwipeLayout.
 * The layout includes a nested ItemEventBaseBottomInfoBinding, a RecyclerView, an EmptyLineView
 * and several image and container views. inflate builds the tree and hands it to bind, which
 * resolves fourteen children by id in a fixed order and binds the included layout on the way. It
 * reaches the constructor only when each lookup succeeds. The root is exposed twice, through
 * getRoot and the swipeLayout field, because bind fills swipeLayout from the root rather than by
 * lookup.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

public final class OutrightLiveEventBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divView;

  /**
   * Holds the result of ItemEventBaseBottomInfoBinding.bind on the view found under incBottomInfo,
   * not that view itself.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final ImageView ivBgCyberGradient;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCyberBottom;

  @NonNull
  public final ImageView ivLiveLabel;

  @NonNull
  public final RecyclerView rvKoefs;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Same object as rootView, so code reaching the swipe container can use either.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final EmptyLineView vEmptyLine;

  @NonNull
  public final FrameLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  /**
   * Private and reached only from bind, with rootView and swipeLayout both given the root.
   */
  private OutrightLiveEventBinding(@NonNull SwipeLayout rootView, @NonNull View divView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull ImageView ivBgCyberGradient, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCyberBottom, @NonNull ImageView ivLiveLabel,
      @NonNull RecyclerView rvKoefs, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvSubTitle,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgAdditionalInfo,
      @NonNull FrameLayout vgBottom, @NonNull LinearLayout vgContent,
      @NonNull FrameLayout vgLines) {
    this.rootView = rootView;
    this.divView = divView;
    this.incBottomInfo = incBottomInfo;
    this.ivBgCyberGradient = ivBgCyberGradient;
    this.ivBottom = ivBottom;
    this.ivCyberBottom = ivCyberBottom;
    this.ivLiveLabel = ivLiveLabel;
    this.rvKoefs = rvKoefs;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvSubTitle = tvSubTitle;
    this.vEmptyLine = vEmptyLine;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutrightLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutrightLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the SwipeLayout root that bind expects. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.outright_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutrightLiveEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      // Found as a plain View and null-checked before being passed to the nested bind, so that
      // bind is only given a found view.
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

      id = R.id.ivBgCyberGradient;
      ImageView ivBgCyberGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCyberGradient == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivCyberBottom;
      ImageView ivCyberBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCyberBottom == null) {
        break missingId;
      }

      id = R.id.ivLiveLabel;
      ImageView ivLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveLabel == null) {
        break missingId;
      }

      id = R.id.rvKoefs;
      RecyclerView rvKoefs = ViewBindings.findChildViewById(rootView, id);
      if (rvKoefs == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      // ImageButton is checked at this assignment, so a differently typed view under swipeBtnFav
      // throws ClassCastException rather than breaking out.
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only the root's descendants
      // and would not match the root's own id. A root that is not a SwipeLayout throws
      // ClassCastException here, after the first eight lookups.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vEmptyLine;
      // EmptyLineView is a custom class, so the layout must declare that class or a subclass under
      // vEmptyLine for this assignment to succeed.
      EmptyLineView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLine == null) {
        break missingId;
      }

      id = R.id.vgAdditionalInfo;
      FrameLayout vgAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLines;
      FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object as
      // swipeLayout.
      return new OutrightLiveEventBinding((SwipeLayout) rootView, divView, binding_incBottomInfo,
          ivBgCyberGradient, ivBottom, ivCyberBottom, ivLiveLabel, rvKoefs, swipeBtnFav,
          swipeLayout, tvSubTitle, vEmptyLine, vgAdditionalInfo, vgBottom, vgContent, vgLines);
    }
    // id still holds the value set before the failed lookup. If divView is present but
    // incBottomInfo is not, the message names incBottomInfo and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
