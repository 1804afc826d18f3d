// Stand-in for the IDE platform.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public abstract class PsiFile extends PsiElement {
  private final Project project;
  private final String name;
  final Document document;

  protected PsiFile(Project project, String name, Document document) {
    this.project = project;
    this.name = name;
    this.document = document;
    PsiDocumentManager.getInstance(project).files.put(document, this);
    reparse();
  }

  void reparse() {
    String text = document.getText();
    children.clear();
    source = text;
    startOffset = 0;
    endOffset = text.length();
    parse(text);
  }

  protected abstract void parse(String text);

  public String getName() {
    return name;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiElement findElementAt(int offset) {
    // At or past the end of the text this gives the last leaf, where the platform gives null.
    if (offset < endOffset) {
      return super.findElementAt(offset);
    }
    PsiElement leaf = this;
    while (!leaf.children.isEmpty()) {
      leaf = leaf.children.get(leaf.children.size() - 1);
    }
    return leaf == this ? null : leaf;
  }
}
