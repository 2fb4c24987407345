/*
 * Click handler that starts an ACTION_VIEW intent from its owning fragment to open the project's
 * source page.
 */
package click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ClickListener implements View.OnClickListener
{
	private final Fragment owner;

	public ClickListener(Fragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/bridaza")));
	}
}
