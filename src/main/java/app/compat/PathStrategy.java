/*
 * Resolves a URI path of the form "/tag/rest" to a file under the root registered for that tag in
 * roots, canonicalizes it, and rejects any result that leaves that root.
 */
package app.compat;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class PathStrategy {
  public final String authority;

  public final HashMap<String, File> roots;

  public PathStrategy(String authority) {
    this.authority = authority;
    this.roots = new HashMap<>();
  }

  /**
   * Drops one trailing slash from each side, then requires equality or a prefix ending in "/":
   * "/a/bc" is not inside "/a/b", but "/a/b/c" is.
   */
  public static boolean isChildPath(String path, String anotherPath) {
    String p1;
    p1 = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    String p2;
    p2 = anotherPath.endsWith("/") ? anotherPath.substring(0, anotherPath.length() - 1) : anotherPath;
    return p1.equals(p2) || p1.startsWith(p2 + "/");
  }

  public final File getFileForUri(Uri uri) {
    String path;

    path = uri.getEncodedPath();

    // path has the form "/<tag>/<sub path>"
    final int splitIndex = path.indexOf('/', 1);
    
    final String tag;
    final String subPath;
    // For "/docs/a%20b/c.txt", splitIndex is 5, tag becomes "docs" and subPath "a b/c.txt"; a path
    // with no second slash gives splitIndex -1, and substring throws.
    tag = Uri.decode(path.substring(1, splitIndex));
    subPath = Uri.decode(path.substring(splitIndex + 1));

    final File root = roots.get(tag);
    if (root == null) {
      throw new IllegalArgumentException("Unable to find configured root for " + uri);
    }

    File file;
    file = new File(root, subPath);
    try {
    file = file.getCanonicalFile();
    }
    catch (IOException e) {
        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
    }
    
    // The canonical child is compared with the root as stored, so it only matches when the
    // registered root is itself canonical.
    if (!isChildPath(file.getPath(), root.getPath())) {
      throw new SecurityException("Resolved path jumped beyond configured root");
    }
    return file;
  }
}
