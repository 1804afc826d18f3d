// Stand-in for the IDE platform.
package com.intellij.openapi.actionSystem;
public final class IdeActions {
  public static final String ACTION_EDITOR_START_NEW_LINE = "EditorStartNewLine";
}
