/*
 * Click listener built from a callback, an episode view holder and a variant number. onClick reads
 * the holder's binding adapter position when the click happens, not when the listener is created,
 * so the position stays correct after items move.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class EpisodeItemViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Variant 0 tolerates a null callback, and every other value, including any above 2, takes an
     * invoking path.
     */
    public final int $r8$classId;
    public final Function1 f$0;
    public final EpisodeItemWithDescriptionViewHolder f$1;

    // Passes the clicked item's position to the callback; only the first variant allows a missing callback.
    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                Function1 function1 = this.f$0;
                if (function1 != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the holder is no longer
                    // bound, and the callback receives it unchanged.
                    function1.invoke(this.f$1.getBindingAdapterPosition());
                    return;
                }
                return;
            case 1:
                // For this variant and the ones below, callers must pass a non-null callback.
                f$0.invoke(f$1.getBindingAdapterPosition());
                return;
            case 2:
                f$0.invoke(f$1.getBindingAdapterPosition());
                return;
            default:
                f$0.invoke(f$1.getBindingAdapterPosition());
                return;
        }
    }

    public EpisodeItemViewHolder$$ExternalSyntheticLambda0(Function1 function1, EpisodeItemWithDescriptionViewHolder episodeItemWithDescriptionViewHolder, int classId) {
        this.$r8$classId = classId;
        this.f$0 = function1;
        this.f$1 = episodeItemWithDescriptionViewHolder;
    }
}
