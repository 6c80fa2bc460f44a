// Stand-in for the Dropbox v1 SDK's AccessType (obfuscated here as com.a.a.d.n): app folder or the
// whole account. The local store keeps one folder either way.
package com.a.a.d;

public enum n {
	APP_FOLDER, DROPBOX
}
