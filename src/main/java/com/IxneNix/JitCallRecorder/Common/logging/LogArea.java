package com.IxneNix.JitCallRecorder.Common.logging;

/**
 * Stored by name in the Logger column and in the "<name>_SESSION" preference keys, so the
 * spellings must not change. AllLoggers selects every area when reading; UnSet means no area.
 */
public enum LogArea {
	AllLoggers,
	Licensing,
	DAL,
	CallRecording,
	UI,
	Backup,
	Schedule,
	UnSet
}
