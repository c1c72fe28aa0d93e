package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout 0x7f0d003f, created by DataBinderMapperImpl. */
public class Layout7f0d003fBindingImpl extends LayoutBinding {

    public Layout7f0d003fBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
