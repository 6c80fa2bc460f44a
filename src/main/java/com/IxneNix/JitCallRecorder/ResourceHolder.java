/*
 * Declares an empty final class with no fields or methods.
 */
package com.IxneNix.JitCallRecorder;

public final class ResourceHolder {
}
