package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.cashback.CashbackAccrualResponse
import biz.cylevik.winline.data.network.responses.cashback.CashbackDataResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.domain.auth.verify.VerifyStatus
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.removeEsc
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.nio.ByteBuffer
import java.time.LocalDateTime

// Парсинг ответа сервера профиля, полей связанных с профилем
class ProfileStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("12 step start")
        // A fresh response is built for each parse, so fields that are not read keep the defaults
        // of ProfileResponse.
        val profileResponse = ProfileResponse()

        // если пришёл пустой буфер
        if (!byteBuffer.hasRemaining()) {
            // An empty buffer gets its own status, separate from a read failure, and is sent
            // without trying any reads.
            profileResponse.status = ProfileResponse.Status.ErrorParserIsEmpty.value
            rxBus.send(profileResponse)
            return
        }

        var logFavoriteNationalTeam = "Изменения любимой сборной:\n"
        try {
            // 1Б Всегда приходит статус - ошибки, вериф. не требуется и тд
            profileResponse.status = byte_(byteBuffer)
            LogsUtils.log("12 step start, status=${profileResponse.status}")

            if (profileResponse.isSuccess) {  // если вход выполнен
                // Далее парсим данные профиля

                profileResponse.digitLogin = string(byteBuffer)   //Строка логин
                profileResponse.lastName = string(byteBuffer)   //Строка фамилия
                profileResponse.name = string(byteBuffer)  //Строка имя
                profileResponse.patronymic = string(byteBuffer)   //Строка отчество
                profileResponse.email = string(byteBuffer)   //Строка email
                profileResponse.currencyId = byte_(byteBuffer)   //1Б Идентификатор валюты

                profileResponse.bonus24StartedAt = byteBuffer.int     //4Б начало бонуса 24
                profileResponse.minBetSum = byteBuffer.int     //4Б минимальная сумма ставки
                profileResponse.minKoefExpress =
                    byteBuffer.double     //8Б экспресс с минимальным коэффициентом
                profileResponse.bonusExpress = string(byteBuffer)   //Строка бонусный экспресс
                profileResponse.loyaltyHistory = string(byteBuffer) //Строка истории
                profileResponse.idSession = string(byteBuffer)      //Строка идентификатор сессии

                // The 4-byte value is read as unsigned, so 0xFFFFFFFF gives 4294967295 and not -1.
                val maxRepaymentTemp: Long = byteBuffer.int.toUnsignedLong()       //4Б максимальное выплата

                val paymentLimitCurrency = byte_(byteBuffer)    //1Б валюта лимита на снятие
                // A limit currency of 1 means the value is taken as whole units; any other value
                // is in hundredths. For example, 150000 becomes 1500.0.
                profileResponse.maxRepayment = if (paymentLimitCurrency.toInt() == 1) {
                    maxRepaymentTemp.toDouble()
                } else {
                    maxRepaymentTemp / 100.0    // перевод из копеек
                }

                // The transaction sum is optional and is read only when bytes remain. Every read
                // below it still expects its bytes, so a short buffer throws and ends as
                // ErrorParserRead.
                if (byteBuffer.hasRemaining()) profileResponse.transactionSum =
                    byteBuffer.double     //8Б сумма транзакции

                // This byte is not stored, but it must still be consumed so the cashback block
                // starts at the right offset.
                byte_(byteBuffer)  // 1Б пропускается

                profileResponse.cashbackDataResponse =
                    readCashBack(byteBuffer)  //Параметры сashback

                // Статус видеоверификации
                profileResponse.videoVerificationStatus = VideoVerificationStatus.parse(byte_(byteBuffer))

                profileResponse.isFreebetRevoked = byte_(byteBuffer).toInt() == 1	// 1Б Флаг "Изъят ли фрибет"

                profileResponse.token = string(byteBuffer)   //Строка токен
                profileResponse.scoring = byte_(byteBuffer)  //1Б Правила по скорингу
                LogsUtils.log("12 step scoring:" + profileResponse.scoring + " ")
                profileResponse.favoriteTeamId = byteBuffer.int   //4Б Идентификатор любимой команды
                // The name arrives with escape sequences, and removeEsc strips them before it is
                // stored.
                profileResponse.favoriteTeam = string(byteBuffer).removeEsc()	//k	ls	Строка с названием любимой комманды
                profileResponse.favouriteTeamSportId = byteBuffer.short.toUnsignedInt()	// 2Б идентификатор спорта любимой команды
                profileResponse.bytePartner = byte_(byteBuffer)	//1Б	Идентификатор партнера
                profileResponse.dateSelection = byteBuffer.int	//4Б	Время до которого не показывать уведомление об отборе

                // нацсборные и капча в отдельном try: при ошибке чтения возвращаемся назад и читаем только капчу
                val posBeforeNationalTeams = byteBuffer.position()
                try {

                    profileResponse.favoriteNationalTeamId =
                        byteBuffer.int.toUnsignedLong()	//4Б	Идентификатор любимой сборной

                    profileResponse.favoriteNationalTeamInGame =
                        byte_(byteBuffer) // 1Б	Признак выбывания любимой сборной
                    profileResponse.numberOfFavoriteNationalTeamChanges =
                        byte_(byteBuffer).toUnsignedInt() // 1Б Количество смен любимой сборной

                    // The count is read unsigned, so it runs from 0 to 255. Each entry is a string
                    // followed by a 2-byte sport id, and the names and sport ids lists stay
                    // index-aligned.
                    for (i in 0 until profileResponse.numberOfFavoriteNationalTeamChanges) {
                        val favoriteNationalTeamName = string(byteBuffer)
                        val spordIdOfSelectedNationalTeam = byteBuffer.short.toUnsignedInt() // 2Б идентификатор спорта
                        logFavoriteNationalTeam += "Строка имя любимой сборной - $favoriteNationalTeamName\n" +
                                "2Б идентификатор спорта - $spordIdOfSelectedNationalTeam\n"
                        profileResponse.favoriteNationalTeamNames.add(
                            favoriteNationalTeamName.removeEsc()
                        )
                        profileResponse.favoriteNationalTeamSportIds.add(
                            spordIdOfSelectedNationalTeam
                        )
                    }

                    profileResponse.captchaSession = string(byteBuffer)	// k	ls	Строка капча для сессии
                    profileResponse.captchaClient = string(byteBuffer)    		// k	bytes	Строка капча для клиента

                    profileResponse.freebetForVerification =
                        byte_(byteBuffer).toUnsignedInt() //1Б Сумма фрибета за верификацию
                } catch (e: Exception) {
                    // Rewinding to the saved position lets a response without the national-team
                    // block still be read; the same bytes are then taken as the two captcha
                    // strings. Fields set before the failure stay on the response.
                    byteBuffer.position(posBeforeNationalTeams)

                    // повторно читаем только капчу, ошибки игнорируем
                    try {
                        profileResponse.captchaSession = string(byteBuffer)	// k	ls	Строка капча для сессии
                        profileResponse.captchaClient = string(byteBuffer)    		// k	bytes	Строка капча для клиента
                    } catch (e: Exception) {}
                }

                // These reads sit outside the inner try. If the captcha fallback fails partway,
                // the buffer position is left wherever it stopped, and these bytes are read from
                // there.
                profileResponse.vipLevel =
                    byte_(byteBuffer).toUnsignedInt()  // 1Б уровень VIP пользователя

                profileResponse.vipDailyBonusData =
                    byte_(byteBuffer).toUnsignedInt()  // 1Б ежедневные данные о VIP-бонусах

                profileResponse.vipLevelsBonusCount =
                    byte_(byteBuffer).toUnsignedInt() // 1Б количество бонусов на VIP-уровнях

                profileResponse.registrationType = RegistrationType.parse(byte_(byteBuffer).toUnsignedInt())

                profileResponse.cohort = Cohort.parse(byte_(byteBuffer).toUnsignedInt())

                // The analytics user id is set only on a successful login, after every profile
                // field has been read without an exception.
                AnalyticsUtils.setAnalyticsUserId(profileResponse.digitLogin)

            } else if (profileResponse.needVerify) { // если требуется верификация
                profileResponse.verifyId = string(byteBuffer)	// k	ls	Строка идентификатор верификации
                profileResponse.verifyStatus =
                    VerifyStatus.parse(byte_(byteBuffer))    // Помещаем в модель статус верификации
            } else if (byteBuffer.hasRemaining()) {
                // Не удалось войти
                profileResponse.lastFourNumberPhone = string(byteBuffer)	// k	ls	Последние символы телефона
            }

        } catch (e: Exception) { // перехватим исключения (ошибка при чтении)
            profileResponse.status = ProfileResponse.Status.ErrorParserRead.value
        }

        // A response is sent exactly once on every path: the empty-buffer path returns early, and
        // every other path reaches here.
        rxBus.send(profileResponse)

        """
                12 step
                
                ДАННЫЕ ПРОФИЛЯ:
                1Б статус - ${profileResponse.status}
                Строка логин - ${profileResponse.digitLogin}
                Строка фамилия - ${profileResponse.lastName}
                Строка имя - ${profileResponse.name}
                Строка отчество - ${profileResponse.patronymic}
                Строка email - ${profileResponse.email}
                1Б идентификатор валюты - ${profileResponse.currencyId}
                1Б статус видеоверификации - ${profileResponse.videoVerificationStatus.valueName}
                4Б начало бонуса 24 - ${profileResponse.bonus24StartedAt}
                4Б минимальная сумма ставки - ${profileResponse.minBetSum}
                8Б экспресс с минимальным коэффициентом - ${profileResponse.minKoefExpress}
                4Б максимальное выплата - ${profileResponse.maxRepayment}
                8Б сумма транзакции - ${profileResponse.transactionSum}
                Строка бонусный экспресс - ${profileResponse.bonusExpress}
                Строка истории - ${profileResponse.loyaltyHistory}
                Строка идентификатор сессии - ${if (profileResponse.idSession.isNullOrEmpty()) "" else "***"}
                
                КЭШ-БЭК:
                1Б процент кэш-бэка - ${profileResponse.cashbackDataResponse.cashbackPercent}
                1Б минимальная ставка для получения кэшбэка - ${profileResponse.cashbackDataResponse.minBetForCashback}
                1Б минимальный депозит для получения кэшбэка - ${profileResponse.cashbackDataResponse.minDepositForCashback}
                2Б дата до возврата наличных - ${profileResponse.cashbackDataResponse.cashbackDateTill}
                2Б начисленные кэшбэки - ${profileResponse.cashbackDataResponse.cashbackAccurals}
                4Б минимальный процент - ${profileResponse.cashbackDataResponse.minPercent}
                2Б максимальный процент - ${profileResponse.cashbackDataResponse.maxPercent}
                
                ДАННЫЕ ВИП-ПРОФИЛЯ:
                1Б вип уровень пользователя - ${profileResponse.vipLevel}
                1Б ежедневные данные о vip-бонусах - ${profileResponse.vipDailyBonusData}
                1Б количество бонусов на vip-уровнях - ${profileResponse.vipLevelsBonusCount}
                1Б тип регистрации - ${profileResponse.registrationType.typeName}
                1Б когорта пользователя - ${profileResponse.cohort.typeName}
                
                НАЦИОНАЛЬНЫЕ СБОРНЫЕ:
                4Б идентификатор любимой сборной - ${profileResponse.favoriteNationalTeamId}
                1Б признак вылетела сборная или нет - ${profileResponse.favoriteNationalTeamInGame}
                1Б число смен любимой сборной - ${profileResponse.numberOfFavoriteNationalTeamChanges}
    
                $logFavoriteNationalTeam
    
                Строка капча для сессии - ${profileResponse.captchaSession}
                Строка капча для клиента - ${profileResponse.captchaClient}
                1Б фрибет за верификацию - ${profileResponse.freebetForVerification}
                
                ВЕРИФИКАЦИЯ:
                Строка идентификатор верификации - ${profileResponse.verifyId}
                Строка статус верификации - ${profileResponse.verifyStatus.typeValue}
                
                """.trimIndent().apply { LogsUtils.log(this) }
        LogsUtils.log("12 step end")

        // This log passes only the status summary and login to the login log keys. The session id
        // is left out here and is masked in the detailed log above.
        LogsUtils.logResponse(
            "12 step\nisSuccess: ${profileResponse.isSuccess}\n" +
                    "login: ${profileResponse.digitLogin}\n" +
                    "status: ${profileResponse.status}\n" +
                    "verifyStatus: ${profileResponse.verifyStatus}",
            Consts.LogsInAndOut.loginsKeys,
            ""
        )
    }

    // section кэш-бэк
    private fun readCashBack(byteBuffer: ByteBuffer): CashbackDataResponse {
        // Field order is fixed by the wire format. The three percent bytes come before the two
        // shorts.
        val cashbackPercent = byte_(byteBuffer)
        val minPercent = byte_(byteBuffer)
        val maxPercent = byte_(byteBuffer)
        // The shorts are signed, and multiplying by 100 converts them to the same scale as the
        // other sums. For example, 25 becomes 2500, while a raw value of 0xFFFF becomes -100.
        val minBetForCashback = byteBuffer.short.toInt() * 100
        val minDepositForCashback = byteBuffer.short.toInt() * 100
        val cashbackDateTillSeconds = byteBuffer.int
        // These 2 bytes must be skipped to keep the following fields aligned.
        byteBuffer.short  // 2Б не используются
        // The count is a signed byte, so a value of 128 or more arrives negative, and the loop
        // below then runs zero times.
        val accurualsCount = byte_(byteBuffer)

        // Начисленные кэшбеки
        val cashbackAccurals = parseCashBackAccruals(byteBuffer, accurualsCount)


        return CashbackDataResponse(
            cashbackPercent,
            minBetForCashback,
            minDepositForCashback,
            cashbackDateTill = DateTimeController.parseLocal(cashbackDateTillSeconds),
            cashbackAccurals = cashbackAccurals,
            minPercent,
            maxPercent
        )
    }

    private fun parseCashBackAccruals(
        byteBuffer: ByteBuffer,
        callCount: Byte
    ): List<CashbackAccrualResponse> {

        // A list is always returned, and it is empty when the count is zero or negative.
        val accurals = mutableListOf<CashbackAccrualResponse>()

        (1..callCount).forEach { _ -> // n раз (общее количество начисленных кэшбеков)

            // читаем, только если в буфере остались данные
            if (byteBuffer.hasRemaining()) {
                val reward = CashbackAccrualResponse(
                    date = DateTimeController.parseLocal(byteBuffer.int),     // когда начислена сумма, 4Б
                    percent = byte_(byteBuffer),         // коэффициент, 1Б
                    sum = byteBuffer.int       // начисленная сумма, 4Б
                )
                accurals.add(reward)
            }
        }

        return accurals
    }

    // для теста
    private fun parseCashBackAccrualsTest(): List<CashbackAccrualResponse> {
        val rewards = mutableListOf<CashbackAccrualResponse>()

        val now = LocalDateTime.now()
        rewards.add(CashbackAccrualResponse(
            now.plusDays(1L), 5, 500
        ))
        rewards.add(CashbackAccrualResponse(
            now.plusDays(2L), 5, 500
        ))
        rewards.add(CashbackAccrualResponse(
            now.plusDays(3L), 5, 500
        ))

        return rewards
    }

    companion object {
        // ! Внимание Номер шага обязательно должен быть равен тому же который пришел с сервера
        // вне зависимости удачно или неудачно прош логин или регист
        const val stepId = 12
    }

    override fun getStepId() = stepId

}
