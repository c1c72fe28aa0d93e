/*
 * Callback for selection changes and clicks on a TransportContext item at a given list position.
 */
package vm;

import com.google.android.datatransport.runtime.TransportContext;

public interface ItemListener {
    void onItemSelectionChanged(TransportContext item, int position, boolean isSelected);
    void onItemClicked(TransportContext item, int position);
}
