// Stand-in for the IDE platform.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

public class EditorActionManager {
  private static final EditorActionManager INSTANCE = new EditorActionManager();

  public static EditorActionManager getInstance() {
    return INSTANCE;
  }

  // Only "start new line": a line after the caret's, indented as it and four spaces more after "{".
  public EditorActionHandler getActionHandler(String actionId) {
    // Any other id gives null here, unlike the platform, which returns the handler registered for
    // it.
    return !actionId.equals(IdeActions.ACTION_EDITOR_START_NEW_LINE) ? null : new EditorActionHandler() {
      @Override
      public void execute(Editor editor, Caret caret, DataContext dataContext) {
        Document document = editor.getDocument();
        int line = document.getLineNumber(editor.getCaretModel().getOffset());
        int lineEnd = document.getLineEndOffset(line);
        String lineText = document.getText().substring(document.getLineStartOffset(line), lineEnd);
        String newLine = "\n" + lineText.substring(0, lineText.length() - lineText.stripLeading().length()) + (lineText.endsWith("{") ? "    " : "");
        document.insertString(lineEnd, newLine);
        editor.getCaretModel().moveToOffset(lineEnd + newLine.length());
      }
    };
  }
}
