/*
 * Holds a shared zero-length byte array in a private constant.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

public class EmptyBytes {
	private static final byte[] EMPTY_BYTES = new byte[0];
}
