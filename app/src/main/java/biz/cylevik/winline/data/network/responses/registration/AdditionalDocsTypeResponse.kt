/*
 * Holds a parsed reply made of a success flag and a list of additional document types.
 */
package biz.cylevik.winline.data.network.responses.registration

import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType

class AdditionalDocsTypeResponse(
        val isSuccess: Boolean,
        val docs: List<AdditionalDocsType>)
