package base;

public class ViewModelKeys
{
	public void onDestroy()
	{
	}
}
