/*
 * Groups the four ints a download button uses, one per download state, in a value class. Its
 * equals, hashCode and toString each cover all four fields, so two buttons with the same values
 * are interchangeable as map keys.
 */
package be.pellatix.lfvp.download.api;

public interface DownloadResourceProvider {
    /**
     * Holds four ints, one per download state. Equality and hash compare all four.
     */
    final class DownloadButton {
        /**
         * All four fields are public and final, so a button cannot change after construction.
         */
        public final int downloading;
        public final int error;
        public final int finished;
        public final int notDownloading;

        /**
         * The argument order is downloading, finished, notDownloading, error, unlike the field order.
         * Swapped ints still compile.
         */
        public DownloadButton(int downloading, int finished, int notDownloading, int error) {
            this.downloading = downloading;
            this.finished = finished;
            this.notDownloading = notDownloading;
            this.error = error;
        }

        @Override
        public final int hashCode() {
            // Hash with multiplier 31 in the order downloading, finished, notDownloading, error. For
            // (1,2,3,4) it gives ((1*31+2)*31+3)*31+4 = 31810.
            return Integer.hashCode(this.error) + ((Integer.hashCode(this.notDownloading) + ((Integer.hashCode(this.finished) + (Integer.hashCode(this.downloading) * 31)) * 31)) * 31);
        }

        /**
         * Prints the fields in constructor order, e.g. DownloadButton(downloading=1, finished=2,
         * notDownloading=3, error=4).
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("DownloadButton(downloading=");
            sb.append(this.downloading);
            sb.append(", finished=");
            sb.append(this.finished);
            sb.append(", notDownloading=");
            sb.append(this.notDownloading);
            sb.append(", error=");
            sb.append(this.error);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null and for other types, so equals(null) returns false.
            if (!(obj instanceof DownloadButton)) {
                return false;
            }
            DownloadButton other = (DownloadButton) obj;
            // Compares the fields in constructor order and returns false at the first one that
            // differs.
            if (this.downloading != other.downloading) {
                return false;
            }
            if (this.finished != other.finished) {
                return false;
            }
            if (this.notDownloading != other.notDownloading) {
                return false;
            }
            return this.error == other.error;
        }
    }
}
