package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): an ActionScript value, a
 * String, int, Number or Boolean, or an object of a named class with properties. A getAs* on a value
 * of another type throws, as the runtime does.
 */
public class FREObject
{
	private final Object _value;
	private final String _className;
	private final Map<String, FREObject> _properties = new LinkedHashMap<String, FREObject>();

	protected FREObject(Object value, String className)
	{
		_value = value;
		_className = className;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException
	{
		return new FREObject(value, "String");
	}

	public static FREObject newObject(int value) throws FREWrongThreadException
	{
		return new FREObject(value, "int");
	}

	public static FREObject newObject(double value) throws FREWrongThreadException
	{
		return new FREObject(value, "Number");
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException
	{
		return new FREObject(value, "Boolean");
	}

	/**
	 * constructorArgs are ignored and no class is looked up here, unlike the runtime, which calls
	 * the named ActionScript class's constructor with them.
	 */
	public static FREObject newObject(String className, FREObject[] constructorArgs) throws FREWrongThreadException
	{
		return new FREObject(null, className);
	}

	private <T> T getAs(Class<T> type) throws FREWrongThreadException
	{
		if (!type.isInstance(_value))
		{
			// A type mismatch throws IllegalStateException here, where the runtime throws
			// FRETypeMismatchException.
			throw new IllegalStateException("Not a " + type.getSimpleName() + ": " + this);
		}
		return type.cast(_value);
	}

	public String getAsString() throws FREWrongThreadException
	{
		return getAs(String.class);
	}

	public int getAsInt() throws FREWrongThreadException
	{
		Number number = getAs(Number.class);
		if (number.intValue() != number.doubleValue())
		{
			throw new IllegalStateException("Not an int: " + this);
		}
		return number.intValue();
	}

	public double getAsDouble() throws FREWrongThreadException
	{
		return getAs(Number.class).doubleValue();
	}

	public boolean getAsBool() throws FREWrongThreadException
	{
		return getAs(Boolean.class);
	}

	public FREObject getProperty(String name) throws FREWrongThreadException
	{
		return _properties.get(name);
	}

	public void setProperty(String name, FREObject value) throws FREWrongThreadException
	{
		_properties.put(name, value);
	}

	@Override
	public String toString()
	{
		if (_value instanceof String)
		{
			return "\"" + _value + "\"";
		}
		return _value != null ? _value.toString() : _className + _properties;
	}
}
