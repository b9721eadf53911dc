/*
 * View holder for a grid row of four landscape teasers. The constructor takes the four teaser
 * bindings from the row binding and attaches to each one its own click callback and a shared
 * accessibility focus callback. The static bind then fills one teaser slot from a GridRowItem. A
 * click reports the holder's adapter position, so which callback fires, not its argument, tells
 * which of the four teasers was tapped.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.search.databinding.SearchLandscapeTeaserItemBinding;
import be.pellatix.lfvp.search.databinding.SearchRowGridItemBinding;
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem;
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GridRowViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<SearchLandscapeTeaserItemBinding> firstTeaser$delegate;
    public final Lazy<SearchLandscapeTeaserItemBinding> fourthTeaser$delegate;
    public final Lazy<SearchLandscapeTeaserItemBinding> secondTeaser$delegate;
    public final Lazy<SearchLandscapeTeaserItemBinding> thirdTeaser$delegate;

    public GridRowViewHolder(SearchRowGridItemBinding view, Function1<Integer, Unit> onFirstTeaserClicked,
            Function1<Integer, Unit> onSecondTeaserClicked,
            Function1<Integer, Unit> onThirdTeaserClicked,
            Function1<Integer, Unit> onFourthTeaserClicked,
            Function0<Unit> onTeaserAccessibilityFocused) {
        super(view.getRoot());
        // These lazies only capture the binding's fields; the getValue calls below resolve all
        // four during construction.
        this.firstTeaser$delegate = LazyKt.lazy(() -> view.firstTeaser);
        this.secondTeaser$delegate = LazyKt.lazy(() -> view.secondTeaser);
        this.thirdTeaser$delegate = LazyKt.lazy(() -> view.thirdTeaser);
        this.fourthTeaser$delegate = LazyKt.lazy(() -> view.fourthTeaser);
        addListeners(this.firstTeaser$delegate.getValue(), onFirstTeaserClicked, onTeaserAccessibilityFocused);
        addListeners(this.secondTeaser$delegate.getValue(), onSecondTeaserClicked, onTeaserAccessibilityFocused);
        addListeners(this.thirdTeaser$delegate.getValue(), onThirdTeaserClicked, onTeaserAccessibilityFocused);
        addListeners(this.fourthTeaser$delegate.getValue(), onFourthTeaserClicked, onTeaserAccessibilityFocused);
    }

    public static void bind(SearchLandscapeTeaserItemBinding searchLandscapeTeaserItemBinding, GridRowItem gridRowItem) {
        SearchTeaserViewState.Landscape teaser = gridRowItem.getTeaser();
        // A null teaser skips bindTeaser, so only the visibility and focus steps below run for
        // that slot.
        if (teaser != null) {
            searchLandscapeTeaserItemBinding.teaser.bindTeaser(teaser.toUITeaser());
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden slot still takes its space in the
        // grid and the row stays aligned.
        searchLandscapeTeaserItemBinding.getRoot().setVisibility(gridRowItem.isInvisible() ? 4 : 0);
        searchLandscapeTeaserItemBinding.getRoot().setFocusable(gridRowItem.isFocusable());
    }

    public final void addListeners(SearchLandscapeTeaserItemBinding searchLandscapeTeaserItemBinding, Function1<Integer, Unit> onClick,
            Function0<Unit> onAccessibilityFocused) {
        AccessibilityFocus.setOnAccessibilityFocusedListener(searchLandscapeTeaserItemBinding.getRoot(), onAccessibilityFocused);
        // The position is read when the click happens, not when the listener is set, so it follows
        // the holder after the list shifts.
        searchLandscapeTeaserItemBinding.getRoot().setOnClickListener(view -> onClick.invoke(getBindingAdapterPosition()));
    }
}
