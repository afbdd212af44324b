/*
 * Maps feed text to a cycling route classification.
 */
package ag.sportradar.sdk.sports.model.cycling

enum class CyclingRaceClassification {
    Flat,
    MediumMountain,
    HighMountain,
    IndividualTimeTrial,
    TeamTimeTrial,
    NoClassification;

    companion object {
        /**
         * Matching ignores case but needs exact spacing: "High Mountain" gives HighMountain, while
         * null or any unknown text gives NoClassification.
         */
        fun mapToClassification(value: String?) = when (value?.lowercase()) {
            "flat" -> Flat
            "medium mountain" -> MediumMountain
            "high mountain" -> HighMountain
            "individual time trial" -> IndividualTimeTrial
            "team time trial" -> TeamTimeTrial
            "no classification" -> NoClassification
            else -> NoClassification
        }
    }
}
