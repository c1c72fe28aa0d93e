package vm;

import android.view.View;

public interface ViewLayoutListener extends ViewCallback {
    void onViewLayout(View view, int viewWidth, int viewHeight, int screenWidth, int screenHeight, int rotation, int[] results);
}
