package app.payment2;

/**
 * Case numbers of the PageState.Kind values that the card session steps tell apart.
 */
class KindSwitchMap {
    static final int[] $SwitchMap$app$payment2$PageState$Kind = new int[PageState.Kind.values().length];
}
