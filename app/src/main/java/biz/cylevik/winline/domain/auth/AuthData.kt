/*
 * Carries a login, password and AuthType, and converts them to bytes and back, and to and from an
 * Android Parcel. toByteArray writes two strings and then the type's int code, and fromByteArray
 * reads them back in that order, so the two must change together. writeToParcel and the Parcel
 * constructor share their own field order in the same way.
 */
package biz.cylevik.winline.domain.auth

import android.os.Parcel
import android.os.Parcelable
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.ByteArraySerializer

data class AuthData(val login:String, val password: String, val authType: AuthType) :Parcelable {
    /**
     * Stores the type's int code rather than the enum's ordinal or name, so reading it back goes
     * through AuthType.parse.
     */
    fun toByteArray(): ByteArray {
        return ByteArraySerializer()
            .addString(login)
            .addString(password)
            .addInt(authType.type)
            .toByteArray()
    }

    companion object CREATOR : Parcelable.Creator<AuthData> {
        /**
         * These codes match the type values of LOGIN, PHONE and EMAIL in AuthType.
         */
        const val TYPE_LOGIN = 1
        const val TYPE_PHONE = 2
        const val TYPE_EMAIL = 3

        fun fromByteArray(byteArray: ByteArray):AuthData{
            val buffer = ByteArraySerializer.createByteBuffer(byteArray)!!
            val userId = buffer.string()
            val sign = buffer.string()
            // Older serialized data has no auth type and defaults to phone
            val type = if (buffer.hasRemaining()) AuthType.parse(buffer.int) else AuthType.PHONE
            return AuthData(userId, sign, type)
        }

        override fun createFromParcel(parcel: Parcel)= AuthData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AuthData?>(size)
    }

    /**
     * Reads fields in writeToParcel's order. An unknown type code falls back to PHONE through
     * AuthType.parse.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, AuthType.parse(parcel.readInt()))

    override fun toString() = "$login, $password, $authType"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeInt(authType.type)
    }

    override fun describeContents()= 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthData) return false

        if (login != other.login) return false
        if (password != other.password) return false
        if (authType != other.authType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = login.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + authType.hashCode()
        return result
    }
}
