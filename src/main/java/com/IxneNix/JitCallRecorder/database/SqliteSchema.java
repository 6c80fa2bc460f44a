/*
 * Declares an empty class with no fields or methods.
 */
package com.IxneNix.JitCallRecorder.database;

public class SqliteSchema {
}
