package base;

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
