/*
 * Stand-in for Jawin's org.jawin.donated.win32.Registry (the Windows registry through JNI; no
 * registry serves it and this machine has no Windows registry). The keys and values live in a
 * plain text file that a person can edit: "registry.txt" in the working folder, or the file named
 * by the system property "registry.file". Its form, one key a section:
 *
 *   [HKEY_LOCAL_MACHINE\SOFTWARE\ASAT Technology\DAPV4 CN\iSCADA]
 *   Running Mode=2
 *   Project Path=/path/to/project/
 *
 * An absent file, key or value throws, as the registry does.
 */
package org.jawin.donated.win32;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry {
  private static final List<Map<String, String>> mOpenKeys = new ArrayList<Map<String, String>>();

  /** Opens a key under one of the roots (-2147483646 is HKEY_LOCAL_MACHINE); returns its handle. */
  public static synchronized int OpenKey(int root, String path) throws IOException {
    String wanted = "[" + (root == 0x80000002 ? "HKEY_LOCAL_MACHINE" : "HKEY_" + Integer.toHexString(root)) + "\\" + path + "]";
    String file = System.getProperty("registry.file", "registry.txt");
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    try {
      Map<String, String> values = null;
      String line;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("[")) {
          if (values != null) {
            break;
          }
          if (line.equalsIgnoreCase(wanted)) {
            values = new HashMap<String, String>();
          }
        } else if (values != null && line.indexOf('=') > 0 && !line.startsWith("#")) {
          int eq = line.indexOf('=');
          values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
      }
      if (values == null) {
        throw new IOException("registry key not found: " + wanted);
      }
      mOpenKeys.add(values);
      return mOpenKeys.size();
    } finally {
      in.close();
    }
  }

  /** Reads a string value of an open key. */
  public static synchronized String QueryStringValue(int key, String name) throws IOException {
    Map<String, String> values = key > 0 && key <= mOpenKeys.size() ? mOpenKeys.get(key - 1) : null;
    if (values == null) {
      throw new IOException("registry key not open: " + key);
    }
    String value = values.get(name);
    if (value == null) {
      throw new IOException("registry value not found: " + name);
    }
    return value;
  }

  /** Closes an open key. */
  public static synchronized void CloseKey(int key) {
    if (key > 0 && key <= mOpenKeys.size()) {
      mOpenKeys.set(key - 1, null);
    }
  }
}
