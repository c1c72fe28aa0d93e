package vm;

import android.content.Context;

/**
 * Hands out the application context it holds.
 */
interface ContextHolder {
    Context getContext();
}
