/*
 * Shows every entry of one category with its English original, current text and a status-based
 * order, and opens an edit dialog for a tapped entry. The category name arrives as the "category"
 * extra from TranslateI. Originals are read with resources forced to English; texts and status
 * codes come from the "preferencename" store, or are seeded from current-locale resources and
 * saved there. Confirming the dialog starts TranslateIII with the category name and the entry's
 * original text. The save and load helpers use the same key layout as TranslateI's, so both
 * screens share the stored arrays.
 */
package org.belnolix.SpaceSTG3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class TranslateII extends Activity
{	
	/**
	 * keys, originals, texts and status are parallel arrays for the current category, indexed by
	 * position in its key array.
	 */
	SubcategoryAdapter adapter;
	String[] keys;
	String[] originals;
	String[] texts;
	String[] status;
	private ListView list;
	String arrayname;
	ArrayList items;
	int count;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	       							WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_layout_subcategory);

		Bundle extras = getIntent().getExtras();
		// Stays empty when no extra is passed, and the resource lookup below then receives an
		// empty name.
		arrayname = "";
		
		if(extras != null)
		{
			arrayname = extras.getString("category");
			
			if(arrayname != null)
			{	// Set category name into title bar
				TextView b = (TextView) findViewById(R.id.category_name);
				b.setText(arrayname);
			}
		}

		/*
		********************************************************************************************
		save current language before engage EN*/		
		Locale def_lang = null ;
		Configuration config = null ;
		
		// The locale is switched to English only while originals are read, then restored before
		// the current-locale texts are seeded.
		def_lang = new Locale("en");
		final Locale loc = Locale.getDefault() ;
		
		Locale.setDefault(def_lang) ;
		config = new Configuration();
		
		// Switch the resources to english
		config.locale = def_lang ;
		getBaseContext().getResources().updateConfiguration
			(config,getBaseContext().getResources().getDisplayMetrics());
		/*********************************************************************************************/
		//getting the resource id from the string
		int id = getResources().getIdentifier( arrayname, "array", getPackageName());
		keys = getResources().getStringArray(id);	

  	    // Get original texts freshly from EN resources
	    originals = new String[keys.length];

  	    for (int i=0; i < keys.length; i++)
  	    { 
  	    	// Get plain english original texts
  	    	int resource = getResources().getIdentifier("@string/"+keys[i], "string", getPackageName());
  	    	originals[i] = getResources().getString(resource);
  	    }
  	    	
  	    // Reset current configuration lang
		Locale.setDefault(loc) ;
		config = new Configuration() ;
				
		config.locale = loc ;
  		getBaseContext().getResources().updateConfiguration
  			(config,getBaseContext().getResources().getDisplayMetrics());
  		  		
  	    /*
  	    Stop here for original texts
  	    *********************************************************************************************
	    */ 
	    		
		if(hasSavedArray(arrayname))
		{	texts = loadArray(arrayname);
			status = loadArray(arrayname+"transl");	}
		else
		{
			// With nothing saved yet, texts are seeded from the current locale with every status
			// "0", and both arrays are persisted so TranslateI reads the same data.
			keys = getResources().getStringArray(id);
  	    	texts = new String[keys.length];
	    	
  	    	for (int i=0; i < keys.length; i++)
  	    	{ 
  	    		// Get localized plain original texts
  	    		int resource = getResources().getIdentifier("@string/"+keys[i], "string", getPackageName());
  	    		texts[i] = getResources().getString(resource);  	    		
  	    	}
  	 
  	    	saveArray(texts, arrayname);
	    	
	    	status = new String[keys.length];
    		Arrays.fill(status, "0");
	    	saveArray(status, arrayname+"transl");
		}
		// build arrayList structures
		int order = 0;
	    items = new ArrayList(keys.length);

	    // Order codes: a text differing from English with status "0" gets 0, statuses "1" to "3"
	    // map to 1 to 3, an unchanged text with status "0" gets 4, and anything else falls back to
	    // 0.
	    for(int i=0; i < keys.length; i++)
	    {  /*
	    	0->Available 	1->Modified 
	    	2->Replaced 	3->Used original text
	    	4->Untranslated text */

	    	if (texts[i].compareToIgnoreCase(originals[i]) != 0
	    			&& status[i].compareToIgnoreCase("0") == 0) order = 0;
	    	else if (status[i].compareToIgnoreCase("1") == 0) order = 1;
	    	else if (status[i].compareToIgnoreCase("2") == 0) order = 2;
	    	else if (status[i].compareToIgnoreCase("3") == 0) order = 3;
	    	else if (texts[i].compareToIgnoreCase(originals[i]) == 0
	    			&& status[i].compareToIgnoreCase("0") == 0) order = 4;
	    	else order = 0;
	    	
	    	// Entries still matching English with status "0" show an empty translated text.
	    	if(status[i].compareToIgnoreCase("0") == 0 &&
	    		texts[i].compareToIgnoreCase(originals[i]) == 0)
	    	{ items.add(new SubcategoryItem("", originals[i], "N/A" , order)); }
	    	else
	    	{ items.add(new SubcategoryItem(texts[i], originals[i], "N/A" , order)); }
	    }
	    
	    // Prepare the ListView
	    adapter = new SubcategoryAdapter(TranslateII.this, items);  	
		list =(ListView) findViewById(R.id.listViewTranslateSub);
		list.setAdapter(adapter);
		list.setOnItemClickListener
				(
					new OnItemClickListener()
					{
						// Rows whose view contains the R.id.dis child are treated as disabled and
						// ignored.
						public void onItemClick
						(AdapterView<?> av, View view, int position, long id)
						{
							// check if an item is disabled to avoid action
							if((TextView) view
	    									.findViewById(R.id.dis) == null)
							{	
								// The item's description holds the English original, used both to
								// find the key and as the extra passed on.
								final SubcategoryItem i = (SubcategoryItem) adapter.getItem(position);
								final String original = i.getDescription();
								final int order = i.getOrder();

								final TextView name = (TextView) ((Activity) view.getContext())
									.findViewById(R.id.date);
								int k = 0; // get end index of original text
								// Case-insensitive linear search that stops at the first match, so
								// duplicate originals resolve to the earliest key.
								for(k = 0 ; k < originals.length; k++)
				    			{ if(originals[k].compareToIgnoreCase(original) == 0) break; }
								/* 
								****************************************************
								Get localized information from strings file 
								*/

						        final Dialog dialog = new Dialog(TranslateII.this);
								dialog.setContentView(R.layout.dialog_info);
								dialog.setTitle("Edit translated text");
								
								// Set collected strings into dialog view
								TextView text = (TextView) dialog.findViewById(R.id.text);
								if(k != -1) text.setText("File name:\n\n"+arrayname+".xml");										
									
								TextView text2 = (TextView) dialog.findViewById(R.id.text2);
								if(k != -1) text2.setText("Untranslated text\n\n<string name=\""+
									keys[k]+"\">"+original+"</string>");
								
								TextView text3 = (TextView) dialog.findViewById(R.id.link);
								text3.setText
									(
									"This will modify the current text in <string name=\""+
									keys[k]+"\"> Note that once you modified this text you will loose any change done on other devices.\n"+
									"Modifying the text doesn't affect your climax omega transactions\n"+
							         "If you want to cancel an existing transaction use the 'Restore translation' button"
							          );
								ImageView image = (ImageView) dialog.findViewById(R.id.image);
								image.setVisibility(ImageView.VISIBLE);
									
								// The confirm button is relabelled "Add text"; it starts
								// TranslateIII with the category name, func "modify" and the
								// original text under "key", then closes the dialog.
								Button b1 = (Button) dialog.findViewById(R.id.button_ok);
								b1.setText("Add text");
								b1.setOnClickListener
									(
										new OnClickListener() 
						        		{
											@Override
											public void onClick(View arg0) 
											{
												Intent goTranslateIII =
													new Intent(TranslateII.this.getApplicationContext(),
															TranslateIII.class);
												goTranslateIII.putExtra("arrayname",arrayname);
												goTranslateIII.putExtra("func", "modify");
												goTranslateIII.putExtra("key", original);											
												startActivity(goTranslateIII);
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
												{ dialog.cancel(); }
										}
									);
								b2.setVisibility(View.VISIBLE);										
								dialog.show();
									
								// The window position is adjusted after show, moving the dialog 50
								// pixels on the y axis.
								WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
								wmlp.y = 50;   //y position
								dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) wmlp);
							}	
	    				}
					}
				);
	    }
	    /**
	     * Writes one element without touching "<name>_size", so the index must be below the stored
	     * size for loadArray to return it.
	     */
	    public boolean saveEntry(String value, String arrayName, int index) 
		{
			SharedPreferences prefs = getSharedPreferences("preferencename", 0);
			
		    SharedPreferences.Editor editor = prefs.edit();
		    editor.putString(arrayName + "_" + index, value);

		    return editor.commit();
		}		 	
	    
	   /**
	    * Same key layout as in TranslateI: "<name>_size" plus "<name>_<index>" entries, committed
	    * synchronously.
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
		 * Returns an empty array when no size is stored; elements missing from storage are null.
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
		 * A stored size of 0 is reported as not saved.
		 */
		public boolean hasSavedArray(String arrayName) 
		{
	    	SharedPreferences prefs = getSharedPreferences("preferencename", 0);
	    	
		    int size = prefs.getInt(arrayName + "_size", 0);
		    
		    return size > 0;
		}	
	    
	    /**
	     * Shows a long toast at the bottom with the custom layout and the graphic16 drawable.
	     */
	    final void showToast(String m)
	 	{
	 		LayoutInflater inflater = getLayoutInflater();
	 		View layout = inflater.inflate(R.layout.toast,
	 			 (ViewGroup) findViewById(R.id.toast_layout_root));
	 		 
	 		TextView text = (TextView) layout.findViewById(R.id.text);
	 		ImageView image = (ImageView) layout.findViewById(R.id.image);

	 		text.setText(m);
	 		image.setImageResource(R.drawable.graphic16);

	 		Toast toast = new Toast(TranslateII.this);
	 		toast.setGravity(Gravity.BOTTOM, 0, 0);
	 		toast.setDuration(Toast.LENGTH_LONG);
	 		toast.setView(layout);
	 		toast.show();
	 	}
	    
}
