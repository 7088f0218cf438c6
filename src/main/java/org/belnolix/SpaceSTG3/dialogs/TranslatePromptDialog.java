/*
 * First step of the translation flow: a no-title dialog that asks whether the user wants to help
 * translate. Yes replaces it with TranslateEmailDialog, which prepares the request email. No only
 * closes it.
 */
package org.belnolix.SpaceSTG3.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.belnolix.SpaceSTG3.R;

public class TranslatePromptDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.translate_dialog1, null);

        // Orbitron Medium
        Typeface ps = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Orbitron Medium.ttf");
        ((TextView)view.findViewById(R.id.Button_translate_no1)).setTypeface(ps);
        ((TextView)view.findViewById(R.id.Button_translate_yes1)).setTypeface(ps);

        // text and image
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((TextView)view.findViewById(R.id.TextTranslate1)).setText(R.string.translate_would);
        ((ImageView)view.findViewById(R.id.translateimage1)).setImageResource(R.mipmap.icon ); // the picture

        // Translate Yes
        view.findViewById(R.id.Button_translate_yes1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fragment manager is taken while this dialog is still attached. The email
                // dialog is shown on it under the tag "TranslateI" and stays open after this one
                // is dismissed.
                FragmentManager fm = getFragmentManager();
                DialogFragment dialogFragment = new TranslateEmailDialog ();
                dialogFragment.show(fm, "TranslateI");
                // dismiss() removes only this dialog, so the email dialog queued by show() above
                // still appears.
                dismiss();
            }
        });

        // Translate No
        view.findViewById(R.id.Button_translate_no1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
