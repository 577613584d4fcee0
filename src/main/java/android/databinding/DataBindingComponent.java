package android.databinding;

/**
 * The component the generated bindings pass around. The app's binding adapters are static
 * methods, so no instance adapters are looked up through it and it declares no members.
 */
public interface DataBindingComponent {
}
