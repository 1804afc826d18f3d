/*
 * Treats the whole text as one stylesheet: each parse runs CssParser from offset 0 to the end with
 * the file as parent, so top-level items become its children.
 */
package com.intellij.psi.css;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssParser;

import org.jetbrains.annotations.NotNull;

public class StylesheetFile extends PsiFile {
  public StylesheetFile(@NotNull Project project, @NotNull String name, @NotNull Document document) {
    super(project, name, document);
  }

  @Override
  protected void parse(@NotNull String text) {
    CssParser.parse(this, text, 0, text.length());
  }
}
