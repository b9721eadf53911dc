package be.pellatix.lfvp.collection.domain;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

import java.util.ArrayList;

import kotlin.text.UStringsKt$$ExternalSyntheticBackport0;

/**
 * Value type: two collections are equal only when id, title and teasers all match, with the
 * teasers in the same order.
 */
public final class Collection {
    public final String id;
    public final String title;
    public final ArrayList teasers;

    public Collection(String id, String title, ArrayList teasers) {
        this.id = id;
        this.title = title;
        this.teasers = teasers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Collection)) return false;
        Collection collection = (Collection) other;
        if (!this.id.equals(collection.id)) return false;
        if (!this.title.equals(collection.title)) return false;
        if (!this.teasers.equals(collection.teasers)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal collections hash alike; a
        // null id or title throws here.
        return this.teasers.hashCode() + Anchor$$ExternalSyntheticOutline0.m(this.id.hashCode() * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Collection(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", teasers=");
        return UStringsKt$$ExternalSyntheticBackport0.m(sb, this.teasers, ")");
    }
}
