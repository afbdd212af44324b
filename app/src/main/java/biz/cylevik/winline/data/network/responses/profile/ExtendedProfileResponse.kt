/*
 * Holds extended profile data from a response, with every scalar field defaulting to -1 or an
 * empty string until it is set. It also holds a list of DocumentRequestResponse entries.
 */
package biz.cylevik.winline.data.network.responses.profile

class ExtendedProfileResponse {
    var isFullResponse = false

    var state: Byte = -1
    var lastName = ""
    var firstName = ""
    var surname = ""
    var birthDay: Short = -1
    var birthMonth: Short = -1
    var birthYear: Short = -1
    var country = ""
    var city = ""
    var zipCode = ""
    var region = ""
    var address = ""
    var phone = ""
    var email = ""
    var nickname = ""
    var pinCode = ""
    var favoriteTeamId = -1
    var currencyId = -1
    var noSMS: Byte = -1
    var noEmail: Byte = -1
    var callNow: Byte = -1
    var stateLimit: Byte = -1

    var registeredAt = -1

    var birthPlace = ""
    var inn = ""
    var snils = ""
    var addressCopy = ""

    var skypeCallAt = -1

    var documentsCount = -1

    var hasDocsRequest: Byte = -1

    var requestText = ""

    /**
     * Starts as an empty ArrayList rather than null, so it can be iterated before anything is
     * added.
     */
    var documentRequests: MutableList<DocumentRequestResponse> = ArrayList()

    /**
     * Prints only a subset of fields; nickname, pinCode, inn and documentRequests, for example,
     * are left out.
     */
    override fun toString(): String = "state = ${this.state}, lastName = ${this.lastName}, firstName = ${this.firstName}, birthDay = ${this.birthDay}, birthMonth = ${this.birthMonth}, birthYear = ${this.birthYear}, address = ${this.address}, email = ${this.email}, phone = ${this.phone}, snils = ${this.snils}, hasDocsRequest = ${this.hasDocsRequest}, country = ${this.country}"
}
