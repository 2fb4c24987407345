package base;

// The action-bar base; it also gives the class name that a view model is kept under.
public class ViewModelKeys
{
	public static String canonicalName(Class<?> modelClass)
	{
		return modelClass.getCanonicalName();
	}

	public void onDestroy()
	{
	}
}
