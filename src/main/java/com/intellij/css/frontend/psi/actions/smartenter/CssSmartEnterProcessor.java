/*
 * Handles Smart Enter in stylesheets that report a declaration terminator and in markup files that
 * allow embedded CSS, by running a fixed list of fixers in order. Each fixer is tested against the
 * statement at the caret, which is looked up again for every fixer because an earlier fixer may
 * have moved the caret or changed the tree. After a fixer runs, the document is committed so the
 * PSI matches the text. If the fixer reported a change, the element it names is then reformatted
 * and committed again.
 */
package com.intellij.css.frontend.psi.actions.smartenter;

import com.intellij.codeInsight.editorActions.smartEnter.SmartEnterProcessor;
import com.intellij.css.frontend.psi.actions.smartenter.fixers.CssFixer;
import com.intellij.css.frontend.psi.actions.smartenter.fixers.CssMissingBraceFixer;
import com.intellij.css.frontend.psi.actions.smartenter.fixers.CssMissingSemicolonFixer;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.StylesheetFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CssSmartEnterProcessor extends SmartEnterProcessor {

  /**
   * List.of keeps this order, so the semicolon fixer always sees the caret before the brace fixer
   * does; both may act in one Smart Enter.
   */
  private static final Collection<CssFixer> fixers = List.of(new CssMissingSemicolonFixer(), new CssMissingBraceFixer());

  @Override
  public boolean process(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile psiFile) {
    if (!isSuitableFile(psiFile)) {
      return false;
    }

    boolean result = false;
    for (CssFixer fixer : fixers) {
      // Re-read on every pass: after the previous fixer's edits and commit, the old element may no
      // longer be valid or at the caret.
      PsiElement currentElement = getStatementAtCaret(editor, psiFile);
      if (currentElement != null && fixer.isApplicable(currentElement)) {
        boolean fixerApplied = fixer.apply(editor, currentElement);

        // Committed even when apply reports no change, so the next lookup reads PSI that matches
        // the current text.
        commit(editor);

        if (fixerApplied) {
          // The caret may have moved, so the statement is looked up again; it may be null, which
          // getElementToReformat accepts.
          PsiElement elementToReformat = fixer.getElementToReformat(getStatementAtCaret(editor, psiFile));
          if (elementToReformat != null) {
            reformat(elementToReformat);

            commit(editor);
          }
        }

        // Set once any fixer was applicable, even if its apply returned false.
        result = true;
      }
    }

    return result;
  }

  private static boolean isSuitableFile(PsiFile file) {
    // Any other file, or a stylesheet with an empty terminator list, makes process return false
    // without touching the editor.
    return file instanceof StylesheetFile && hasDeclarationTerminator((StylesheetFile)file) ||
           file instanceof XmlFile && CssSupportLoader.isInFileThatSupportsEmbeddedCss(file);
  }

  private static boolean hasDeclarationTerminator(StylesheetFile file) {
    return !CssPsiUtil.getDeclarationsTerminatorFromContext(file).isEmpty();
  }

  @Override
  protected @Nullable PsiElement getStatementAtCaret(Editor editor, PsiFile psiFile) {
    // Null when the superclass finds nothing, or when whitespace has no visible leaf before it.
    PsiElement statementAtCaret = super.getStatementAtCaret(editor, psiFile);
    // on whitespace, work with the last visible leaf before the caret
    return statementAtCaret instanceof PsiWhiteSpace ? PsiTreeUtil.prevVisibleLeaf(statementAtCaret) : statementAtCaret;
  }
}
