package app.payment;

/** One entry of a Playlist, written into the playlist's JSON array as its own JSON object. */
public class Track extends JsonModel {
}
