/*
 * Lists the translation categories with how far each is translated, lets the user open one in
 * TranslateII, and sends the finished work by mail. Category names come from a string array
 * resource, and each category names another array of string keys. Per-category translations and
 * status codes are kept as indexed entries in the preferencename SharedPreferences file, and a
 * reward counter is kept in TranslateReward. onResume recomputes every category's percent, which
 * also seeds storage for categories not yet saved, so buildReport later finds saved arrays. The
 * keys, englishTexts, translations and statuses fields are scratch state that each computePercent
 * and buildReport call overwrites.
 */
package org.belnolix.SpaceSTG3.Translate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.belnolix.SpaceSTG3.R;

public class TranslateI extends Activity {
    private ArrayList<CategoryItem> categoryItems;
    private ListView categoryList;
    private CategoryAdapter adapter;
    private String[] categories;
    private String[] keys;
    private String[] englishTexts;
    private String[] translations;
    private String[] statuses;
    private TextView infoText;
    /**
     * Starts at 11, but onCreate overwrites it with the device's SDK level before any click can
     * read it.
     */
    private int SDK_INT = 11;

    /**
     * Window features must be requested before content is set, so requestWindowFeature runs first.
     * Only the two buttons are wired here; the list itself is built in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_layout_category);

        infoText = (TextView) findViewById(R.id.info);

        // Loaded here because onResume, which runs after onCreate, iterates this array.
        categories = getResources().getStringArray(R.array.categories_array);
        SDK_INT = android.os.Build.VERSION.SDK_INT;

        TextView claimButton = (TextView) findViewById(R.id.claim);
        claimButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The report is built before the permission check, so it reflects the saved data
                // at the moment of the click.
                String localized = buildReport();

                // On API 23 and up, the mail is sent only when GET_ACCOUNTS is already granted.
                // Otherwise the permission is requested and this click sends nothing, so the user
                // has to click again after granting it.
                if (SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(TranslateI.this, android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TranslateI.this, new String[]{android.Manifest.permission.GET_ACCOUNTS}, 8574);
                        showToast("Permission is necessary to claim rewards");
                    } else {
                        // The chooser lets the user pick a mail app. The subject carries the
                        // display name and code of the default language, the package name and the
                        // version string.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("plain/text");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"translations@mail.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT, "Translation: " + Locale.getDefault().getDisplayLanguage() + "(" + Locale.getDefault().getLanguage() + ")" + getPackageName() + " " + getString(R.string.version));
                        i.putExtra(Intent.EXTRA_TEXT, localized);
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    }
                } else {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"translations@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Translation: " + Locale.getDefault().getDisplayLanguage() + "(" + Locale.getDefault().getLanguage() + ")" + getPackageName() + " " + getString(R.string.version));
                    i.putExtra(Intent.EXTRA_TEXT, localized);
                    startActivity(Intent.createChooser(i, "Send mail..."));
                }
            }
        });

        TextView restoreButton = (TextView) findViewById(R.id.restore);
        restoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears every saved translation and status for all categories, but not the reward
                // counter, which lives in a separate file. Since everything was cleared, the next
                // visit reseeds from the built-in texts.
                getSharedPreferences("preferencename", MODE_PRIVATE).edit().clear().apply();
                Toast toast = Toast.makeText(TranslateI.this, "Translations restored", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }
        });
    }

    /**
     * Return current device user interface language
     */
    Locale localeFor(Context context) {
        Locale lang;
        // API 24 introduced a locale list; its first entry is the primary UI locale.
        if (android.os.Build.VERSION.SDK_INT >= 24){
            lang=context.getResources().getConfiguration().getLocales().get(0);
        }else{
            lang=context.getResources().getConfiguration().locale;
        }
        return lang;
    }

    /**
     * Returns the share of the category's texts that count as done, as a whole percent rounded up.
     * As a side effect it leaves the category's arrays in the shared fields.
     */
    private int computePercent(String category) {
        // Resources are switched to English only while the English texts are read. They are then
        // switched back to the saved locale, so the seeded translations and the rest of the
        // activity use the user's language.
        Locale locale = new Locale("en");
        Locale saveLocale = localeFor(getBaseContext());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        // The category name is the name of an array resource whose entries are string resource
        // names.
        int index = getResources().getIdentifier(category, "array", getPackageName());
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

        // On the first visit to a category, storage is seeded with the texts in the current
        // language and status 0 for each key. Later visits reuse the saved arrays. A saved empty
        // array counts as no save.
        if (hasSavedArray(category)) {
            translations = loadArray(category);
            statuses = loadArray(category + "transl");
        } else {
            keys = getResources().getStringArray(index);
            translations = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                int stringId = getResources().getIdentifier(keys[i], "string", getPackageName());
                translations[i] = getResources().getString(stringId);
            }
            saveArray(translations, category);
            statuses = new String[keys.length];
            Arrays.fill(statuses, "0");
            saveArray(statuses, category + "transl");
        }

