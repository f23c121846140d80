/*
 * Wraps one private SharedPreferences file to store and read string values by key. Writes use
 * apply, so they are saved in the background.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Context
import android.content.SharedPreferences

class MySharedPreferences(val context: Context) {



    private val PREFS = "kotlincodes"
    private val sharedPref: SharedPreferences = context.getSharedPreferences(PREFS,Context.MODE_PRIVATE)

    fun putValueString(KEY_NAME:String,value:String){
        val editor = sharedPref.edit()
        editor.putString(KEY_NAME,value)
        editor.apply()
    }
    fun getValueString(KEY_NAME:String):String?{
        // Returns the string "0" when the key has never been stored.
        return sharedPref.getString(KEY_NAME, "0")
    }

}
