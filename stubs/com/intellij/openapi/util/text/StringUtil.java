// Stand-in for the IDE platform.
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static boolean endsWithChar(CharSequence s, char suffix) {
    return s != null && s.length() > 0 && s.charAt(s.length() - 1) == suffix;
  }

  public static boolean isEmptyOrSpaces(String s) {
    // Uses isBlank, while the platform counts any character up to ' ' as space.
    return s == null || s.isBlank();
  }
}
