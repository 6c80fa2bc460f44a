/*
 * Auto-record check result: record, don't record, or no decision.
 */
package com.IxneNix.JitCallRecorder.service;

enum ToggleResult
{
	True, False, DoNothing
}
