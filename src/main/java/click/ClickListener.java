package click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ClickListener implements View.OnClickListener
{
	private final Object owner;

	public ClickListener(int id, Object owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		((Fragment) owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/bridaza")));
	}
}
