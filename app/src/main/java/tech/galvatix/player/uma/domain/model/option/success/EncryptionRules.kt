/*
 * Holds four strings for one value of the extended_balancer map. Unlike most models here, they are
 * non-null and lack @Expose.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.SerializedName

class EncryptionRules(
    @SerializedName("license_url")
    val licenseUrl: String,

    @SerializedName("encrypt_type")
    val encryptType: String,

    @SerializedName("stream_type")
    val streamType: String,

    @SerializedName("balancer_url")
    val balancerUrl: String
)
