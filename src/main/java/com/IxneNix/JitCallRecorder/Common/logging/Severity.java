/*
 * Levels stored by name in the Severity column and cleanup queries.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

public enum Severity {
	Verbose,
	Debug,
	Info,
	Warning,
	HandledError,
	Error,
	Fatal
}
