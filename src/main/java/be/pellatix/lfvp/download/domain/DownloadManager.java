package be.pellatix.lfvp.download.domain;

/**
 * Declares no members, so any class can implement it without providing anything; it serves only as
 * a type.
 */
public interface DownloadManager {


}
