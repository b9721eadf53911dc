package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.work.impl.Api21Impl;

import be.pellatix.lfvp.common.SnackbarPresenter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.privacy.dpg.DpgPg$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.databinding.SearchLandscapeTeaserItemBinding;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda2;
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem;
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState$Landscape;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function1;

import net.openid.appauth.TokenResponse$Builder;

/**
 * A grid row of four landscape teaser slots. Each slot has its own click callback, and all four
 * share one accessibility-focus callback.
 */
public final class GridRowViewHolder extends RecyclerView$ViewHolder {
    public final SynchronizedLazyImpl firstTeaser$delegate;
    public final SynchronizedLazyImpl fourthTeaser$delegate;
    public final SynchronizedLazyImpl secondTeaser$delegate;
    public final SynchronizedLazyImpl thirdTeaser$delegate;

    public GridRowViewHolder(TokenResponse$Builder view, SearchAdapter$$ExternalSyntheticLambda2 onFirstTeaserClicked,
            SearchAdapter$$ExternalSyntheticLambda2 onSecondTeaserClicked,
            SearchAdapter$$ExternalSyntheticLambda2 onThirdTeaserClicked,
            SearchAdapter$$ExternalSyntheticLambda2 onFourthTeaserClicked,
            SearchAdapter$$ExternalSyntheticLambda0 onTeaserAccessibilityFocused) {
        super((ConstraintLayout) view.mAccessToken);
        // The lazies are read at once by the addListeners calls below, so all four teaser bindings
        // are created while the holder is being built.
        this.firstTeaser$delegate = LazyKt__LazyJVMKt.lazy(new GridRowViewHolder$$ExternalSyntheticLambda0(view, 0));
        this.secondTeaser$delegate = LazyKt__LazyJVMKt.lazy(new GridRowViewHolder$$ExternalSyntheticLambda0(view, 1));
        this.thirdTeaser$delegate = LazyKt__LazyJVMKt.lazy(new GridRowViewHolder$$ExternalSyntheticLambda0(view, 2));
        this.fourthTeaser$delegate = LazyKt__LazyJVMKt.lazy(new GridRowViewHolder$$ExternalSyntheticLambda0(view, 3));
        addListeners((SearchLandscapeTeaserItemBinding) this.firstTeaser$delegate.getValue(), onFirstTeaserClicked, onTeaserAccessibilityFocused);
        addListeners((SearchLandscapeTeaserItemBinding) this.secondTeaser$delegate.getValue(), onSecondTeaserClicked, onTeaserAccessibilityFocused);
        addListeners((SearchLandscapeTeaserItemBinding) this.thirdTeaser$delegate.getValue(), onThirdTeaserClicked, onTeaserAccessibilityFocused);
        addListeners((SearchLandscapeTeaserItemBinding) this.fourthTeaser$delegate.getValue(), onFourthTeaserClicked, onTeaserAccessibilityFocused);
    }

    /**
     * A null teaser leaves whatever a reused view showed before. Visibility and focusability are
     * still applied on every bind.
     */
    public static void bind(SearchLandscapeTeaserItemBinding searchLandscapeTeaserItemBinding, GridRowItem gridRowItem) {
        SearchTeaserViewState$Landscape teaser = gridRowItem.teaser;
        if (teaser != null) {
            searchLandscapeTeaserItemBinding.teaser.bindTeaser(teaser.toUITeaser());
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. An invisible slot keeps its layout space,
        // unlike GONE.
        searchLandscapeTeaserItemBinding.rootView.setVisibility(gridRowItem.isInvisible ? 4 : 0);
        searchLandscapeTeaserItemBinding.rootView.setFocusable(gridRowItem.isFocusable);
    }

    /**
     * Replaces any earlier click and accessibility-focus listeners on the slot root. The
     * constructor calls it exactly once per slot.
     */
    public final void addListeners(SearchLandscapeTeaserItemBinding searchLandscapeTeaserItemBinding, Function1 onClick,
            SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocused) {
        Api21Impl.setOnAccessibilityFocusedListener(searchLandscapeTeaserItemBinding.rootView, new DpgPg$$ExternalSyntheticLambda0(onAccessibilityFocused, 24));
        SnackbarPresenter$$ExternalSyntheticLambda0 clickListener = new SnackbarPresenter$$ExternalSyntheticLambda0(5, this, onClick);
        searchLandscapeTeaserItemBinding.rootView.setOnClickListener(clickListener);
    }
}
