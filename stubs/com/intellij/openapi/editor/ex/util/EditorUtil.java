// Stand-in for the IDE platform.
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;

public final class EditorUtil {
  public static DataContext getEditorDataContext(Editor editor) {
    // Always an empty context here; the platform's carries the editor's data.
    return new DataContext();
  }
}
