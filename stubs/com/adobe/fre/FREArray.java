/*
 * Keeps a Vector's elements in a list that starts filled with nulls to the given length; setting
 * the index one past the end grows it unless fixed.
 */
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): an ActionScript Array or
 * Vector of a named element class.
 */
public class FREArray extends FREObject
{
	private final List<FREObject> _elements = new ArrayList<FREObject>();
	private final boolean _fixed;

	private FREArray(String classname, int numElements, boolean fixed)
	{
		super(null, "Vector.<" + classname + ">");
		for (int i = 0; i < numElements; i++)
		{
			_elements.add(null);
		}
		_fixed = fixed;
	}

	public static FREArray newArray(String classname, int numElements, boolean fixed) throws FREWrongThreadException
	{
		if (classname.isEmpty())
		{
			throw new IllegalArgumentException("Vector.<> names no element class");
		}
		return new FREArray(classname, numElements, fixed);
	}

	public long getLength() throws FREWrongThreadException
	{
		return _elements.size();
	}

	public FREObject getObjectAt(long index) throws FREWrongThreadException
	{
		return _elements.get((int) index);
	}

	public void setObjectAt(long index, FREObject value) throws FREWrongThreadException
	{
		if (index == _elements.size() && !_fixed)
		{
			_elements.add(value);
		}
		else
		{
			_elements.set((int) index, value);
		}
	}

	@Override
	public String toString()
	{
		return _elements.toString();
	}
}