        int iterator = 0;
        for (int i = 0; i < keys.length; i++) {
            // A length mismatch means the built-in texts no longer line up with what was saved.
            // All saved data is then wiped, the activity closes, and 0 is returned.
            if (translations.length != englishTexts.length || statuses.length != translations.length) {
                getSharedPreferences("preferencename", MODE_PRIVATE).edit().clear().apply();
                Toast toast = Toast.makeText(TranslateI.this, "Translations restored - new texts detected", Toast.LENGTH_SHORT);
                toast.show();
                finish();
                return 0;
            }
            // A text counts as done unless it still equals its English text, ignoring case, and
            // still has status 0.
            if ((translations[i].compareToIgnoreCase(englishTexts[i]) == 0 && statuses[i].compareToIgnoreCase("0") == 0) == false) {
                iterator++;
            }
        }

        // Example: 3 of 7 texts done gives 3/7*100 = 42.86, rounded up to 43. With no keys the
        // division is 0/0, which is NaN, and casting NaN to int gives 0.
        int percent = (int) Math.ceil(((double) iterator / (double) keys.length) * 100);

        return percent;
    }

    /**
     * Shows a long toast at the bottom of the screen, built from the custom toast layout with the
     * app icon.
     */
    private void showToast(String message){
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        ImageView image = (ImageView) layout.findViewById(R.id.image);

        text.setText(message);
        image.setImageResource(R.mipmap.icon);

        Toast toast = new Toast(TranslateI.this);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Stores an array as a name_size entry plus one entry per index, name_0, name_1 and so on.
     * commit writes synchronously and returns whether the write succeeded.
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
     * Reads the layout written by saveArray. With no size entry it returns an empty array, and any
     * missing index comes back null.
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
     * A saved zero-length array is treated the same as no saved array.
     */
    private boolean hasSavedArray(String arrayName) {
        SharedPreferences prefs = getSharedPreferences("preferencename", MODE_PRIVATE);
        return prefs.getInt(arrayName + "_size", 0) > 0;
    }

    /**
     * Collects every text with status 1, 2 or 3 across all categories into three sections of lines
     * shaped as <string name="key">text</string>, then appends the current reward count. Status 0
     * texts are left out.
     */
    private String buildReport() {
        String msg = "";

        String MODIFIED = "MODIFIED:\n";
        String ADDED = "ADDED:\n";
        String USED_ORYGINAL = "USED ORIGINAL:\n";

        String localtext;
        String key;
        String category;

        // category
        categories = getResources().getStringArray(R.array.categories_array);
        for (int i = 0; i < categories.length; i++) {
            category = categories[i];
            int index = getResources().getIdentifier(category, "array", getPackageName());
            keys = getResources().getStringArray(index);
            // A category that was never saved loads as empty arrays, so the inner loop skips it.
            translations = loadArray(category);
            statuses = loadArray(category + "transl");
            for (int j = 0; j < translations.length; j++) {
                key = keys[j];
                if (statuses[j].compareToIgnoreCase("1") == 0) {
                    localtext = "<string name=\"" + key + "\">" + translations[j] + "</string>\n";
                    MODIFIED += localtext;
                } else if (statuses[j].compareToIgnoreCase("2") == 0) {
                    localtext = "<string name=\"" + key + "\">" + translations[j] + "</string>\n";
                    ADDED += localtext;
                } else if (statuses[j].compareToIgnoreCase("3") == 0) {
                    localtext = "<string name=\"" + key + "\">" + translations[j] + "</string>\n";
                    USED_ORYGINAL += localtext;
                }
            }
        }

        // Sections are appended in the order added, modified, used original, each followed by a
        // blank line.
        msg += ADDED + "\n" + MODIFIED + "\n" + USED_ORYGINAL + "\n";
        SharedPreferences settings = getSharedPreferences("TranslateReward", MODE_PRIVATE);
        msg += "REWARD TO CLAIM: " + settings.getInt("rewardTranslate", 0) + " climax omega";
        return msg;
    }

    /**
     * Each time the activity returns to the foreground, this refreshes the reward counter and
     * rebuilds one CategoryItem per category, so changes made in TranslateII show up.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(infoText != null){
            SharedPreferences settings = getSharedPreferences("TranslateReward", MODE_PRIVATE);
            infoText.setText("x" + settings.getInt("rewardTranslate", 0));
        }

        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds this same list.
        if (categoryItems == null) {
            categoryItems = new ArrayList<>(categories.length);
        } else {
            categoryItems.clear();
        }
        String cat;
        for (int i = 0; i < categories.length; i++) {
            cat = categories[i];
            int percent = computePercent(cat);
            // A fully done category shows no percent text; the adapter also shows no icon for 100.
            if (percent == 100) {
                categoryItems.add(new CategoryItem(cat, "", percent));
            } else {
                categoryItems.add(new CategoryItem(cat, percent + "% done", percent));
            }
        }

        // The adapter and the click listener are set up once. Later resumes only notify the
        // adapter.
        if (adapter == null) {
            // Initialize your adapter with the data and set the adapter to the listView
            adapter = new CategoryAdapter(this, categoryItems);
            categoryList = (ListView) findViewById(R.id.listViewTranslate);
            categoryList.setAdapter(adapter);
            categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The clicked category's name is passed to TranslateII as the category extra.
                    // Animation is turned off both by the intent flag and by the zero pending
                    // transition.
                    Object o = categoryList.getItemAtPosition(arg2);
                    CategoryItem item = (CategoryItem) o;
                    Intent intent = new Intent(TranslateI.this, TranslateII.class);
                    intent.putExtra("category", item.getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            // Refresh your data and let the adapter know that the data has changed
            adapter.notifyDataSetChanged();
        }
    }
}
