package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d001d, created by DataBinderMapperImpl. */
public class Layout7f0d001dBindingImpl extends LayoutBinding {

    public Layout7f0d001dBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
