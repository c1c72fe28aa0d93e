package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d0034, created by DataBinderMapperImpl. */
public class Layout7f0d0034BindingImpl extends LayoutBinding {

    public Layout7f0d0034BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
