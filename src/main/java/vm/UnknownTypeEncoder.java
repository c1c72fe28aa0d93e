/*
 * Terminal encoder that EncoderRegistry uses for types that have no registered encoder.
 */
package vm;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Fallback encoder: rejects every value it is asked to encode.
final class UnknownTypeEncoder implements ObjectEncoder {
  /**
   * The constructor is private, so this shared instance is the only one.
   */
  static final ObjectEncoder INSTANCE = new UnknownTypeEncoder();

  private UnknownTypeEncoder() {}

  @Override
  public final void encode(final Object value, final Object context) {
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    final int version = EncoderRegistry.version;

    // The message names the value's canonical class name. That name is null for anonymous and
    // local classes, and a null value throws NullPointerException at getClass() before this
    // exception is created.
    throw new WalletException(
        "Couldn't find encoder for type "
            + value.getClass().getCanonicalName());
  }
}
