package com.cynetia.D10.fashion.middleeast.arab.dubai.parser;

/**
 * A request to the content server failed, or its answer could not be read.
 */
public class ApiException extends Exception
{
	public ApiException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
