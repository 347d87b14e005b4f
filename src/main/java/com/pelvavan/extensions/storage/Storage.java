package com.pelvavan.extensions.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class controls the storage and persistence of data on the device
 * that the app is running on.
 */
public class Storage 
{
	/**
	 * Preference file name; changing it leaves every previously stored value unreachable.
	 */
	private static final String FILE = "dotdstorage";
	
	/**
	 * Deletes a setting.
	 * 
	 * @param context - the application context
	 * @param key - the key of value to delete
	 */
	public static void deleteSetting(Context context, String key)
	{
		SharedPreferences prefs = getPreferences(context);
		// Deleting a missing key is a no-op.
		if (prefs.contains(key))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			editor.commit();
		}
	}
	
	private static JSONObject getDictionary(String key, Object value)
	{
		//get dictionary
		Map<?, ?> dictionary = (Map<?, ?>) value;
		//get types for easy retrieval
		Map<?, ?> types = (Map<?, ?>) dictionary.get("__types__");
		
		JSONObject json = new JSONObject();
		
		//get each value in dictionary and parse based on its type
		try
		{
			for (Map.Entry<?, ?> e : dictionary.entrySet())
			{
				// "__types__" holds the type id for each key and is not stored as an entry itself.
				if (!((String)e.getKey()).equals("__types__"))
				{
					//get the string name of key of this row
					String objKey = (String)e.getKey();
					//get the object of the value of this row
					Object objValue = e.getValue();
					
					//type is always an integer
					JSONObject dictObj = getObject((Integer)types.get(objKey), objValue);
					// Each entry is stored as {"type": t, "value": v} under its own key, next to
					// "__type__": 5.
					json.accumulate(objKey, dictObj);
				}
			}
		}
		catch (Exception e)
		{
			//blank
		}
		
		return json;
	}
	
	private static JSONObject getObject(int type, Object value)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("type", type);
			// A vector inside a dictionary is stored as a JSON array, type id first.
			json.put("value", value instanceof List ? new JSONArray((List<?>) value) : value);
		}
		catch(Exception e)
		{
			//blank
		}
		return json;
	}
	
	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static JSONObject getPrimitive(int type, String key, Object value)
	{
		JSONObject json = new JSONObject();
		JSONObject obj = getObject(type, value);
		
		try
		{
			// Stored layout: {"<key>": {"type": t, "value": v}, "__type__": t}.
			json.accumulate(key, obj);
		}
		catch (Exception e)
		{
			//blank
		}
		
		return json;
	}
	
	/**
	 * Getter for stored setting. If the data is not found, the returned value
	 * is null and the type is 0. Each data type is represented as an int id
	 * (1-3 primitive, 4 vector, 5 dictionary). The value associated with the
	 * type is the actual data.
	 * 
	 * @param context - the application context
	 * @param key - the key to look for
	 * @return - a representation of the value 
	 */
	@SuppressWarnings("unchecked")
	public static StorageValue getSetting(Context context, String key)
	{
		int type = 0;
		Object value = null;
		
		SharedPreferences prefs = getPreferences(context);
		if (prefs.contains(key))
		{
			String jsonText = prefs.getString(key, null);
			if (jsonText != null)
			{
				try
				{
					JSONObject jObj = new JSONObject(jsonText);
					// Missing "__type__" or non-JSON text keeps type 0; a later failure can leave
					// a nonzero type with a null value.
					type = jObj.getInt("__type__");
					
					switch (type)
					{
					case Constants.TYPE_STRING:
					case Constants.TYPE_NUMBER:
					case Constants.TYPE_BOOLEAN:
						// Primitives are nested under their own key, as getPrimitive writes them.
						JSONObject tempObj = jObj.getJSONObject(key); 
						value = tempObj.get("value");
						break;
						
					case Constants.TYPE_VECTOR:
						List<Object> retList = new ArrayList<Object>();
						
						// Settings saved before "vectorType" hold a lone entry as an object, not an
						// array, and take the element type id from their first entry.
						JSONArray jsonArray = jObj.optJSONArray("vector");
						if (jsonArray == null)
							jsonArray = new JSONArray().put(jObj.getJSONObject("vector"));
						// Element 0 is the element type id, as getVector takes the list.
						retList.add(jObj.has("vectorType") ? jObj.getInt("vectorType")
								: jsonArray.getJSONObject(0).getInt("type"));
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject obj = jsonArray.getJSONObject(i);
			        		retList.add(obj.get("value"));
						}
						value = retList;
						break;
					
					case Constants.TYPE_DICTIONARY:
						Map<String, Object> dict = new HashMap<String, Object>();
						Map<String, Object> types = new HashMap<String, Object>();
						
						JSONArray names = jObj.names();
						for(int i = 0; i < names.length(); i++)
						{
							String objKey = names.getString(i);
							// Every name except "__type__" is an entry; the rebuilt "__types__"
							// map gives the same shape saveSetting takes for type 5.
							if (!objKey.equals("__type__"))
							{
								JSONObject tempJsonObj = jObj.getJSONObject(objKey);
								Object objValue = tempJsonObj.get("value");
								// A vector entry comes back as the list getDictionary took.
								if (objValue instanceof JSONArray)
								{
									List<Object> list = new ArrayList<Object>();
									for (int j = 0; j < ((JSONArray) objValue).length(); j++)
										list.add(((JSONArray) objValue).get(j));
									objValue = list;
								}
								types.put(objKey, tempJsonObj.getInt("type"));
								dict.put(objKey, objValue);
							}
						}
						dict.put("__types__", types);
		
						value = dict;
						break;
					}					
				}
				catch(Exception e)
				{
					//ignore
				}
			}
		}
		
		Logger.debug(" Getting data from device for: " +
				key + "data is " + 
				(value != null?value.toString():"null"));
		
		return new StorageValue(type, value);
	}
	
	/**
	 * Getter for string value. This is different from getSetting in that it is
	 * a plain string value only, whereas getSetting could bring back different types.
	 * 
	 * @param context - the application context
	 * @param key - the key to look for
	 * @return the plain string value
	 */
	public static String getString(Context context, String key)
	{
		// Returns null when the key is absent.
		return getPreferences(context).getString(key, null);
	}
	
	/**
	 * Returns a JSON object representing a a vector. The first element of the
	 * list is the type of the remaining elements.
	 * 
	 * @param key - key of savings
	 * @param value - the vector to store
	 * @return the JSON object storing the vector
	 */
	@SuppressWarnings("unchecked")
	private static JSONObject getVector(String key, Object value)
	{
		JSONObject json = new JSONObject();
		
		try
		{
			List<Object> mValue = (List<Object>) value;
			
			// Element 0 is the element type id, not data: [2, "a", "b"] stores two entries of type
			// 2.
			int vectorType = (Integer) mValue.get(0);
			// The entries go in one array and the element type beside it, so that a vector of one
			// element or none reads back as a vector.
			JSONArray vector = new JSONArray();
			json.put("vector", vector);
			json.put("vectorType", vectorType);
			
			for (int i = 1; i < mValue.size(); i++)
			{
				//get the object of the row
				Object arrayObj = mValue.get(i);

				//the vector is only an array of objects, so we add it as a vector
				JSONObject vecObj = getObject(vectorType, arrayObj);
				vector.put(vecObj);
			}
		}
		catch (Exception e)
		{
			//blank
		}
		
		return json;
	}
	
	/**
	 * Saves a setting as JSON, tagged with its type.
	 * 
	 * @param context - the application context
	 * @param type - the type id (1-3 primitive, 4 vector, 5 dictionary)
	 * @param key - the name of the setting
	 * @param value - the value to store
	 */
	public static void saveSetting(Context context, int type, String key, Object value)
	{
		//the key is the name of the setting
		JSONObject json = null;
		try
		{
			// Only type ids 1 to 5 produce a JSON body.
			switch (type)
			{
				case Constants.TYPE_STRING:
					json = getPrimitive(type, key, value);
					break;
				case Constants.TYPE_NUMBER:
				case Constants.TYPE_BOOLEAN:
					json = getPrimitive(type, key, value);
					break;
				case Constants.TYPE_DICTIONARY:
					json = getDictionary(key, value);
					break;
				case Constants.TYPE_VECTOR:
					json = getVector(key, value);
					break;
			}
			//standard object gets the type
			json.accumulate("__type__", type);
		}
		catch (Exception e)
		{
			//ignore
		}
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(key, json.toString());
		Logger.debug(" Saving data to device: " + json.toString());
		editor.commit();
	}
	
	/**
	 * Sets a simple string value.
	 * 
	 * @param context - the application context
	 * @param key - key to use
	 * @param value - the value to store
	 */
	public static void setString(Context context, String key, String value)
	{
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
