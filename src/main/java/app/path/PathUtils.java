package app.path;

import java.io.File;

/**
 * Utility methods for working with file system paths.
 */
public class PathUtils {
  public static final char SEPARATOR_CHAR;

  static {
    Character.toString('.');
    SEPARATOR_CHAR = File.separatorChar;

    if (File.separatorChar == '\\') {
      // Windows
    }
  }

  /**
   * Get the extension of the file path for the given path.
   * A null path returns null; a path without an extension returns an empty string.
   *
   * @param  path  the path including the filename that may have a file extension
   * @return       file extension of the path without the dot
   */
  public static String getExtension(String path) {
      if (path == null) {
          return null;
      }
      // Both '/' and '\\' count as separators whatever the platform, so "dir.v2/file" gives ""
      // (slash 6 after dot 3) and "a/b.tar.gz" gives "gz".
      final int slashPos = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));

      final int extensionPos = path.lastIndexOf('.');

      // Extract the extension if a '.' was found and
      // it was found after the last separator position.
      if (slashPos > extensionPos) {
        return "";
      } else if (extensionPos == -1) {
        return "";
      } else {
        // Only the text after the last dot is returned, so "name." yields "".
        return path.substring(extensionPos + 1);
      }
  }
}
