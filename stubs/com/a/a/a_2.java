// Stand-in for the Dropbox v1 SDK's DropboxAPI (obfuscated here as com.a.a.a_2). Instead of the
// Dropbox servers it keeps the files in a local folder: the system property jitcallrecorder.cloud.dir,
// by default <java.io.tmpdir>/jitcall-cloud. Upload, delete and metadata (with a folder's listing)
// work on that folder; every call needs a linked session (a token).
package com.a.a;

import com.a.a.b.a;
import com.a.a.d.m;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.a.i_2;

public class a_2 {
	private final m session;

	public a_2(m session) {
		this.session = session;
	}

	/** The session given to the constructor. */
	public m a() {
		return session;
	}

	/** Root folder of the store. */
	private static File root() {
		return new File(System.getProperty("jitcallrecorder.cloud.dir",
				new File(System.getProperty("java.io.tmpdir"), "jitcall-cloud").getPath()));
	}

	/** Maps a store path ("/a/b/", "a/b") to its local file; ".." is refused. */
	private File file(String path) throws a {
		if (session == null || session.d() == null)
			throw new a("session is not linked");
		String p = path == null ? "" : path;
		while (p.startsWith("/"))
			p = p.substring(1);
		while (p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		for (String part : p.split("/"))
			if (part.equals(".."))
				throw new a("path leaves the store: " + path);
		return p.isEmpty() ? root() : new File(root(), p);
	}

	private Map describe(File f, boolean list) {
		Map map = new HashMap();
		map.put("path", "/" + root().toURI().relativize(f.toURI()).getPath());
		map.put("is_dir", f.isDirectory());
		File[] children = f.listFiles();
		if (list && children != null) {
			List contents = new ArrayList();
			for (File child : children)
				contents.add(describe(child, false));
			map.put("contents", contents);
		}
		return map;
	}

	/** Stores length bytes of the stream under path, making parent folders; reports progress to listener if given. */
	public c_2 a(String path, final InputStream in, final long length, String parentRev, g listener) throws a {
		File target = file(path);
		i_2 body = new i_2() {
			@Override
			public long b() {
				return length;
			}

			@Override
			public void a(OutputStream out) throws IOException {
				byte[] buffer = new byte[8192];
				long left = length;
				int read;
				while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
					out.write(buffer, 0, read);
					left -= read;
				}
				if (left > 0)
					throw new IOException("stream ended " + left + " bytes early");
			}
		};
		if (listener != null)
			body = new h(body, listener);
		target.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(target)) {
			body.a(out);
		} catch (IOException e) {
			target.delete();
			throw new com.a.a.b.b("upload of " + path + " failed", e);
		}
		return new c_2(describe(target, false));
	}

	/** Deletes a file, or a folder with everything in it. */
	public void a(String path) throws a {
		File target = file(path);
		if (!target.exists())
			throw new a("not found: " + path);
		if (!delete(target))
			throw new a("could not delete " + path);
	}

	private static boolean delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		return f.delete();
	}

	/** Metadata of path; for a folder with list set, n holds its children (at most fileLimit). */
	public c_2 a(String path, int fileLimit, String hash, boolean list, String rev) throws a {
		File target = file(path);
		if (!target.exists())
			throw new a("not found: " + path);
		c_2 entry = new c_2(describe(target, list));
		if (entry.n != null && entry.n.size() > fileLimit)
			throw new a("too many entries in " + path);
		return entry;
	}
}
