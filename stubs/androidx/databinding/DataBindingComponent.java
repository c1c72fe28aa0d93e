// Stand-in for androidx.databinding.DataBindingComponent (androidx.databinding:databinding-runtime is
// not served): the component handed to generated bindings. No binding adapters are declared here.
package androidx.databinding;

public interface DataBindingComponent {
}
