package android.databinding;

/**
 * The component that DataBindingUtil hands to every binding. The app declares no binding adapters,
 * so it has no methods.
 */
public interface DataBindingComponent {
}
