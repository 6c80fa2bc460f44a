package com.IxneNix.JitCallRecorder;

/**
 * Empty class with no fields and a no-argument constructor that does nothing.
 */
class Placeholder
{
	public Placeholder()
	{
	}
}
