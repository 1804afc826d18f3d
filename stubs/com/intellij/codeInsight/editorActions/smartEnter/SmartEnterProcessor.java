// Stand-in for the IDE platform.
package com.intellij.codeInsight.editorActions.smartEnter;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class SmartEnterProcessor {
  public abstract boolean process(Project project, Editor editor, PsiFile psiFile);

  protected PsiElement getStatementAtCaret(Editor editor, PsiFile psiFile) {
    return psiFile.findElementAt(editor.getCaretModel().getOffset());
  }

  protected void commit(Editor editor) {
    PsiDocumentManager.getInstance(null).commitDocument(editor.getDocument());
  }

  /**
   * Does nothing in this stub; the platform's version reformats the element.
   */
  protected void reformat(PsiElement element) {
  }
}
