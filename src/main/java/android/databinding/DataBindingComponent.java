package android.databinding;

/**
 * What the data binding compiler would generate for this app: a component interface with no
 * getters, since no layout uses a binding adapter that needs an instance.
 */
public interface DataBindingComponent {
}
