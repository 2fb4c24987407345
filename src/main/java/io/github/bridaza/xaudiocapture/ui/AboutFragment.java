/*
 * Builds the About screen: inflates its layout, wires the source button to a click listener, fills
 * in the version text, and shows the Xposed API version only when one is reported.
 */
package io.github.bridaza.xaudiocapture.ui;

import click.ClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import fragment.BaseFragment;

import io.github.bridaza.xaudiocapture.MainApplication;
import io.github.bridaza.xaudiocapture.R;

public class AboutFragment extends BaseFragment
{
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_about, container, false);

		Button githubButton = view.findViewById(R.id.about_source);
		githubButton.setOnClickListener(new ClickListener(this));

		TextView version = view.findViewById(R.id.about_version);
		version.setText(requireContext().getResources().getString(R.string.about_version, "1.0.1"));

		// getActiveXposedVersion returns -1 unless HookSelf has replaced it, so the API version
		// line is left as laid out when the module is not active.
		int xposedVersion = MainApplication.getActiveXposedVersion();
		if (xposedVersion != -1)
		{
			TextView xposedTextView = view.findViewById(R.id.about_xposed_apiversion);
			xposedTextView.setText(requireContext().getResources().getString(R.string.about_xposed_apiversion, xposedVersion));
		}

		return view;
	}
}
