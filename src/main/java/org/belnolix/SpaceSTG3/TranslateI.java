/*
 * Lists the translation categories with how far each one is translated, lets the player send a
 * report of their edits, and lets them reset all saved translation progress. Each category's texts
 * and per-entry status codes live as indexed arrays in the "preferencename" preferences, and the
 * pending reward count lives in "TranslateReward". onResume recomputes every category's percentage
 * through percentTranslated, which seeds the saved arrays from resources the first time.
 * buildReport reads those same arrays back to group entries by status. Tapping a category opens
 * TranslateII, which edits the same stored arrays.
 */
package org.belnolix.SpaceSTG3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class TranslateI extends Activity
{
	/**
	 * Names of string-array resources, one per category; each array lists the string resource
	 * names that belong to that category.
	 */
	String[] categories;
	ArrayList items;
	TextView info;
	/**
	 * texts, originals, keys and status are parallel arrays indexed by position in a category's
	 * key array; percentTranslated and buildReport overwrite them for each category they visit, so
	 * they only hold the last category processed.
	 */
	String[] texts;
	String[] originals;
	String[] keys;
	String[] status;
	/**
	 * Replaced with the real SDK level in onCreate; the click handlers read their own local copy
	 * instead.
	 */
	int api = 11; 
	ListView list;
	CategoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	       							WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_layout_category);
        
        info = (TextView) findViewById(R.id.info);
        categories = getResources().getStringArray(R.array.categories_array);
        api = Build.VERSION.SDK_INT;
        
		((TextView) findViewById(R.id.claim)).setOnClickListener
			(
				new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						int api = Build.VERSION.SDK_INT;
						SharedPreferences pref = null;
						
						// MODE_MULTI_PROCESS exists only from API 11, so older devices open the
						// same "TranslateReward" file in private mode.
						if (api < 11) pref = getSharedPreferences("TranslateReward", MODE_PRIVATE);
						else pref = getSharedPreferences("TranslateReward", MODE_MULTI_PROCESS);
				       	String reward = "x"+pref.getInt("rewardTranslate", 0);
						
						if(reward.compareToIgnoreCase("0") == 0)
						{
							showToast("No climax omega to collect.");
						}
						else
						{
							// The report dialog reuses the generic info layout: OK only closes it,
							// while the second button shares the report as plain text.
							final Dialog dialog = new Dialog(TranslateI.this);
							dialog.setContentView(R.layout.dialog_info);
							dialog.setTitle("Report your translations");

							TextView text = (TextView) dialog.findViewById(R.id.text);
							text.setText("Translation report:");
	
							TextView text2 = (TextView) dialog.findViewById(R.id.text2);
							text2.setText
							(
								"In the 'Info' section of the dev site: \n" +
								"http://pad.example/ there is a template to\n" +
								"put the translated text, see example below. Then you can\n" +
								"let me know it with some note using the 'Feedback'section, I will\n" +
								"add the texts into the new release when you are ready to reward.");

							TextView text3 = (TextView) dialog.findViewById(R.id.link);
							text3.setText
							(
								"Your report: \n\n" +
								buildReport()
							);

							Button b1 = (Button) dialog.findViewById(R.id.button_ok);
					        b1.setOnClickListener
								(
									new OnClickListener() 
									{
										@Override
										public void onClick(View arg0) 
										{
											   dialog.cancel();
										}
									}
								);
	
							Button b2 = (Button) dialog.findViewById(R.id.button_cancel);
							b2.setOnClickListener
								(
									new OnClickListener()
									{
										@Override
										public void onClick(View arg0) 
										{
											// The shared body is a fresh buildReport call, so it
											// reflects the saved arrays at the moment of sending.
											Intent intent = new Intent(Intent.ACTION_SEND);
											intent.setType("text/plain");
											intent.putExtra(Intent.EXTRA_SUBJECT, "Space Shooter");
											intent.putExtra(Intent.EXTRA_TEXT, buildReport());
											startActivity(Intent.createChooser(intent, "Select"));
											dialog.cancel();
										}
									}
								);
							
							b2.setVisibility(View.VISIBLE);
							dialog.show();
						}
					}
				}
			);

		((TextView) findViewById(R.id.restore)).setOnClickListener
			(
				new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						final AlertDialog alertDialog = 
						new AlertDialog.Builder(TranslateI.this).create();
						alertDialog.setTitle("Restore translation");
						alertDialog.setMessage("All your translation process including unreported transactions will be restored. Proceed?");
				        
			        	alertDialog.setButton("Yes", new DialogInterface.OnClickListener()
			        	{
			        		public void onClick(DialogInterface dialog, int which)  
			        		{
			        			int api = Build.VERSION.SDK_INT;
			        			SharedPreferences pref = null;
			        			
			        			if (api < 11) pref = getSharedPreferences("TranslateReward", MODE_PRIVATE);
			        			else pref = getSharedPreferences("TranslateReward", MODE_MULTI_PROCESS);
			        	       	
			        			// The pending reward and the stored highscore are read first; the
			        			// negated reward is then passed to each Score call.
			        			int claim = pref.getInt("rewardTranslate", 0);
			        			int before = pref.getInt("highscore", 0);

			        			Score.updatePlayerStats( before, -claim, 0);
			        			Score.updateGlobalStats( before, -claim, 0);
			        			Score.setLastScore( -claim, 0);
			        			
			        			Editor editor = pref.edit();
			        			// The highscore is written back unchanged and the pending reward
			        			// reset to zero.
			        			editor.putInt("highscore", before);
			        			editor.putInt("rewardTranslate", 0);
	
						        // SharedPreferences.Editor.apply was added in API 9, so older
						        // devices fall back to the synchronous commit.
						        if(api < 9) editor.commit();
						        else editor.apply();
				               
						        // Clearing "preferencename" removes every saved text and status
						        // array, so the next percentTranslated call reseeds each category
						        // from resources with all statuses at "0".
						        SharedPreferences.Editor eraser =
										getSharedPreferences("preferencename", 0).edit();
				        		
				        		if(api < 9) eraser.clear().commit();
				        		else eraser.clear().apply();
				        		
				        		showToast("Translations restored");
				        		finish();
			        		}
	        			});
			        	
			        	alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener()
			        	{
			        		public void onClick(DialogInterface dialog, int which)
			        		{
			        			// do nothing
			        		}
			        	});

					alertDialog.show();
					}
				}
			);
    }

    @Override
	protected void onResume() 
	{
		super.onResume();
		
		if(info != null) 
		{
			// Mode 0 is MODE_PRIVATE; this reads the same reward key the click handlers use.
			SharedPreferences pref = getSharedPreferences("TranslateReward", 0);
	       	String reward = "x"+pref.getInt("rewardTranslate", 0);
	       	info.setText(reward);
		}
		int percent = 0;
		// The same list object is cleared and refilled so that the adapter built on the first pass
		// sees the refreshed rows.
		if(items == null) items = new ArrayList(categories.length);
		else items.clear();
		
		for(String i : categories)
	    {
			percent = percentTranslated(i);
			
			// A fully translated category gets an empty subtitle; at 40 percent it reads "40%
			// done".
			if(percent == 100) ((ArrayList) items).add
							(new CategoryItem(i, "", percent));
			else ((ArrayList) items).add
							(new CategoryItem(i, percent+"% done", percent));
	    }
		
		// The adapter and click listener are built once; later resumes only notify the adapter
		// that the shared list changed.
		if(adapter == null)
		{		// populate list items
			adapter = new CategoryAdapter(TranslateI.this, items);

			list =(ListView) findViewById(R.id.listViewTranslate);
			list.setAdapter(adapter);
			list.setOnItemClickListener
					(
						new OnItemClickListener()
						{
							public void onItemClick
							(AdapterView<?> av, View view, int position, long id) 
							{
								CategoryItem ci =(CategoryItem) adapter.getItem(position);
				
								Intent intent = new Intent(TranslateI.this,TranslateII.class);
								// TranslateII resolves the category's array resource from this
								// title, so the title must equal the resource name.
								intent.putExtra("category",ci.getTitle());
								
								startActivity(intent);
					    	}
						}
					);
		}
		else { adapter.notifyDataSetChanged(); }
	}

    /**
     * Returns the share of a category's entries counted as translated, rounded up to a whole
     * percent, after seeding the saved arrays on first use; returns 0 and closes the screen if
     * saved and current array lengths disagree.
     */
    private int percentTranslated(String keycat)
    {
    	double translated = 0;

    	// read the original texts from the english resources
		Locale def_lang = new Locale("en");
		// The default locale and resource configuration are forced to English so originals hold
		// the base texts, then both are restored before the current-locale texts are read.
		Locale loc = Locale.getDefault();
		Locale.setDefault(def_lang);
		Configuration config = new Configuration();
		config.locale = def_lang ;
		
		getBaseContext().getResources().updateConfiguration
			(config,getBaseContext().getResources().getDisplayMetrics());

    	// The category name is looked up as an array resource by name, so it must match a resource
    	// in this package.
    	int id = getResources().getIdentifier(keycat, "array", getPackageName());
    	keys = getResources().getStringArray(id);
    	originals = new String[keys.length];

    	for (int i=0; i < keys.length; i++)
  	    	{ 
  	    		int resource = getResources().getIdentifier("@string/"+keys[i], "string", getPackageName());
  	    		originals[i] = getResources().getString(resource);
  	    	}

  		// go back to original
  		Locale.setDefault(loc);
		config = new Configuration();
		config.locale = loc;
		
		getBaseContext().getResources().updateConfiguration
			(config,getBaseContext().getResources().getDisplayMetrics());

  	    // Saved arrays are reused; otherwise texts are seeded from the current locale with every
  	    // status "0", so a text already translated in resources still differs from its English
  	    // original.
  	    if(hasSavedArray(keycat))
		{
			texts = loadArray(keycat);
			status = loadArray(keycat+"transl");
		}
		else
		{	
  	    	keys = getResources().getStringArray(id);
	    	texts = new String[keys.length];
	    	
  	    	for (int i=0; i < keys.length; i++)
  	    	{ 
  	    		int ref = getResources().getIdentifier("@string/"+keys[i], "string", getPackageName());
  	    		texts[i] = getResources().getString(ref);
  	    	}
			saveArray(texts, keycat);
	    	
	    	status = new String[keys.length];
    		Arrays.fill(status, "0");
			saveArray(status, keycat+"transl");
		}
  	    // check arrays are consistent
	    for(int i=0; i < keys.length; i++)
	    {
	    	// A length mismatch means the category's key list changed since the arrays were saved;
	    	// all saved arrays are erased, the screen closes and 0 is returned.
	    	if(texts.length != originals.length || status.length != texts.length)
		    {
			    SharedPreferences.Editor eraser =
							getSharedPreferences("preferencename", 0).edit();
					
			    eraser.clear().apply();
				
				Toast.makeText(TranslateI.this, "Translations restored - new texts detected",
						Toast.LENGTH_SHORT).show();
				finish();
				return 0;
		    }
			
	    	// An entry counts if its text differs from English, ignoring case, or if its status is
	    	// anything other than "0".
	    	if( texts[i].compareToIgnoreCase(originals[i]) != 0 
	    			|| status[i].compareToIgnoreCase("0") != 0) translated++;
	    }
	    
	    // Example: 3 of 7 entries counted gives 3/7*100 = 42.86, rounded up to 43.
	    return (int) Math.ceil((translated/keys .length)*100);
    }
    
    /**
     * Shows a long toast at the bottom using the custom toast layout with the app icon.
     */
    final void showToast(String m)
 	{
 		LayoutInflater inflater = getLayoutInflater();
 		View layout = inflater.inflate(R.layout.toast,
 			 (ViewGroup) findViewById(R.id.toast_layout_root));
 		 
 		TextView text = (TextView) layout.findViewById(R.id.text);
 		ImageView image = (ImageView) layout.findViewById(R.id.image);

 		text.setText(m);
 		image.setImageResource(R.mipmap.icon);

 		Toast toast = new Toast(TranslateI.this);
 		toast.setGravity(Gravity.BOTTOM, 0, 0);
 		toast.setDuration(Toast.LENGTH_LONG);
 		toast.setView(layout);
 		toast.show();
 	}

    /**
     * Builds a plain-text report for every category: status "2" entries go under ADDED, "1" under
     * MODIFIED and "3" under USED ORIGINAL, each written as a string resource line, followed by
     * the pending reward.
     */
    protected String buildReport()
    {
    	StringBuilder report = new StringBuilder();
    	String replaced = "ADDED:\n";
    	String modified = "MODIFIED:\n";
    	String original = "USED ORIGINAL:\n";
    	categories = getResources().getStringArray(R.array.categories_array);

    	for (String category: categories) 
        {
    		int id = getResources().getIdentifier(category, "array", getPackageName());

      	    keys = getResources().getStringArray(id);
      	    // A category with no saved arrays loads as empty arrays, so its inner loop adds
      	    // nothing.
      	    texts = loadArray(category);
			status = loadArray(category+"transl");

      	    for (int j = 0; j < texts.length; j++) 
	    	{
      	    	// Status "0" entries fall through every branch and are left out of the report.
      	    	if(status[j].compareToIgnoreCase("1") == 0) 
        		{
      	    		modified += "<string name=\""+keys[j]+"\">"+texts[j]+"</string>\n";
      	    	}
        		else if(status[j].compareToIgnoreCase("2") == 0) 
        		{
      	    		replaced += "<string name=\""+keys[j]+"\">"+texts[j]+"</string>\n";
      	    	}
        		else if(status[j].compareToIgnoreCase("3") == 0) 
        		{	
      	    		original += "<string name=\""+keys[j]+"\">"+texts[j]+"</string>\n";    
        		}        		
	    	}	    	
        }
         
	    SharedPreferences pref = getSharedPreferences("TranslateReward", 0);
       	int reward = pref.getInt("rewardTranslate", 0);

        report.append(replaced).append("\n").append(modified).append("\n").append(original).append("\n")
        	  .append("REWARD TO CLAIM: ").append(reward).append(" climax omega");
      	  	  
   		return report.toString(); 
    }

	/**
	 * Stores the array as "<name>_size" plus one "<name>_<index>" string per element and writes it
	 * synchronously, returning whether the commit succeeded.
	 */
	public boolean saveArray(String[] array, String arrayName) 
	{
		SharedPreferences prefs = getSharedPreferences("preferencename", 0);
		
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt(arrayName +"_size", array.length);
	    
	    for(int i=0;i<array.length;i++)
	    {
	        editor.putString(arrayName + "_" + i, array[i]);
	    }
	    return editor.commit();
	}	

	/**
	 * With no stored size the result is an empty array; any element missing from storage comes
	 * back as null.
	 */
	public String[] loadArray(String arrayName) 
	{
    	SharedPreferences prefs = getSharedPreferences("preferencename", 0);
    	
	    int size = prefs.getInt(arrayName + "_size", 0);
	    String array[] = new String[size];

	    for(int i=0;i<size;i++)
	    {
	        array[i] = prefs.getString(arrayName + "_" + i, null);
	    }
	    return array;
	}	

	/**
	 * A stored size of 0 counts as not saved, so an empty array gets reseeded on the next
	 * percentTranslated call.
	 */
	public boolean hasSavedArray(String arrayName) 
	{
    	SharedPreferences prefs = getSharedPreferences("preferencename", 0);
    	
	    int size = prefs.getInt(arrayName + "_size", 0);
	    
	    return size > 0;
	}	
    
}
