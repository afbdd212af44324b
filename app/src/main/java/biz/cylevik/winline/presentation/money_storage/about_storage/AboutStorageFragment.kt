/*
 * Fragment that wires its bound views to an AboutStoragePresenter and carries out that presenter's
 * View callbacks. onViewCreated first sets the view callbacks, including a pin switch listener
 * that asks MainActivity whether the user is identified, and then creates and starts the
 * presenter. onDestroyView stops the presenter and releases the dialog, listener and binding.
 * Server errors, connection errors and the locked state go to the parent MoneyStorageFragment.
 * setPinSwitcherChecked moves the switch without firing its listener, so refused or cancelled
 * changes can put the switch back.
 */
package biz.cylevik.winline.presentation.money_storage.about_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentAboutStorageBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.MoneyStorageFragment
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageBonusView
import biz.cylevik.winline.presentation.money_storage.views.StoragePinView
import biz.cylevik.winline.presentation.money_storage.views.StorageStaticFrameView
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import org.koin.android.ext.android.getKoin

class AboutStorageFragment : BaseFragment(), AboutStoragePresenter.View {

    companion object {
        const val TAG = "AboutStorageFragment"

        fun newInstance() = AboutStorageFragment()
    }

    /**
     * Null before onViewCreated and after onDestroyView, so every call goes through ?. and calls
     * made outside that window are dropped.
     */
    private var presenter: AboutStoragePresenter? = null

