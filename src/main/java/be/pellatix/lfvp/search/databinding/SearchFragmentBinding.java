/*
 * Keeps an inflated screen's root and one required child view so callers do not repeat lookups.
 * There are two factories, one for the search layout and one for the catalog explore layout, and
 * they tag the instance with $r8$classId 0 or 1. Each inflates without attaching to the parent and
 * throws NullPointerException naming the resource when the required child id is missing.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import be.pellatix.lfvp.search.R$id;
import be.pellatix.lfvp.search.R$layout;

public final class SearchFragmentBinding {
    public final int $r8$classId;
    public final View rootView;
    public final View searchFragmentRcv;
    public final View searchFragmentRoot;

    public SearchFragmentBinding(View rootView, View searchFragmentRcv, View searchFragmentRoot, int classId) {
        this.$r8$classId = classId;
        this.rootView = rootView;
        this.searchFragmentRcv = searchFragmentRcv;
        this.searchFragmentRoot = searchFragmentRoot;
    }

    public static SearchFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R$layout.search_fragment, viewGroup, false);
        int id = R$id.search_fragment_rcv;
        View findChildViewById = ViewBindings.findChildViewById(inflate, id);
        if (findChildViewById != null) {
            // For the search layout, the found child goes into searchFragmentRcv, and the inflated
            // root fills both rootView and searchFragmentRoot.
            return new SearchFragmentBinding(inflate, findChildViewById, inflate, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static SearchFragmentBinding inflateExploreFragment(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(be.pellatix.lfvp.catalog.R$layout.explore_fragment, viewGroup, false);
        int id = be.pellatix.lfvp.catalog.R$id.rcv_explore;
        View findChildViewById = ViewBindings.findChildViewById(inflate, id);
        if (findChildViewById != null) {
            // The explore layout swaps these: searchFragmentRcv gets the inflated root and
            // searchFragmentRoot gets the found child, so read the fields according to which
            // factory built the instance.
            return new SearchFragmentBinding(inflate, inflate, findChildViewById, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final View getRoot() {
        // Both branches return rootView, so the result does not depend on the class id.
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
