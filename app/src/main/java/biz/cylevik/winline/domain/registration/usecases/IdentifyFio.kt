package biz.cylevik.winline.domain.registration.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway

import io.reactivex.Completable

class IdentifyFio(
    private val registrationGateway: RegistrationNetworkGateway,
) : CompletableUseCase<IdentifyFio.Params>() {
    /**
     * Subclasses of IllegalStateException, so callers can catch the sealed parent or match each
     * result code.
     */
    sealed class Exception : IllegalStateException() {
        class TryLater : Exception()
        class NotAllFieldsFilled : Exception()
        class WrongStatus : Exception()
        class ClientExist : Exception()
    }

    /**
     * Any status other than 0 becomes an error, so the Completable completes only on success.
     */
    override fun execute(params: Params): Completable {
        return registrationGateway.identifyFio(params.lastName, params.firstName, params.patronymic)
            .map {
                /*
                 -1	Внутренняя ошибка сервиса
                 0	Идентификация прошла успешно
                 2	Попробуйте чуть позже. Сервис запущен в тестовом режиме.
                 1	Попробуйте чуть позже. Сервис временно недоступен.
                 3	Не все поля заполнены
                 4	Неверный статус клиента
                 5	Такой пользователь уже существует
                * */
                when (it) {
                    0 -> {}
                    // Codes 1 and 2 both mean "try a bit later", so they share one exception.
                    1, 2 -> throw Exception.TryLater()
                    3 -> throw Exception.NotAllFieldsFilled()
                    4 -> throw Exception.WrongStatus()
                    5 -> throw Exception.ClientExist()
                    else -> throw Exception.TryLater()
                }

            }
            .toCompletable()

    }

    class Params(
        val lastName: String,
        val firstName: String,
        val patronymic: String,
    )
}
