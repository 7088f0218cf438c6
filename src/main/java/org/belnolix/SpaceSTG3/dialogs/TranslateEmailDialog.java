/*
 * Shows a no-title dialog that asks whether to send a translation request. On yes, it opens an
 * email chooser filled in with the recipient, subject and body, then closes. On no, it only
 * closes. The subject carries the device's default language, both as a display name and as a code.
 */
package org.belnolix.SpaceSTG3.dialogs;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.belnolix.SpaceSTG3.R;

public class TranslateEmailDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The title bar is removed further down, before this view is returned and becomes the
        // dialog's content, because a window feature can only be requested before that.
        View view = inflater.inflate(R.layout.translate_dialog2, null);

        // Orbitron Medium
        Typeface ps = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Orbitron Medium.ttf");
        ((TextView)view.findViewById(R.id.Button_translate_no2)).setTypeface(ps);
        ((TextView)view.findViewById(R.id.Button_translate_yes2)).setTypeface(ps);

        // text and image
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((TextView)view.findViewById(R.id.TextTranslate2)).setText(R.string.translate_send);
        ((ImageView)view.findViewById(R.id.translateimage2)).setImageResource(R.mipmap.icon); // the picture

        // Translate Yes
        view.findViewById(R.id.Button_translate_yes2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_SEND with EXTRA_EMAIL, EXTRA_SUBJECT and EXTRA_TEXT lets the chosen mail
                // app fill in the recipients, subject and body. EXTRA_EMAIL must be a String array
                // even for one address.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text");
                i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "translations@mail.example" });
                // The package name picks which game title goes in the subject, so one dialog
                // serves both builds; any package other than org.belnolix.SpaceSTG3 (case ignored) gets
                // "Battle of Lands".
                if (getActivity().getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0)
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Translation request: " + Locale.getDefault().getDisplayLanguage() + "(" + Locale.getDefault().getLanguage() + ") Space STG 3");
                else
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Translation request: " + Locale.getDefault().getDisplayLanguage() + "(" + Locale.getDefault().getLanguage() + ") Battle of Lands");
                // With a French default locale, the subject built above reads "Translation
                // request: français(fr) " followed by the game title. getDisplayLanguage names the
                // language in the default locale itself, and getLanguage gives its lowercase code.
                i.putExtra(android.content.Intent.EXTRA_TEXT   , "We will contact you shortly after receiving this email.");
                // The chooser is shown every time under its title, even if a default mail app is
                // set, and the dialog closes without waiting for the mail.
                startActivity(Intent.createChooser(i, "Translation request"));
                dismiss();
            }
        });

        // Translate No
        view.findViewById(R.id.Button_translate_no2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

}
