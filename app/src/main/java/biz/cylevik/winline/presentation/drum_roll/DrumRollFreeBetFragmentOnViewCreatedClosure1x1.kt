/*
 * Sizes and animates the free-bet reveal around the drum roll's spin. onStartScroll runs first: it
 * gives the free-bet container the win-item background and makes the container and chip the same
 * size as the roll's item and chip. onScrollEnd loads the box animation for the won item, fades
 * out the roll while scaling up the container, and then plays the box animation and starts a
 * delayed fade-in of the free-bet image and value. Both animator sets are stored on the fragment.
 * The scale set's end listener starts the appear set by reading fragment.fadeInAnimatorSet when it
 * ends.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentDrumRollFreebetBinding

class DrumRollFreeBetFragmentOnViewCreatedClosure1x1(
  private val binding: FragmentDrumRollFreebetBinding,
  private val fragment: DrumRollFreeBetFragment
) : DrumRollView.Callback {

  override fun onStartScroll() {
    binding.vgFreeBet.background = binding.vDrumRoll.getBackgroundForWinItem()

    val size = binding.vDrumRoll.itemSize
    binding.vgFreeBet.apply {
      // Changing the existing params alone does not re-lay out the view, so they are assigned back
      // to layoutParams, which requests a new layout.
      layoutParams.apply {
        width = size
        height = size
      }.let {
        layoutParams = it
      }
    }

    val chipSize = binding.vDrumRoll.chipSize
    binding.vgChip.apply {
      layoutParams.apply {
        width = chipSize
        height = chipSize
      }.let {
        layoutParams = it
      }
    }
  }

  override fun onScrollEnd(item: DrumRollFreeBetAdapter.Item) {
    binding.lvBoxAnimation.run {
      // A box animation that is still running is cancelled and its listeners removed before the
      // new file is loaded, so old listeners never fire for this item.
      if (isAnimating) {
        cancelAnimation()
        removeAllAnimatorListeners()
      }
      // The file name comes from the item's value type, placed between "open_box_" and ".json".
      setAnimation("open_box_${item.value.type}.json")
    }

    val dissolveAnimator =
      ObjectAnimator.ofFloat(binding.vDrumRoll, View.ALPHA, 1f, 0f)

    // Scale does not change the layout size, so a container laid out at 200 px looks 340 px wide
    // at 1.7.
    val scaleXAnimator =
      ObjectAnimator.ofFloat(binding.vgFreeBet, View.SCALE_X, 1f, 1.7f)

    val scaleYAnimator =
      ObjectAnimator.ofFloat(binding.vgFreeBet, View.SCALE_Y, 1f, 1.7f)

    val appearFreeBetAnimator =
      ObjectAnimator.ofFloat(binding.ivFreeBet, View.ALPHA, 0f, 1f)

    val appearFreeBetValueAnimator =
      ObjectAnimator.ofFloat(binding.tvFreeBetValue, View.ALPHA, 0f, 1f)

    // The duration applies to both child animators. Once started, the image and value stay hidden
    // for 1200 ms and are fully opaque 400 ms later.
    val setAppear = AnimatorSet().apply {
      playTogether(appearFreeBetAnimator, appearFreeBetValueAnimator)
      startDelay = 1200L
      duration = 400L

      addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {
            binding.ivFreeBet.visibility = View.VISIBLE
            binding.tvFreeBetValue.visibility = View.VISIBLE
          }

          override fun onAnimationEnd(animation: Animator) {}

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        }
      )

      addListener(
        object : Animator.AnimatorListener {
          // When the fade-in ends, the screen switches to its success state. The title and
          // subtitle are replaced, the bottom button is shown, and the top button gets new text.
          override fun onAnimationEnd(animation: Animator) {
            binding.run {
              tvTitle.visibility = View.INVISIBLE
              btnBottom.visibility = View.VISIBLE
            }
            fragment.setupTitleSuccessAndImageFreebet()
            binding.run {
              tvTitleSuccess.visibility = View.VISIBLE
              tvSubtitle.visibility = View.INVISIBLE
              tvSubtitleSuccess.visibility = View.VISIBLE
              tvTopButton.text = fragment.getString(R.string.drum_roll_freebet_to_game)
            }
            fragment.showButtonContent()

          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        }
      )
    }
    // Must be set before setScale ends, because that set's end listener reads this field. If the
    // field is null at that point, no fade-in runs.
    fragment.fadeInAnimatorSet = setAppear

    val setScale = AnimatorSet().apply {
      playTogether(dissolveAnimator, scaleXAnimator, scaleYAnimator)
      duration = 500L

      // Made visible while the set is being built, before start(), so the scale-up shows from its
      // first frame.
      binding.vgFreeBet.visibility = View.VISIBLE
      addListener(object : Animator.AnimatorListener {
        // By now the roll is fully transparent. It is removed from layout after the box animation
        // and the delayed fade-in have been started.
        override fun onAnimationEnd(animation: Animator) {
          binding.lvBoxAnimation.playAnimation()
          fragment.fadeInAnimatorSet?.start()
          binding.vDrumRoll.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

      })
    }
    setScale.start()

    fragment.fadeScaleAnimatorSet = setScale

  }

}
