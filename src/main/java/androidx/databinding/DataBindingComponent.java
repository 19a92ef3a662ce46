package androidx.databinding;

/**
 * The component type the binding classes and DataBindingUtil name. Every binding adapter of this
 * app is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
