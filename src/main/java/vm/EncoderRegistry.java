/*
 * Collects encoders keyed by class and turns them into a DataEncoder. The fallback for
 * unregistered types is the shared UnknownTypeEncoder instance.
 */
package vm;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderConfig {
  private static final ObjectEncoder<Object> defaultEncoder;
  public static final int version;
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  private final ObjectEncoder<Object> fallbackEncoder;

  /**
   * The maps are copied, so registrations made after build() do not change an encoder that has
   * already been built.
   */
  public final DataEncoder build() {
    return new DataEncoder(
        new HashMap(objectEncoders),
        new HashMap(valueEncoders),
        fallbackEncoder);
  }

  @Override
  public final EncoderConfig registerEncoder(
      final Class valueClass,
      final ObjectEncoder objectEncoder) {
    objectEncoders.put(valueClass, objectEncoder);
    // Registering an object encoder drops any value encoder for the same class, so the object
    // encoder is the one carried into build().
    valueEncoders.remove(valueClass);
    return this;
  }

  static {
    version = 0;
    defaultEncoder = (ObjectEncoder) UnknownTypeEncoder.INSTANCE;
  }

  public EncoderRegistry() {
    objectEncoders = new HashMap<Class<?>, ObjectEncoder<?>>();
    valueEncoders = new HashMap<Class<?>, ValueEncoder<?>>();
    fallbackEncoder = defaultEncoder;
  }
}
