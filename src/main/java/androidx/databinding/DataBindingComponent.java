package androidx.databinding;

// The data-binding compiler writes this for a module; with no instance binding adapters it is empty.
public interface DataBindingComponent
{
}
