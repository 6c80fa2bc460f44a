/*
 * Kinds of mixer control value, with Unknown for anything else.
 */
package com.IxneNix.JitCallRecorder.service.audio;

public enum ControlType {

	Int,
	Enum,
	Bool,
	Unknown;

}
