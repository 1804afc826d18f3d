/*
 * Gives the text that ends a declaration, which here is ";" for every context.
 */
package com.intellij.css.util;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public final class CssPsiUtil {
  public static @NotNull String getDeclarationsTerminatorFromContext(@NotNull PsiElement context) {
    return ";";
  }
}
