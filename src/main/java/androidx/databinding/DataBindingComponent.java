package androidx.databinding;

// As the data-binding compiler writes it for a module without binding adapters
public interface DataBindingComponent
{
}
