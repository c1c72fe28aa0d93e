package app.payment2;

import android.view.View;

/**
 * What a status dialog shows: its icon, title, message, the texts of its two buttons and their
 * click listeners. A button whose listener is null is hidden.
 */
public class ButtonConfig {

    public final Integer iconRes;
    public final Integer titleRes;
    public final Integer subtitleRes;
    public final Integer colorRes;
    public final Integer sizeRes;
    public final View.OnClickListener leftClickListener;
    public final View.OnClickListener rightClickListener;

    public ButtonConfig(Integer iconRes, Integer titleRes, Integer subtitleRes, Integer colorRes,
                        Integer sizeRes, View.OnClickListener leftClickListener,
                        View.OnClickListener rightClickListener) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.colorRes = colorRes;
        this.sizeRes = sizeRes;
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }
}
