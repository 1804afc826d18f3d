/*
 * Accepts a file for embedded CSS only when its whole name ends in .html, .htm or .xhtml, matched
 * case-sensitively.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public final class CssSupportLoader {
  public static boolean isInFileThatSupportsEmbeddedCss(@NotNull PsiFile file) {
    return file.getName().matches(".*\\.(html|htm|xhtml)");
  }
}
