/*
 * Immutable value holding an id, a title and a list of teasers. Equality, hashing and text output
 * are all built from those three fields.
 */
package be.pellatix.lfvp.collection.domain;

import java.util.List;

public final class Collection {
    public final String id;
    public final String title;
    public final List<CollectionTeaser> teasers;

    public Collection(String id, String title, List<CollectionTeaser> teasers) {
        this.id = id;
        this.title = title;
        this.teasers = teasers;
    }

    @Override
    public final boolean equals(Object other) {
        // Each field is compared with its own equals, so all three must be non-null for this to
        // return normally.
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
        // Hashes combine as (id * 31 + title) * 31 + teasers, using the same fields that equals
        // compares, so equal collections hash alike.
        return this.teasers.hashCode() + (this.id.hashCode() * 31 + this.title.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Collection(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", teasers=");
        sb.append(this.teasers);
        sb.append(")");
        return sb.toString();
    }
}
