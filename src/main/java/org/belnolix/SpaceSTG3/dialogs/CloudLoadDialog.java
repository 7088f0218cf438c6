/*
 * Shows a no-title confirmation dialog with a warning text and a picture, with its labels in the
 * Orbitron font. Cancel only closes the dialog. Confirm asks the host activity's storage to create
 * key files, then starts the cloud save download through the activity, then closes.
 */
package org.belnolix.SpaceSTG3.dialogs;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.belnolix.SpaceSTG3.Planet;
import org.belnolix.SpaceSTG3.R;

public class CloudLoadDialog extends DialogFragment{

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
	// With a null parent, layout parameters set on the layout's root element are not applied.
	View view = inflater.inflate(R.layout.dialog_loadcloud, null);

	// Orbitron Medium
	Typeface ps = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Orbitron Medium.ttf");
	((TextView)view.findViewById(R.id.Button_sure_cloud)).setTypeface(ps);
	((TextView)view.findViewById(R.id.ButtonCancelClouda)).setTypeface(ps);
	((TextView)view.findViewById(R.id.TextView01aaa)).setTypeface(ps);

	// text and image
	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	((TextView)view.findViewById(R.id.TextView01aaa)).setText(R.string.lostdata);
	((ImageView)view.findViewById(R.id.ImageView01)).setImageResource(R.drawable.graphic27 ); // the picture
	
	// Cancel
	view.findViewById(R.id.ButtonCancelClouda).setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	});
	
	// Confirm
	view.findViewById(R.id.Button_sure_cloud).setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The host activity must be a Planet, or this cast and the one below throw
			// ClassCastException. Key files are created before the download is started.
			try {
				((Planet)getActivity()).getStorage().createKeyFiles();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			((Planet)getActivity()).downloadCloudSave();			
			// Closing comes last, after getActivity() has been used for both calls above.
			dismiss();
		}
	});
	
	return view;
}

}
