package be.pellatix.vtmgo

// classId 0 reports whether the kids zone is enabled, any other whether the user is signed in.
class VtmGoStateProvider(
    private val graph: VtmGoDependencyGraph,
    private val classId: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when(classId) {
            0 -> {
                // A missing key reads as false, so the kids zone stays off until true is stored.
                graph.sharedPrefs.getBoolean(
                    "kidszoneenabled",
                    false,
                )
            }
            else -> {
                graph.authManager.isUserAuthenticated()
            }
        }
    }
}
