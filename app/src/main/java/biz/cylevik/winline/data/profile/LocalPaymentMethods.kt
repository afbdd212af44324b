/*
 * Describes the payment methods offered for input and output as hard-coded PaymentMethod values:
 * limits, fee and duration texts, icons, sort keys and error texts. Each getter builds a new
 * instance per call, and the list functions assemble these in a fixed order, some of them dropping
 * entries by techName. Identification decides which output methods appear. Two functions take
 * server channel responses and replace the internet bank or terminal entry's maxInput with the
 * smallest server limit.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentMethodResponse
import biz.cylevik.winline.domain.profile.PaymentMethod

class LocalPaymentMethods {
    companion object {
        /**
         * Every method built here uses this as minInput, except the storage method, which sets
         * 1000.0.
         */
        private const val MIN_INPUT = 100.0

        /**
         * Shared minimum withdrawal.
         */
        private const val MIN_OUTPUT = 500.0

        /**
         * These are pinState values; only the storage method sets one, and every other entry
         * leaves pinState empty.
         */
        const val PIN_REQUEST = "pin_request"

        const val PIN_SET = "pin_set"
    }

    /**
     * Returns fifteen entries in this list order, which is not the order of their sort fields: SBP
     * has sort 1 but comes sixth. The internet bank and terminal entries here keep their default
     * maxInput of 15000.0, not the server limits.
     */
    fun inMethods(): List<PaymentMethod> {
        return listOf(
            getBankAccount(),
            getBankCard(),
            getQiwi(),
            getYandexMoney(),
            getCupisWallet(),
            getSbp(),
            getSberPay(),
            getMirPay(),
            getMts(),
            getTele2(),
            getBeeline(),
            getMegafon(),
            getAlfaClick(),
            getCyberplat(),
            getTerminals(),
        )
    }

    fun inMethodsWithoutAnyChannels(): List<PaymentMethod> {
        return inMethods().filter {
            // Each getter returns a new object, so entries are matched by techName string; this
            // drops ALFACLICK, SBERPAY and SBP and leaves twelve. The internet bank and terminal
            // entries have an empty techName, so they always pass.
            it.techName != getAlfaClick().techName &&
                it.techName != getSberPay().techName &&
                it.techName != getSbp().techName
        }
    }

    fun outMethods(
        hasIdentified: Boolean,
        minDepositForStorage: Double?,
    ): List<PaymentMethod> {
        // An identified user gets seven methods, including bank account and storage; otherwise
        // five, with neither. minDepositForStorage is read only in the identified branch.
        return if (hasIdentified) {
            listOf(
                getBankAccount(),
                getBankCard(),
                getQiwi(),
                getYandexMoney(),
                getCupisWallet(),
                getSbp(),
                getMoneyStorageMethod(minDepositForStorage),
            )
        } else {
            listOf(
                getBankCard(),
                getQiwi(),
                getYandexMoney(),
                getCupisWallet(),
                getSbp(),
            )
        }
    }

    fun outMethodsWithoutAnyChannel(
        hasIdentified: Boolean,
        minDepositForStorage: Double?,
    ): List<PaymentMethod> {
        // Removing SBP leaves six entries when identified and four otherwise.
        return outMethods(hasIdentified, minDepositForStorage).filter {
            it.techName != getSbp().techName
        }
    }

    // Uses the smallest max amount among the server's internet bank channels
    fun getCyberPlat(serverMethods: List<PaymentMethodResponse>): PaymentMethod? {
        // When no response has one of these channels, minByOrNull gives null and the function
        // returns null. For example, channels with maxAmount 30000 and 10000 give a copy of the
        // internet bank entry with maxInput 10000 and its other fields unchanged.
        serverMethods.filter {
            it.channel == "CYBERPLAT_POCHTABANK"
                ||
                it.channel == "CYBERPLAT_ROSBANK"
                ||
                it.channel == "CYBERPLAT_TINKOFF"
        }.minByOrNull { it.maxAmount }?.maxAmount?.let {
            // This return leaves the whole function, not just the let block.
            return getCyberplat().copy(maxInput = it)
        }
        return null
    }

    // Uses the smallest max amount among the server's terminal channels
    fun getTerminals(serverMethods: List<PaymentMethodResponse>): PaymentMethod? {
        // Works like getCyberPlat over the two terminal channels: no match returns null, otherwise
        // the lowest maxAmount becomes maxInput.
        serverMethods.filter {
            it.channel == "CYBERPLAT_SVYAZNOY"
                ||
                it.channel == "CYBERPLAT_EUROSET"
        }.minByOrNull { it.maxAmount }?.maxAmount?.let {
            return getTerminals().copy(maxInput = it)
        }
        return null
    }

    /**
     * SBP has the lowest sort value and is the techName removed by both filter functions.
     */
    private fun getSbp() = PaymentMethod(
        title = "SBP",
        minInput = MIN_INPUT,
        maxInput = 15000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 15000.0,
        techName = "SBP",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 1,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_sbp_mini,
        iconBig = R.drawable.ic_sbp,
        errorText = "Пополни баланс с помощью СБП и вывод на карту через СБП станет доступен",
        pinState = ""
    )

    /**
     * maxInput is 0.0 here, although the entry still appears in inMethods.
     */
    private fun getBankAccount() = PaymentMethod(
        title = "Банковский счет",
        minInput = MIN_INPUT,
        maxInput = 0.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 595000.0,
        techName = "BANK_ACCOUNT",
        durationInput = "",
        durationOutput = "до 3 рабочих дней",
        taxInput = "",
        taxOutput = "",
        sort = 2,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_bank_account2,
        iconBig = R.drawable.ic_bank_account2,
        errorText = "",
        pinState = ""
    )

    /**
     * Card is the only entry in both output lists whose output limit (100000.0) is below its input
     * limit (595000.0).
     */
    private fun getBankCard() = PaymentMethod(
        title = "Банковские карты",
        minInput = MIN_INPUT,
        maxInput = 595000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 100000.0,
        techName = "CARD",
        durationInput = "мгновенно",
        durationOutput = "до 3 рабочих дней",
        taxInput = "",
        taxOutput = "",
        sort = 3,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_cards_mini,
        iconBig = R.drawable.ic_cards_big,
        errorText = "Пополни баланс с банковской карты и вывод на эту карту станет доступен",
        pinState = ""
    )

    /**
     * Public, unlike most getters; its techName SBERPAY is one of the three that
     * inMethodsWithoutAnyChannels drops.
     */
    fun getSberPay() = PaymentMethod(
        title = "Сбер Pay",
        minInput = MIN_INPUT,
        maxInput = 100000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "SBERPAY",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 4,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_sber_mini,
        iconBig = R.drawable.ic_sber_big,
        errorText = "Установи приложение Сбера для возможности пополнять баланс через SberPay",
        pinState = ""
    )

    /**
     * Public; techName CARD_MIRPAY matches no filter, so the entry stays in both input lists.
     */
    fun getMirPay() = PaymentMethod(
        title = "Mir Pay",
        minInput = MIN_INPUT,
        maxInput = 595000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "CARD_MIRPAY",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 5,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_mirpay,
        iconBig = R.drawable.ic_mirpay,
        errorText = "Установи приложение mirPay для возможности пополнять баланс через mirPay",
        pinState = ""
    )

    /**
     * Present in both output lists regardless of identification; output is capped at 15000.0
     * against an input cap of 250000.0.
     */
    private fun getQiwi() = PaymentMethod(
        title = "QIWI",
        minInput = MIN_INPUT,
        maxInput = 250000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 15000.0,
        techName = "QIWI",
        durationInput = "мгновенно",
        durationOutput = "мгновенно",
        taxInput = "",
        taxOutput = "",
        sort = 6,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_qiwi_mini,
        iconBig = R.drawable.ic_qiwi_big,
        errorText = "Пополни баланс с помощью QIWI и вывод на твой QIWI-кошелек станет доступен",
        pinState = ""
    )

    /**
     * Has the same limits and durations as QIWI; only texts, icons, techName and sort differ.
     */
    private fun getYandexMoney() = PaymentMethod(
        title = "Яндекс.Деньги",
        minInput = MIN_INPUT,
        maxInput = 250000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 15000.0,
        techName = "YM",
        durationInput = "мгновенно",
        durationOutput = "мгновенно",
        taxInput = "",
        taxOutput = "",
        sort = 7,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_ymoney_mini,
        iconBig = R.drawable.ic_ymoney_big,
        errorText = "Пополни баланс с помощью Юmoney и вывод на твой счет Юmoney станет доступен",
        pinState = ""
    )

    /**
     * Shares the 595000.0 limit in both directions with no other entry.
     */
    private fun getCupisWallet() = PaymentMethod(
        title = "Кошелек ЦУПИС",
        minInput = MIN_INPUT,
        maxInput = 595000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 595000.0,
        techName = "WALLET",
        durationInput = "мгновенно",
        durationOutput = "мгновенно",
        taxInput = "",
        taxOutput = "",
        sort = 8,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_cupis_mini,
        iconBig = R.drawable.ic_cupis_big,
        errorText = "",
        pinState = ""
    )

    /**
     * taxInput is display text, not a number, so nothing in this class computes a fee from it.
     */
    private fun getMts() = PaymentMethod(
        title = "МТС",
        minInput = MIN_INPUT,
        maxInput = 14999.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "MTS",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "11%",
        taxOutput = "",
        sort = 9,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_mts_mini,
        iconBig = R.drawable.ic_mts_big,
        errorText = "",
        pinState = ""
    )

    /**
     * The lowest positive maxInput of all these entries (5000.0); taxInput joins a percentage and
     * a fixed part in one string.
     */
    private fun getBeeline() = PaymentMethod(
        title = "Билайн",
        minInput = MIN_INPUT,
        maxInput = 5000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "BEELINE",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "11,9% + 10p.",
        taxOutput = "",
        sort = 10,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_beeline_mini,
        iconBig = R.drawable.ic_beeline_big,
        errorText = "",
        pinState = ""
    )

    /**
     * Listed in inMethods after Beeline, even though sort puts Megafon at 11 and Beeline at 10.
     */
    private fun getMegafon() = PaymentMethod(
        title = "Мегафон",
        minInput = MIN_INPUT,
        maxInput = 15000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "MEGAFON",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "13,5%",
        taxOutput = "",
        sort = 11,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_megafon_mini,
        iconBig = R.drawable.ic_megafon_big,
        errorText = "",
        pinState = ""
    )

    /**
     * Listed in inMethods before Beeline and Megafon, despite its higher sort value of 12.
     */
    private fun getTele2() = PaymentMethod(
        title = "Теле2",
        minInput = MIN_INPUT,
        maxInput = 15000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "TELE2",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "8,5%",
        taxOutput = "",
        sort = 12,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_tele2_mini,
        iconBig = R.drawable.ic_tele2_big,
        errorText = "",
        pinState = ""
    )

    /**
     * Appears only in the full input list; techName ALFACLICK is removed by
     * inMethodsWithoutAnyChannels.
     */
    private fun getAlfaClick() = PaymentMethod(
        title = "Альфа-Клик",
        minInput = MIN_INPUT,
        maxInput = 500000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "ALFACLICK",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 13,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_alfa_mini,
        iconBig = R.drawable.ic_alfa_big,
        errorText = "",
        pinState = ""
    )

    /**
     * techName is empty, so a techName filter cannot tell this entry and Terminals apart; isCyberPlat
     * marks it instead.
     */
    fun getCyberplat() = PaymentMethod(
        title = "Интернет-банки",
        minInput = MIN_INPUT,
        maxInput = 15000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 14,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_banks_mini,
        iconBig = R.drawable.ic_banks_big,
        isCyberPlat = true,
        errorText = "",
        pinState = ""
    )

    /**
     * techName is empty here too, and isTerminals marks the entry; its sort value 15 is also used
     * by the storage method, so sort alone does not order these two.
     */
    fun getTerminals() = PaymentMethod(
        title = "Терминалы",
        minInput = MIN_INPUT,
        maxInput = 15000.0,
        minOutput = MIN_OUTPUT,
        maxOutput = 0.0,
        techName = "",
        durationInput = "мгновенно",
        durationOutput = "",
        taxInput = "",
        taxOutput = "",
        sort = 15,
        enabled = true,
        errorStatus = "",
        iconMini = R.drawable.ic_terminals_mini,
        iconBig = R.drawable.ic_terminals_big,
        isTerminals = true,
        errorText = "",
        pinState = ""
    )

    /**
     * minOutput comes from minDeposit, and null falls back to 1000.0: 2500.0 gives minOutput
     * 2500.0. minInput is fixed at 1000.0 rather than MIN_INPUT, and pinState starts as
     * PIN_REQUEST.
     */
    fun getMoneyStorageMethod(minDeposit: Double?): PaymentMethod {
        return PaymentMethod(
            title = "Хранилище",
            minInput = 1000.0,
            maxInput = 15000.0,
            minOutput = minDeposit ?: 1000.0,
            maxOutput = 0.0,
            techName = "VAULT",
            durationInput = "мгновенно",
            durationOutput = "",
            taxInput = "",
            taxOutput = "",
            sort = 15,
            enabled = true,
            errorStatus = "",
            iconMini = R.drawable.ic_storage_payment,
            iconBig = R.drawable.ic_storage_payment_frame,
            errorText = "Установи ПИН-код Хранилища, и вывод средств в Хранилище станет доступен",
            pinState = PIN_REQUEST
        )
    }
}
