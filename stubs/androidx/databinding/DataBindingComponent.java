// Stand-in for the androidx.databinding runtime (databinding-runtime is not served by any registry
// here): the binding-adapter component type; the project uses no component, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
