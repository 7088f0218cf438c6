/*
 * Shows every text of one category and lets the user edit each translation in a dialog, saving
 * each change at once and crediting reward points. The category name arrives as an intent extra.
 * Its English texts are read with resources switched to English, and its translations and status
 * codes are loaded from, or first seeded into, the preferencename SharedPreferences file. Each row
 * becomes a TranslationItem whose status code SubCategoryAdapter maps to an icon. Dialog buttons
 * update the item, the in-memory arrays and storage together, so the three stay in step.
 */
package org.belnolix.SpaceSTG3.Translate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.belnolix.SpaceSTG3.R;

public class TranslateII extends Activity {
    private SubCategoryAdapter adapter;
    private ArrayList<TranslationItem> items;
    private String[] keys;
    private String[] englishTexts;
    private String[] translations;
    private String[] statuses;
    /**
     * Row index of the last clicked item, which the dialog button callbacks read.
     */
    private int selectedPosition;
    private String categoryName;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_layout_subcategory);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            categoryName = "";
            categoryName = b.getString("category");
            if (categoryName != null) {
                TextView tv = (TextView) findViewById(R.id.category_name);
                tv.setText(categoryName);
            }
        } else {
            categoryName = "";
        }

        Locale locale = new Locale("en");
        // The current default locale is kept so it can be restored once the English texts are
        // read.
        Locale saveLocale = Locale.getDefault();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        int index = getResources().getIdentifier(categoryName, "array", getPackageName());
        keys = getResources().getStringArray(index);
        englishTexts = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            int stringId = getResources().getIdentifier(keys[i], "string", getPackageName());
            englishTexts[i] = getResources().getString(stringId);
        }

        Locale.setDefault(saveLocale);
        Configuration configuration2 = new Configuration();
        configuration2.locale = saveLocale;
        getBaseContext().getResources().updateConfiguration(configuration2, getBaseContext().getResources().getDisplayMetrics());

        // Same seeding as in TranslateI: the first visit stores the current-language texts and
        // status 0 for each key.
        if (hasSavedArray(categoryName)) {
            translations = loadArray(categoryName);
            statuses = loadArray(categoryName + "transl");
        } else {
            keys = getResources().getStringArray(index);
            translations = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                int stringId = getResources().getIdentifier(keys[i], "string", getPackageName());
                translations[i] = getResources().getString(stringId);
            }
            saveArray(translations, categoryName);
            statuses = new String[keys.length];
            Arrays.fill(statuses, "0");
            saveArray(statuses, categoryName + "transl");
        }

        items = new ArrayList<TranslationItem>(keys.length);
        for (int position = 0; position < keys.length; position++) {
            // Row icon code: 0 for stored code 0 whose text already differs from English; 1, 2 or
            // 3 copied from the stored code; 4 for stored code 0 whose text still equals English.
            int status = 0;
            if (translations[position].compareToIgnoreCase(englishTexts[position]) != 0 && statuses[position].compareToIgnoreCase("0") == 0) {
                status = 0; //text exists or it is modified, no reward
            } else if (statuses[position].compareToIgnoreCase("1") == 0) {
                status = 1; // modified
            } else if (statuses[position].compareToIgnoreCase("2") == 0) {
                status = 2; // added
            } else if (statuses[position].compareToIgnoreCase("3") == 0) {
                status = 3; // used oryginal
            } else if (translations[position].compareToIgnoreCase(englishTexts[position]) == 0 && statuses[position].compareToIgnoreCase("0") == 0) {
                status = 4; // text does not exists
            }
            // An untranslated text shows an empty local column instead of repeating the English
            // text.
            if (statuses[position].compareToIgnoreCase("0") == 0 && translations[position].compareToIgnoreCase(englishTexts[position]) == 0) {
                items.add(new TranslationItem("", englishTexts[position], "N/A", status));
            } else {
                items.add(new TranslationItem(translations[position], englishTexts[position], "N/A", status));
            }
        }

        adapter = new SubCategoryAdapter(this, items);
        listView = (ListView) findViewById(R.id.listViewTranslateSub);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectedPosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(TranslateII.this);
                // The dialog message is the English text. The edit box starts empty while the
                // translation still equals English.
                builder.setMessage(englishTexts[position]);
                final EditText input = new EditText(TranslateII.this);
                if (englishTexts[position].compareToIgnoreCase(translations[position]) != 0) {
                    input.setText(translations[position]);
                }
                builder.setView(input);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Input is trimmed and upper-cased before it is compared or stored.
                        String inputString = input.getEditableText().toString().trim().toUpperCase();
                        // no duplicates and no empty
                        if (inputString.equalsIgnoreCase(translations[selectedPosition]) || inputString.equalsIgnoreCase("")) {
                            // Rejected input leaves the item, the arrays and storage unchanged.
                            showToast("Click USE ORIGINAL button to use default text");
                        } else {
                            TranslationItem myItem = items.get(selectedPosition);
                            myItem.setLocalText(inputString);
                            // A text that already differed from English at status 0 is marked
                            // modified and earns nothing.
                            if (translations[selectedPosition].compareToIgnoreCase(englishTexts[selectedPosition]) != 0 && statuses[selectedPosition].compareToIgnoreCase("0") == 0) {
                                myItem.setStatus(1); //modified
                                statuses[selectedPosition] = "1";
                                saveStatus("1", categoryName + "transl", selectedPosition);
                            } else {
                                // ADDED - now earn reward
                                if (statuses[selectedPosition].compareToIgnoreCase("0") == 0) {
                                    // Points are the English text length divided by ten, rounded
                                    // up: a 23-character text gives ceil(2.3) = 3. Only a first
                                    // change from status 0 pays; a row already at 1, 2 or 3 moves
                                    // to 2 with no reward.
                                    SharedPreferences settings = getSharedPreferences("TranslateReward", MODE_PRIVATE);
                                    int points = (int) Math.ceil(((double) englishTexts[selectedPosition].length() / 10));
                                    int rewardValue = settings.getInt("rewardTranslate", 0) + points;
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("rewardTranslate", rewardValue);
                                    editor.apply();
                                    showToast("+" + points);
                                }
                                myItem.setStatus(2); //added
                                statuses[selectedPosition] = "2";
                                saveStatus("2", categoryName + "transl", selectedPosition);
                            }
                            items.set(selectedPosition, myItem);
                            adapter.notifyDataSetChanged();

                            // The array is updated only after the status branch, so the
                            // comparisons above still see the previous translation. Then the whole
                            // array is rewritten to storage.
                            translations[selectedPosition] = inputString; //zmieniamy wartosc ukladu local
                            saveArray(translations, categoryName); //zapisujemy
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                // Sets the translation back to the English text with no reward. The status becomes
                // 1 if the text had differed from English at status 0, and 3 otherwise.
                builder.setNeutralButton("USE ORYGINAL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        TranslationItem myItem = items.get(selectedPosition);
                        myItem.setLocalText(englishTexts[selectedPosition]);
                        if (translations[selectedPosition].compareToIgnoreCase(englishTexts[selectedPosition]) != 0 && statuses[selectedPosition].compareToIgnoreCase("0") == 0) {
                            myItem.setStatus(1); //modified
                            statuses[selectedPosition] = "1";
                            saveStatus("1", categoryName + "transl", selectedPosition);
                        } else {
                            myItem.setStatus(3); //used oryginal
                            statuses[selectedPosition] = "3";
                            saveStatus("3", categoryName + "transl", selectedPosition);
                        }
                        items.set(selectedPosition, myItem);
                        adapter.notifyDataSetChanged();

                        // As with OK, the array changes after the status comparisons that depend
                        // on its old value.
                        translations[selectedPosition] = englishTexts[selectedPosition]; //zmieniamy wartosc ukladu local
                        saveArray(translations, categoryName); //zapisujemy
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Same custom bottom toast as in TranslateI, but with a different image.
     */
    private void showToast(String message_text){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        ImageView image = (ImageView) layout.findViewById(R.id.image);

        text.setText(message_text);
        image.setImageResource(R.drawable.graphic16);

        Toast toast = new Toast(TranslateII.this);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same size-plus-indexed-entries layout that TranslateI reads, so both activities share the
     * stored arrays.
     */
    private boolean saveArray(String[] array, String arrayName) {
        SharedPreferences prefs = getSharedPreferences("preferencename", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.length);
        for (int i = 0; i < array.length; i++)
            editor.putString(arrayName + "_" + i, array[i]);
        return editor.commit();
    }

    /**
     * Overwrites one element of a saved array without touching its size entry, so the array must
     * already have been saved, as onCreate does.
     */
    private boolean saveStatus(String status, String array, int position) {
        SharedPreferences prefs = getSharedPreferences("preferencename", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(array + "_" + position, status);
        return editor.commit();
    }

    /**
     * Returns an empty array when no size entry exists; missing indexes come back null.
     */
    private String[] loadArray(String arrayName) {
        SharedPreferences prefs = getSharedPreferences("preferencename", MODE_PRIVATE);
        int size = prefs.getInt(arrayName + "_size", 0);
        String[] array = new String[size];
        for (int i = 0; i < size; i++)
            array[i] = prefs.getString(arrayName + "_" + i, null);
        return array;
    }

    /**
     * A saved zero-length array counts as not saved.
     */
    private boolean hasSavedArray(String arrayName) {
        SharedPreferences prefs = getSharedPreferences("preferencename", MODE_PRIVATE);
        return prefs.getInt(arrayName + "_size", 0) > 0;
    }
}
