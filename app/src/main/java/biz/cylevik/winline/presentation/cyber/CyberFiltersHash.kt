package biz.cylevik.winline.presentation.cyber

import biz.cylevik.winline.data.network.responses.cyber.CyberFilter

/**
 * The cyber screen's country filters as loaded by CyberRepository. The list is mutable because the
 * screen appends filters that arrive later.
 */
class CyberFiltersHash(val cyberFilters: MutableList<CyberFilter>)
