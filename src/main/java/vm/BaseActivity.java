package vm;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens (an AndroidX AppCompatActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
