/*
 * Outline provider that clips a captured view to a rounded rectangle of that view's current size.
 * The classId picks the variant: 0 casts the view to AppCompatTextView and halves the radius, and
 * any other value uses the radius as given.
 */
package be.pellatix.lfvp.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatTextView;

public final class ContextExtKt$outLine$1 extends ViewOutlineProvider {
    public final int $r8$classId;
    public final View $this_outLine;
    public final float $radius;

    public ContextExtKt$outLine$1(View view, float radius, int classId) {
        super();
        this.$r8$classId = classId;
        this.$this_outLine = view;
        this.$radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Example: a radius of 16 gives corners of 8 for classId 0 and corners of 16 for every
        // other id.
        switch (this.$r8$classId) {
            case 0: {
                // Text view variant: rounded with half of the given radius
                View textView = (AppCompatTextView) this.$this_outLine;
                // With a null outline there is nothing to fill in, so the method returns with no
                // effect.
                if (outline != null) {
                    outline.setRoundRect(0, 0, textView.getWidth(), textView.getHeight(), this.$radius / 2);
                }
                return;
            }
            default:
                if (outline != null) {
                    // Width and height come from the captured view, not from the view argument the
                    // framework passes in.
                    View target = this.$this_outLine;
                    outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), this.$radius);
                }
                return;
        }
    }
}
