package com.pelvavan.extensions.utility;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Utility {
    /**
     * Maps a type code to an ActionScript class name; a Long (7) becomes a Number. Codes without a
     * case give an empty string.
     */
    private static String getClassName(int classType) {
        switch (classType) {
            case 1:
                return "String";
            case 2:
            case 7:
                return "Number";
            case 3:
                return "Boolean";
            case 6:
                return "int";
        }

        return "";
    }

    /**
     * Type codes: String 1, Double 2, Boolean 3, Integer 6, Long 7; anything else is 0.
     */
    private static int getClassType(Object object) {
        if (object instanceof String) {
            return 1;
        }
        if (object instanceof Double) {
            return 2;
        }
        if (object instanceof Boolean) {
            return 3;
        }
        if (object instanceof Integer) {
            return 6;
        }
        if (object instanceof Long) {
            return 7;
        }
        return 0;
    }

    /**
     * Returns null for a null source, an unknown code or any conversion failure.
     */
    public static FREObject getFREObject(int classType, Object objectSrc) {
        FREObject object = null;
        FREArray array = null;
        List list = null;
        if(objectSrc != null)
        try {
            switch (classType) {
                default:
                    // array is still null here, so unknown codes produce null.
                    object = array;
                    break;
                case 1:
                    object = FREObject.newObject((String) objectSrc);
                    break;
                case 2:
                    object = reallyGetNumberValue(objectSrc);
                    break;
                case 3:
                    object = FREObject.newObject(((Boolean) objectSrc).booleanValue());
                    break;
                case 6:
                    object = FREObject.newObject(((Integer) objectSrc).intValue());
                    break;
                case 5:
                    Map map = (Map) objectSrc;
                    // Every key but "__types__" needs an Integer code in this map; a missing one
                    // throws and the whole result becomes null.
                    Map map1 = (Map) map.get("__types__");
                    object = FREObject.newObject("flash.utils.Dictionary", null);
					Iterator iterator = map.entrySet().iterator();
					Map.Entry entry;

                    for (; iterator.hasNext(); ) {
                        entry = (Map.Entry) iterator.next();
                        // the type table itself is not copied into the dictionary
                        if (((String) entry.getKey()).equals("__types__")) {
                            continue;
                        }
                        object.setProperty((String) entry.getKey(), getFREObject(((Integer) map1.get((String) entry.getKey())).intValue(), entry.getValue()));
                    }
                    break;
                case 4:
                    list = (List) objectSrc;
                    // Element 0 is the element type code, as getFREValue case 4 gives it.
                    classType = ((Integer) list.get(0)).intValue();
                    // The third argument makes the array fixed length, sized to the elements.
                    array = FREArray.newArray(getClassName(classType), list.size() - 1, true);
                    for (int i = 1; i < list.size(); i++)
                        array.setObjectAt(i - 1, getFREObject(classType, ((List) objectSrc).get(i)));
                    object = array;
                    break;
                case 7:
                    // Longs beyond 2^53 lose precision when passed as a Number.
                    object = FREObject.newObject(((Number) objectSrc).doubleValue());
                    break;
            }
        } catch (Exception e) {
            object = null;
        }

        return object;
    }

    public static Object getFREValue(int classType, FREObject object) {
        try {
            switch (classType) {
                case 1:
                    return object.getAsString();
                case 6:
                    return object.getAsInt();
                case 2:
                    return object.getAsDouble();
                case 3:
                    return object.getAsBool();
                case 7:
                    // The double is truncated toward zero, so 3.9 becomes 3.
                    return Double.valueOf(object.getAsDouble()).longValue();
                case 4: {
                    ArrayList list = new ArrayList();
                    FREArray array = (FREArray) object;
                    // element 0 holds the type of the remaining elements
                    int type = ((Integer) getFREValue(6, array.getObjectAt(0L))).intValue();
                    long length = array.getLength();
                    // The returned list keeps the type code at index 0, so its size equals the
                    // array length.
                    list.add(type);
                    for (long i = 1L; i < length; i += 1L)
                        list.add(getFREValue(type, array.getObjectAt(i)));
                    return list;
                }
                case 5: {
                    // __keys__ and __types__ are parallel arrays: entry i of __types__ is the code
                    // for key i.
                    FREArray keys = (FREArray) object.getProperty("__keys__");
                    FREArray types = (FREArray) object.getProperty("__types__");
                    HashMap hashMap = new HashMap();
                    long length = keys.getLength();
                    HashMap typeMap = new HashMap();
                    for (long i = 0L; i < length; i += 1L) {
                        String name = keys.getObjectAt(i).getAsString();
                        int type = types.getObjectAt(i).getAsInt();
                        hashMap.put(name, getFREValue(type, object.getProperty(name)));
                        typeMap.put(name, Integer.valueOf(type));
                    }
                    // The type table is kept so the map can be converted back by getFREObject case
                    // 5.
                    hashMap.put("__types__", typeMap);
                    return hashMap;
                }
            }
            return null;
        } catch (Exception e) {
            // conversion failed, fall through to null
        }
        return null;
    }

    private static FREObject reallyGetNumberValue(Object object) throws FREWrongThreadException {
        FREObject result = null;
        switch (getClassType(object)) {
            case 6:
                return FREObject.newObject(((Integer) object).intValue());
            case 7:
                return FREObject.newObject(((Long) object).doubleValue());
            default:
                // Any other type is cast to Double; a Float throws ClassCastException, which makes
                // getFREObject return null.
                result = FREObject.newObject(((Double) object).doubleValue());
                break;
        }

        return result;
    }
}
