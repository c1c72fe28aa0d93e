package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d004b, created by DataBinderMapperImpl. */
public class Layout7f0d004bBindingImpl extends LayoutBinding {

    public Layout7f0d004bBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
