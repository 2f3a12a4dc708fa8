package androidx.databinding;

/**
 * The app's data-binding component. The data-binding compiler writes this interface into every app that uses
 * data binding; the app declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
