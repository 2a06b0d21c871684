// Stand-in for the data-binding runtime's DataBindingComponent (android.databinding, support era): the per-binding adapter provider; the app defines no adapters.
package android.databinding;

public interface DataBindingComponent {
}
