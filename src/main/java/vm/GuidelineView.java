/*
 * A zero-size View that is never drawn and only carries guideline values in its ConstraintLayout
 * layout params. Each constructor forces it to GONE through the superclass, and the overridden
 * setVisibility ignores later calls, so it stays hidden. Each setter edits guideBegin, guideEnd or
 * guidePercent on the current params and reapplies them so the parent layout picks up the new
 * position.
 */
package vm;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GuidelineView extends View {

    public GuidelineView(Context context) {
        super(context);
        // Goes through super because this class's own setVisibility override does nothing.
        super.setVisibility(View.GONE);
    }

    public GuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    public GuidelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setVisibility(int visibility) {
    }

    /**
     * Requires the view to sit inside a ConstraintLayout; any other layout params make this cast
     * throw ClassCastException.
     */
    public void setGuidelineBegin(int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guideBegin = margin;
        this.setLayoutParams(params);
    }

    public void setGuidelineEnd(int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guideEnd = margin;
        this.setLayoutParams(params);
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.guidePercent = ratio;
        this.setLayoutParams(params);
    }
}
