/*
 * Offers two PIN-data methods, each annotated with its own ids and the same three PinType checks;
 * only fetchPinData reads from a store.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

@Service2
public class PinDataProvider {

  @LookupAnnotation(
      ids = {9, 10, 7},
      checks = {
          PinType.WALLET_PIN_INTERNAL,
          PinType.CARD_PIN_EXTERNAL,
          PinType.CARD_PIN_INTERNAL})
  public byte[] createPinData(CardRequestKey key) {
    return new byte[0];
  }

  @LookupAnnotation(
      ids = {8, 11, 12},
      checks = {
          PinType.WALLET_PIN_INTERNAL,
          PinType.CARD_PIN_EXTERNAL,
          PinType.CARD_PIN_INTERNAL})
  public byte[] fetchPinData(CardRequestKey key) {
    // Passes only the key's parameters to the store that ServiceLocator loads on each call, and
    // returns that store's result.
    return ServiceLocator.loadPinStore().fetch(key.getParameters());
  }
}
