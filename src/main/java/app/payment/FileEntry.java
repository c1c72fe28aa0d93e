package app.payment;

/**
 * An entry of the file list that MatchState keeps.
 */
public class FileEntry {
}
