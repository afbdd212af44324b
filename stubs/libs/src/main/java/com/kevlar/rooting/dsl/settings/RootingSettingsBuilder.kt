// Stand-in for Kevlar rooting (io.github.kevlar-kt:rooting), which the registry doesn't serve:
// the DSL that picks the checks.
package com.kevlar.rooting.dsl.settings

enum class RootingTarget { ROOT, BUSYBOX, MAGISK, XPOSED }

enum class RootingStatus { TEST_KEYS, EMULATOR, SELINUX }

class RootingSettings(
    val targets: List<RootingTarget>,
    val status: List<RootingStatus>,
    val allowRootCheck: Boolean,
)

class RootingSettingsBuilder {
    private val targets = LinkedHashSet<RootingTarget>()
    private val status = LinkedHashSet<RootingStatus>()
    private var allowRootCheck = false

    fun targets(block: TargetsBuilder.() -> Unit) {
        targets += TargetsBuilder().apply(block).chosen
    }

    fun status(block: StatusBuilder.() -> Unit) {
        status += StatusBuilder().apply(block).chosen
    }

    /** Lets the root target also search every PATH directory for su, not only the usual places. */
    fun allowRootCheck() {
        allowRootCheck = true
    }

    fun build() = RootingSettings(targets.toList(), status.toList(), allowRootCheck)
}

class TargetsBuilder {
    internal val chosen = LinkedHashSet<RootingTarget>()

    fun root() { chosen += RootingTarget.ROOT }
    fun busybox() { chosen += RootingTarget.BUSYBOX }
    fun magisk() { chosen += RootingTarget.MAGISK }
    fun xposed() { chosen += RootingTarget.XPOSED }
}

class StatusBuilder {
    internal val chosen = LinkedHashSet<RootingStatus>()

    fun testKeys() { chosen += RootingStatus.TEST_KEYS }
    fun emulator() { chosen += RootingStatus.EMULATOR }
    fun selinux() { chosen += RootingStatus.SELINUX }
}
