/*
 * Stand-in for the data binding runtime, which no registry here serves: only what the app's
 * binding classes use. The app has no binding adapters, so the component holds nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
