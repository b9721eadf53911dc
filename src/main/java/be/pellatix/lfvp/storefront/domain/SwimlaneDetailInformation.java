/*
 * Pairs a swimlane title with its list of teasers, and compares, hashes and prints by both fields.
 * The list is held and returned as passed in. Changes made to it by the caller or through
 * getTeasers therefore also change this object's equality and hash.
 */
package be.pellatix.lfvp.storefront.domain;

import java.util.ArrayList;
import java.util.List;

public final class SwimlaneDetailInformation {
    public final ArrayList teasers;
    public final String title;

    public SwimlaneDetailInformation(String title, ArrayList teasers) {
        this.title = title;
        this.teasers = teasers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwimlaneDetailInformation)) {
            return false;
        }
        SwimlaneDetailInformation swimlaneDetailInformation = (SwimlaneDetailInformation) obj;
        return this.title.equals(swimlaneDetailInformation.title) && this.teasers.equals(swimlaneDetailInformation.teasers);
    }

    public final List getTeasers() {
        return this.teasers;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Title hash times 31 plus list hash; for example, title hash 2 and list hash 5 give 67. A
        // null title or teasers would throw here and in equals.
        return this.teasers.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SwimlaneDetailInformation(title=").append(this.title).append(", teasers=").append(this.teasers).append(")").toString();
    }
}
