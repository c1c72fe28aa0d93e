package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d001e, created by DataBinderMapperImpl. */
public class Layout7f0d001eBindingImpl extends LayoutBinding {

    public Layout7f0d001eBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
