package payment;

import app.payment.JsonModel;

/**
 * The issuer's part of a card description (CardContext's issuerInfo), kept as the JSON object
 * the server sends.
 */
public class MediaItem3 extends JsonModel {
}
