/*
 * The views a mixer control list can be narrowed to: everything, changed controls, or one control
 * type.
 */
package com.IxneNix.JitCallRecorder;

enum MixerFilterMode {
	
	All,
	Modified,
	OnOffs,
	Enums,
	Ints;
}
