package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d0039, created by DataBinderMapperImpl. */
public class Layout7f0d0039BindingImpl extends LayoutBinding {

    public Layout7f0d0039BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
