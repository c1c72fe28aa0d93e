package app.payment;

/**
 * An entry that carries a text; {@link ByteCodec#collectTexts} gathers these texts into a list.
 */
public interface TextItem {
    String text();
}
