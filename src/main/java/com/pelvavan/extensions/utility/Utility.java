/*
 * Converts values between Java and AIR FREObjects, keyed by integer type codes from Constants.
 * getFREObject builds ActionScript values, and getFREValue reads them back. A vector travels as a
 * List whose element 0 is the element type code. A dictionary travels as a Map with a "__types__"
 * map from key to code; on the ActionScript side it uses "__keys__" and "__types__" arrays
 * instead. Both methods recurse for nested values and give null for unknown codes or on any
 * exception.
 */
package com.pelvavan.extensions.utility;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.pelvavan.extensions.Constants;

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
            case Constants.TYPE_STRING:
                return "String";
            case Constants.TYPE_NUMBER:
            case Constants.TYPE_LONG:
                return "Number";
            case Constants.TYPE_BOOLEAN:
                return "Boolean";
            case Constants.TYPE_INT:
                return "int";
        }

        return "";
    }

    /**
     * Classifies by runtime class; any other class, and null, yields 0, which getNumberObject
     * sends to its Double branch.
     */
    private static int getClassType(Object object) {
        if (object instanceof String) {
            return Constants.TYPE_STRING;
        }
        if (object instanceof Double) {
            return Constants.TYPE_NUMBER;
        }
        if (object instanceof Boolean) {
            return Constants.TYPE_BOOLEAN;
        }
        if (object instanceof Integer) {
            return Constants.TYPE_INT;
        }
        if (object instanceof Long) {
            return Constants.TYPE_LONG;
        }
        return 0;
    }

    /**
     * A cast that does not match the code throws, and the catch below turns that into null for the
     * whole value, including enclosing containers.
     */
    public static FREObject getFREObject(int classType, Object objectSrc) {
        FREObject object = null;
        FREArray array = null;
        List list = null;
        // A null objectSrc skips the try entirely, so the method returns null.
        if(objectSrc != null)
        try {
            switch (classType) {
                default:
                    // Unknown codes produce null.
                    object = null;
                    break;
                case Constants.TYPE_STRING:
                    object = FREObject.newObject((String) objectSrc);
                    break;
                case Constants.TYPE_NUMBER:
                    // TYPE_NUMBER accepts an Integer, Long or Double, chosen by runtime class
                    // rather than by the code.
                    object = getNumberObject(objectSrc);
                    break;
                case Constants.TYPE_BOOLEAN:
                    object = FREObject.newObject(((Boolean) objectSrc).booleanValue());
                    break;
                case Constants.TYPE_INT:
                    object = FREObject.newObject(((Integer) objectSrc).intValue());
                    break;
                case Constants.TYPE_DICTIONARY:
                    Map map = (Map) objectSrc;
                    // types must hold an Integer code for every other key; a missing one makes
                    // intValue() throw, and the whole dictionary becomes null.
                    Map types = (Map) map.get("__types__");
                    // Passing a class name with null constructor arguments creates a new, empty
                    // Dictionary instance.
                    object = FREObject.newObject("flash.utils.Dictionary", null);
					Iterator iterator = map.entrySet().iterator();
					Map.Entry entry;

                    while (iterator.hasNext()) {
                        entry = (Map.Entry) iterator.next();
                        // the type table itself is not copied into the dictionary
                        if (((String) entry.getKey()).equals("__types__")) {
                            continue;
                        }
                        object.setProperty((String) entry.getKey(), getFREObject(((Integer) types.get(entry.getKey())).intValue(), entry.getValue()));
                    }
                    break;
                case Constants.TYPE_VECTOR:
                    list = (List) objectSrc;
                    // Element 0 is the element type code, as getFREValue case 4 gives it.
                    classType = ((Integer) list.get(0)).intValue();
                    // The third argument makes the array fixed length, sized to the elements.
                    array = FREArray.newArray(getClassName(classType), list.size() - 1, true);
                    // For example, [code, "a", "b"] yields a fixed vector of length 2 holding "a"
                    // at index 0 and "b" at index 1.
                    for (int i = 1; i < list.size(); i++)
                        array.setObjectAt(i - 1, getFREObject(classType, list.get(i)));
                    object = array;
                    break;
                case Constants.TYPE_LONG:
                    // Long is sent as a double because getClassName maps TYPE_LONG to Number;
                    // values beyond 2^53 round to the nearest double.
                    object = FREObject.newObject(((Number) objectSrc).doubleValue());
                    break;
            }
        } catch (Exception e) {
            object = null;
        }

        return object;
    }

    /**
     * Reads an FREObject according to classType; unknown codes and any thrown exception both give
     * null.
     */
    public static Object getFREValue(int classType, FREObject object) {
        try {
            switch (classType) {
                case Constants.TYPE_STRING:
                    return object.getAsString();
                case Constants.TYPE_INT:
                    return object.getAsInt();
                case Constants.TYPE_NUMBER:
                    return object.getAsDouble();
                case Constants.TYPE_BOOLEAN:
                    return object.getAsBool();
                case Constants.TYPE_LONG:
                    // The cast truncates toward zero, so 3.9 becomes 3.
                    return (long) object.getAsDouble();
                case Constants.TYPE_VECTOR: {
                    ArrayList list = new ArrayList();
                    FREArray array = (FREArray) object;
                    // element 0 holds the type of the remaining elements
                    int type = (Integer) getFREValue(Constants.TYPE_INT, array.getObjectAt(0L));
                    long length = array.getLength();
                    // Keeping the code at index 0 lets the returned list go straight back into
                    // getFREObject's vector case.
                    list.add(type);
                    for (long i = 1L; i < length; i++)
                        list.add(getFREValue(type, array.getObjectAt(i)));
                    return list;
                }
                case Constants.TYPE_DICTIONARY: {
                    // keys and types are parallel arrays: types[i] is the code for the property
                    // named keys[i].
                    FREArray keys = (FREArray) object.getProperty("__keys__");
                    FREArray types = (FREArray) object.getProperty("__types__");
                    HashMap hashMap = new HashMap();
                    long length = keys.getLength();
                    HashMap typeMap = new HashMap();
                    for (long i = 0L; i < length; i++) {
                        String name = keys.getObjectAt(i).getAsString();
                        int type = types.getObjectAt(i).getAsInt();
                        hashMap.put(name, getFREValue(type, object.getProperty(name)));
                        typeMap.put(name, Integer.valueOf(type));
                    }
                    // Storing the codes under "__types__" lets this map round-trip through
                    // getFREObject, which skips that key and looks up each code there.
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

    /**
     * Integer stays an int, Long becomes a double-valued Number, and anything else is cast to
     * Double.
     */
    private static FREObject getNumberObject(Object object) throws FREWrongThreadException {
        FREObject result = null;
        switch (getClassType(object)) {
            case Constants.TYPE_INT:
                return FREObject.newObject(((Integer) object).intValue());
            case Constants.TYPE_LONG:
                return FREObject.newObject(((Long) object).doubleValue());
            default:
                result = FREObject.newObject(((Double) object).doubleValue());
                break;
        }

        return result;
    }
}
