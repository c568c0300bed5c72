/*
 * Final class holding no constants; its only member is an empty public constructor.
 */
package com.k.util;

public final class ReservedConstants {

	public ReservedConstants() {

	}
}
