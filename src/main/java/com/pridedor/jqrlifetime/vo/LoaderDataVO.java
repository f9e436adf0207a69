package com.pridedor.jqrlifetime.vo;

import java.io.Serializable;

/**
 * Carries only a path, which stays null until a caller assigns it.
 */
public class LoaderDataVO implements Serializable {
	
	/**
	 *  The serialVersionUID is a universal version identifier 
	 *  for a Serializable class. Deserialization uses this number to 
	 *  ensure that a loaded class corresponds exactly to a serialized object. 
	 *  If no match is found, then an InvalidClassException is thrown.
	 */

	private static final long serialVersionUID = -3155647948885034136L;

	public String path;
}
