/*
 * Shared MIME type strings: wildcard audio and image types, and plain text.
 */
package com.IxneNix.JitCallRecorder.Common;

public class MimeTypes
{
    public static String audioMimeType = "audio/*";
    
    public static String imageMimeType = "image/*";
    
    public static String textMimeType = "text/plain";
}
