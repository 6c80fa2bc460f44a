/*
 * Call outcome: None until finish() runs, then Failed or Succeeded.
 */
package com.IxneNix.JitCallRecorder.service;

public enum RecordingState 
{
	None, Failed, Succeeded
}
