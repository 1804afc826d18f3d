package com.intellij.css.frontend.psi.actions.smartenter.fixers;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssOneLineStatement;
import com.intellij.psi.css.impl.util.CssUtilCore;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssMissingSemicolonFixer implements CssFixer {

  @Override
  public boolean isApplicable(@NotNull PsiElement psiElement) {
    return getClosestOneLineStatement(psiElement) != null;
  }

  /**
   * The enclosing one-line statement, or else a direct child one; null if neither exists.
   */
  private static @Nullable PsiElement getClosestOneLineStatement(@Nullable PsiElement psiElement) {
    PsiElement element = CssUtilCore.findOneLineStatement(psiElement);
    if (element == null) {
      element = PsiTreeUtil.getChildOfType(psiElement, CssOneLineStatement.class);
    }
    return element;
  }

  @Override
  public boolean apply(@NotNull Editor editor, @NotNull PsiElement psiElement) {
    // Commit first so the PSI reflects pending edits, including those from an earlier fixer,
    // before it is read.
    PsiDocumentManager.getInstance(psiElement.getProject()).commitDocument(editor.getDocument());

    PsiElement editedElement = CssUtilCore.appendStatementWithSemicolonIfNeeded(psiElement.getProject(), psiElement);
    // Null means no semicolon was appended; the caret stays and false skips the reformat.
    if (editedElement != null) {
      if (editedElement instanceof CssDeclaration) {
        // size: comp<caret>onent -> size: comp;onent<caret>
        // there must be ;CaretOnElement\n, and
        //                                \n is separate from element
        // key: value;key<caret>: value -> key: v;                 key<caret>: value
        //                                   value = 2               ;\n
        // so, caret is just after ;(PsiElement) which will appear after run
        editor.getCaretModel().moveToOffset(editedElement.getTextRange().getEndOffset() + 1);
      }
      else {
        // @media (min-width:527<caret> -> @media (min-width:527;  <caret>   \n
        //                                       (PsiElement)  (ws) (ws)   (PsiElement)
        editor.getCaretModel().moveToOffset(editedElement.getTextRange().getEndOffset());
      }
    }

    return editedElement != null;
  }

  @Override
  public @Nullable PsiElement getElementToReformat(@Nullable PsiElement currentElement) {
    // Reformats the one-line statement at the caret after the commit; null if none.
    return CssUtilCore.findOneLineStatement(currentElement);
  }
}
