package vm;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Takes the encoder to use for values of a class.
 */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class valueClass, ObjectEncoder objectEncoder);
}
