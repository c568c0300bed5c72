/*
 * Empty final class with only a public no-argument constructor.
 */
package com.k.measure;

public final class Placeholder{
	public Placeholder(){
		
	}
}
