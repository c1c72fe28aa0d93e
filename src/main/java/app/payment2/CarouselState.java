package app.payment2;

/**
 * The PIN screen as its count-down timer sees it: a PinView that is told when time runs out.
 */
public interface CarouselState extends PinView {
    void onTimeout();
}
