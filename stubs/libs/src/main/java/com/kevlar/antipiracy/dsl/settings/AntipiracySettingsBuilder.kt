// Stand-in for Kevlar antipiracy (io.github.kevlar-kt:antipiracy), which the registry doesn't serve:
// the DSL that picks the software categories to scan for.
package com.kevlar.antipiracy.dsl.settings

enum class SoftwareCategory { PIRATE, STORE }

class AntipiracySettingsBuilder {
    private val categories = LinkedHashSet<SoftwareCategory>()

    fun scan(block: ScanBuilder.() -> Unit) {
        categories += ScanBuilder().apply(block).chosen
    }

    fun build(): Set<SoftwareCategory> = categories.toSet()
}

class ScanBuilder {
    internal val chosen = LinkedHashSet<SoftwareCategory>()

    /** Patchers and cheat tools (Lucky Patcher, Freedom...). */
    fun pirate() { chosen += SoftwareCategory.PIRATE }

    /** Third-party stores that hand out paid apps (Aptoide, BlackMart...). */
    fun store() { chosen += SoftwareCategory.STORE }
}
