package biz.cylevik.winline.presentation.tournaments.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.TournamentsAvatarViewBinding
import com.bumptech.glide.Glide

/**
 * Header of the tournaments screen: the player's avatar (tap to change), the settings button, and
 * the bet-race banner with its FAQ button (FAQ landing id taken from the banner's info link, or a
 * story).
 */
class TournamentAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onAvatarClick(lastId: Int)
        fun onSettingsClick()
        fun onFaqClick(faqId: Int?, storiesId: String?)
    }

    private val binding = TournamentsAvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var callback: Callback? = null
    private var avatarId: Int = 0
    private var faqId: Int? = null
    private var storiesId: String? = null

    init {
        binding.vgAvatar.onClickDebounce { callback?.onAvatarClick(avatarId) }
        binding.vgSettings.onClickDebounce { callback?.onSettingsClick() }
        binding.vgFaq.onClickDebounce { callback?.onFaqClick(faqId, storiesId) }
        binding.vgFaq.isVisible = false
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setSettingsVisibility(isVisible: Boolean) {
        binding.vgSettings.isVisible = isVisible
    }

    /** Id 0 means no avatar chosen: the placeholder profile icon shows instead. */
    fun setAvatar(avatarId: Int) {
        this.avatarId = avatarId
        val hasAvatar = avatarId != 0
        binding.ivAvatar.isVisible = hasAvatar
        binding.ivIconProfile.isVisible = !hasAvatar
        if (hasAvatar) ImageLoader.loadAvatarById(avatarId, binding.ivAvatar)
    }

    fun addSettings(url: String?, deepLink: String?, storiesId: String?) {
        binding.ivBanner.isVisible = !url.isNullOrEmpty()
        if (!url.isNullOrEmpty()) Glide.with(binding.ivBanner).load(url).into(binding.ivBanner)
        faqId = deepLink?.trimEnd('/')?.substringAfterLast('/')?.toIntOrNull()
        this.storiesId = storiesId?.takeIf { it.isNotEmpty() }
        binding.vgFaq.isVisible = faqId != null || this.storiesId != null
    }
}
