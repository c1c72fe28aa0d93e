package vm;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom navigation bar of the screens (Material's BottomNavigationView).
 */
public class DrawerHost extends BottomNavigationBar {

    /** Receives the selected navigation item. */
    public interface OnItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {
    }

    public DrawerHost(Context context) {
        super(context);
    }

    public DrawerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
