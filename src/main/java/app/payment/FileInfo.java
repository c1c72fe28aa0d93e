package app.payment;

/**
 * Describes the file handler that MatchState keeps.
 */
public class FileInfo {
}
