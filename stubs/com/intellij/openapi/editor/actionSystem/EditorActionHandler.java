// Stand-in for the IDE platform.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;

public abstract class EditorActionHandler {
  /**
   * Abstract here, while the platform's execute is final and delegates to doExecute.
   */
  public abstract void execute(Editor editor, Caret caret, DataContext dataContext);
}
