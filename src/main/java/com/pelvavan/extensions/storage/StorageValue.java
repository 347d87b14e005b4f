package com.pelvavan.extensions.storage;

/**
 * This class is a simple object representation for values returned from
 * the store. The type is the stored type id and the value is the actual
 * value to represent.
 */
public class StorageValue 
{
	
	/**
	 * The type id of the stored value.
	 */
	public int type;
	/**
	 * The actual object to represent. This has to be cast
	 * to its proper usable object type.
	 */
	public Object value;
	
	/**
	 * Constructor.
	 * 
	 * @param type - the type
	 * @param value - the representation of the value
	 */
	public StorageValue (int type, Object value)
	{
		// Type 0 with a null value comes back when the key is missing or its text does not parse.
		this.type = type;
		this.value = value;
	}
	
}
