/*
 * A zero-argument function that returns a fixed integer chosen by classId: the shared INSTANCE
 * (classId 0) gives 28, while INSTANCE2, or any other id, gives 32.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

class RecommendationTitleLambda(private val classId: Int) : Function0<Any> {
    companion object {
        @JvmField
        val INSTANCE = RecommendationTitleLambda(0)

        @JvmField
        val INSTANCE2 = RecommendationTitleLambda(1)
    }

    override fun invoke(): Any {
        return when(classId) {
            0 -> 28
            else -> 32
        }
    }
}
