// Stands in for the DataBindingComponent interface data binding generates into android.databinding (no binding adapters in this app)
package android.databinding;

public interface DataBindingComponent {
}