    private var binding: FragmentAboutStorageBinding? = null
    private var disablePinAlert: AlertDialog? = null
    private var switcherCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Null when the parent is not a MoneyStorageFragment, and then the forwarded alerts and lock
     * state are silently skipped.
     */
    private fun getMoneyStorageFragment() = parentFragment as? MoneyStorageFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutStorageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            vStorageBonusActive.setCallback(object : MoneyStorageBonusView.Callback {
                override fun getBonusClick() {
                    presenter?.getBonus()
                }
            })
            vStaticFrame.setCallback(object : StorageStaticFrameView.Callback {
                override fun onHelpClickListener() {
                    presenter?.showOnBoardingStory()
                }
            })
            vStoragePin.setCallback(object : StoragePinView.Callback {
                override fun onPinClicked() {
                    (act as? MainActivity)?.run {
                        if (checkIsIdentifiedUser()) {
                            this@AboutStorageFragment.presenter?.onPinClicked()
                        } else {
                            (this@AboutStorageFragment.act as? MainActivity)?.showStorageUnavailableAlert()
                        }
                    }
                }
            })
            val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                (act as? MainActivity)?.run {
                    if (checkIsIdentifiedUser()) {
                        this@AboutStorageFragment.presenter?.checkCanChangeStateOfMoneyStoragePin(isChecked)
                    } else {
                        (this@AboutStorageFragment.act as? MainActivity)?.showStorageUnavailableAlert()
                        // The user's toggle has already changed the switch, so an unidentified
                        // user gets the alert and the switch is flipped back to its prior state.
                        this@AboutStorageFragment.setPinSwitcherChecked(!isChecked)
                    }
                }
            }
            vStorageSwitcher.setOnCheckedChangeListener(listener)
            // Kept so setPinSwitcherChecked can detach and reattach this same listener.
            switcherCheckedChangeListener = listener
        }

        // View callbacks are set before start(), so the views are wired before the presenter
        // pushes state. The field is assigned only after start() returns.
        val presenter = AboutStoragePresenter(getKoin(), this)
        presenter.start()
        this.presenter = presenter
    }

    override fun showDisablePinAlert() {
        // Only one reference is kept, and the dismiss listener clears it. Disable sends false to
        // the presenter. Cancel, or cancelling the dialog, sets the switch back to on, which
        // undoes the user's toggle.
        disablePinAlert =
            AlertDialog.Builder(requireContext()).setTitle(R.string.storage_enter_by_pin)
                .setMessage(R.string.storage_disable_enter_by_pin_question)
                .setPositiveButton(R.string.dialog_disable) { _, _ ->
                    presenter?.changeStateOfMoneyStoragePin(false)
                }.setNegativeButton(R.string.dialog_cancel) { _, _ ->
                    setPinSwitcherChecked(true)
                }.setOnDismissListener {
                    disablePinAlert = null
                }.setOnCancelListener {
                    setPinSwitcherChecked(true)
                }.show()
    }

    /**
     * The dialog is added to the base class's dialogs list. The message gets time and errorStatus
     * as a decimal string, so a status of 3 gives "3" and a status of -1 gives "-1".
     */
    override fun showChangePinErrorNotification(time: String, errorStatus: Byte) {
        val message = this.getString(
            R.string.about_storage_change_state_of_money_storage_error_text,
            time, errorStatus.toString()
        )
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.about_storage_change_state_of_money_storage_error_title)
                .setMessage(message)
                .setPositiveButton(
                    R.string.about_storage_change_state_of_money_storage_error_btn_ok, null
                ).show()
        )
    }

    override fun setupBonusView(
        bonusValue: Long,
        isBonusAvailable: Boolean,
        availableDate: String,
        minBonus: Double,
    ) {
        binding?.apply {
            // The Long bonus is compared with the Double minimum. For example, 40 with a minBonus
            // of 50.0 hides both views. At or above the minimum, isBonusAvailable picks which
            // single view is shown, active or inactive.
            if (bonusValue >= minBonus) {
                if (isBonusAvailable) {
                    vStorageBonusActive.visibility = View.VISIBLE
                    vStorageBonusInactive.visibility = View.GONE
                    vStorageBonusActive.setupView(bonusValue, true, availableDate)
                } else {
                    vStorageBonusInactive.visibility = View.VISIBLE
                    vStorageBonusActive.visibility = View.GONE
                    vStorageBonusInactive.setupView(bonusValue, false, availableDate)
                }
            } else {
                vStorageBonusInactive.visibility = View.GONE
                vStorageBonusActive.visibility = View.GONE
            }
        }
    }

    override fun showServerErrorAlert(errorCode: Int, message: String) {
        getMoneyStorageFragment()?.showServerErrorAlert(errorCode, message)
    }

    override fun showNoInternetConnectionErrorAlert() {
        getMoneyStorageFragment()?.showNoInternetConnectionErrorAlert()
    }

    override fun setPinSwitcherChecked(isStorageProtected: Boolean) {
        binding?.apply {
            vStorageSwitcher.apply {
                // The listener is removed around setChecked, so a programmatic change does not
                // rerun the identity check or the presenter call and loop back here.
                setOnCheckedChangeListener(null)
                setChecked(isStorageProtected)
                switcherCheckedChangeListener?.let {
                    // It is reattached only while set, so after onDestroyView clears it the switch
                    // stays without a listener.
                    setOnCheckedChangeListener(it)
                }
            }
        }
    }

    override fun setStorageLocked(isLocked: Boolean) {
        getMoneyStorageFragment()?.setStorageLocked(isLocked)
    }

    override fun openStoragePinCode(mode: PinCodeInputMode) {
        router?.openStoragePinCodeScreen(mode, false)
    }

    override fun setupPinView(isPinInstalled: Boolean) {
        binding?.vStoragePin?.setupPinView(isPinInstalled)
    }

    override fun showOnBoardingStory(storyId: String) {
        (activity as? MainActivity)?.openSdkStory(
            storyId, isGameType = false, isFreeBetReactivation = false, isOnboarding = false,
            isOnce = false, placeHolders = mapOf()
        )
    }

    override fun showStorageMoneyPopup(types: MoneyStoragePopupTypes, freeBetBonus: Int?) {
        (act as? MainActivity)?.showMoneyStoragePopup(types, freeBetBonus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancel() runs the dialog's cancel listener, which calls setPinSwitcherChecked(true)
        // while the binding still exists. The dismiss listener then also clears the field.
        disablePinAlert?.cancel()
        disablePinAlert = null
        (act as? MainActivity)?.clearStorageUnavailableAlert()
        // The presenter is stopped before the binding is nulled, so View calls arriving during the
        // stop still find the views.
        presenter?.stop()
        presenter = null
        binding?.apply {
            // Detached before the binding is dropped, so the switch no longer holds this
            // fragment's listener.
            vStorageSwitcher.setOnCheckedChangeListener(null)
        }
        switcherCheckedChangeListener = null
        binding = null
    }
}
