package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d004e, created by DataBinderMapperImpl. */
public class Layout7f0d004eBindingImpl extends LayoutBinding {

    public Layout7f0d004eBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
