package biz.cylevik.winline.data.freebet

import androidx.collection.ArrayMap

import com.google.gson.reflect.TypeToken

/**
 * Специальный класс для корреткного парсинга json с помощью Gson
 */
class FreeBetRepositorySetFreeBetRevokedPopupIsShownLambdaInlinedFromJsonClosure6x1 : TypeToken<ArrayMap<String, Boolean>>()
