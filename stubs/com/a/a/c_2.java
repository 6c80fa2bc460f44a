// Stand-in for the Dropbox v1 SDK's Entry (obfuscated here as com.a.a.c_2): the metadata of a file
// or folder. It is read from a map ("path", "is_dir", "contents" = list of child maps), the way
// com.a.a.b_2 builds it and the way the local store (com.a.a.a_2) describes its files.
package com.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c_2 {
	public String path;
	public boolean isDir;
	/** Children of a listed folder; null for a file or a folder listed without its contents. */
	public List n;

	public c_2(Map map) {
		path = (String) map.get("path");
		isDir = Boolean.TRUE.equals(map.get("is_dir"));
		Object contents = map.get("contents");
		if (contents instanceof List) {
			n = new ArrayList();
			for (Object child : (List) contents)
				n.add(new c_2((Map) child));
		}
	}
}
