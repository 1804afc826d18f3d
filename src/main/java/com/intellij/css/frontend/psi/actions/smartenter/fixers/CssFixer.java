/*
 * Contract for one Smart Enter repair: test the caret element, edit the editor and report a
 * change, then name what to reformat, possibly nothing.
 */
package com.intellij.css.frontend.psi.actions.smartenter.fixers;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CssFixer {
  boolean isApplicable(@NotNull PsiElement psiElement);

  boolean apply(@NotNull Editor editor, @NotNull PsiElement psiElement);

  @Nullable PsiElement getElementToReformat(@Nullable PsiElement currentElement);
}
