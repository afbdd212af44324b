package tech.galvatix.player.pub.model

import androidx.annotation.IntDef

/**
 * Quality levels: 0 is the automatic choice, 1 to 8 are fixed levels from lowest to highest.
 */
@IntDef(
    QualityType.AUTO, QualityType.Q_1, QualityType.Q_2, QualityType.Q_3, QualityType.Q_4,
    QualityType.Q_5, QualityType.Q_6, QualityType.Q_7, QualityType.Q_8
)
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY,
    AnnotationTarget.TYPE, AnnotationTarget.LOCAL_VARIABLE
)
annotation class QualityType {
    companion object {
        const val AUTO = 0
        const val Q_1 = 1
        const val Q_2 = 2
        const val Q_3 = 3
        const val Q_4 = 4
        const val Q_5 = 5
        const val Q_6 = 6
        const val Q_7 = 7
        const val Q_8 = 8
    }
}
