package app.payment;

/**
 * The media part of a {@link ValuePair}, kept as the JSON object it is read from.
 */
public class MediaItem extends JsonModel {
}
