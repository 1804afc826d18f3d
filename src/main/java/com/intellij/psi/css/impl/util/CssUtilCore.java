/*
 * Finds the one-line statement or declaration around an element and appends the ";" it lacks. The
 * append edits the document and commits it, then looks the statement up again in the committed
 * tree from its start offset.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssOneLineStatement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CssUtilCore {
  /**
   * The element itself counts, and a CssDeclaration is found too because it extends
   * CssOneLineStatement.
   */
  public static @Nullable CssOneLineStatement findOneLineStatement(@Nullable PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssOneLineStatement.class, false);
  }

  /**
   * Appends ";" unless one ends the statement or follows it on its line; returns the statement
   * after the commit, or null when nothing was appended.
   */
  public static @Nullable CssOneLineStatement appendStatementWithSemicolonIfNeeded(@NotNull Project project, @Nullable PsiElement element) {
    CssOneLineStatement statement = findOneLineStatement(element);
    // Only an at-rule holds its own ";"; a declaration's lies outside it, so the next check
    // handles declarations.
    if (statement == null || statement.getText().endsWith(";")) {
      return null;
    }
    Document document = PsiDocumentManager.getInstance(project).getDocument(statement.getContainingFile());
    int end = statement.getTextRange().getEndOffset();
    // (?s) lets .* span the rest of the text: after "color: red" in "color: red ;\n}" this
    // matches, so no second ";" is added.
    if (document.getText().substring(end).matches("(?s)[ \t]*;.*")) {
      return null;
    }
    document.insertString(end, ";");
    PsiDocumentManager.getInstance(project).commitDocument(document);
    // Inserting at the end leaves the start offset unchanged, so the leaf there leads back to the
    // same statement, now one character longer.
    return findOneLineStatement(statement.getContainingFile().findElementAt(statement.getTextRange().getStartOffset()));
  }
}
