package be.pellatix.lfvp.libs.videoplayerview.domain

class Marker {
    /**
     * Marker kinds; EndCredits is the only kind besides Default.
     */
    enum class Type {
        EndCredits,
        Default,
    }
}
