/*
 * Stores and reads boolean flags in private SharedPreferences files, where name selects the file
 * and key selects the entry.
 */
package com.brinedor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesUtils {

	public static void saveBoolean(Context context ,String name,String key ,boolean isBuy){
		//存储
		SharedPreferences sharedata =  context.getSharedPreferences(name,  
                Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putBoolean(key, isBuy);
		// commit writes synchronously before returning, so a getBoolean right after this on the
		// same file and key sees the new value.
		editor.commit();
		Log.d("SharedPreferencesUtils", "isBuy----->"+isBuy);
	}
	public static boolean getBoolean(Context context ,String name,String key ){
		SharedPreferences sharedata =  context.getSharedPreferences(name,  
                Context.MODE_PRIVATE); 
		// Returns false when the key has never been saved in this file.
		return sharedata.getBoolean(key,false);
	}
}
