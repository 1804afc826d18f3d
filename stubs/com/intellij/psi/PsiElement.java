// Stand-in for the IDE platform.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

public class PsiElement {
  final List<PsiElement> children = new ArrayList<>();
  private PsiElement parent;
  String source;
  int startOffset;
  int endOffset;

  // A node: its range is that of its children.
  public PsiElement() {
  }

  // A leaf.
  public PsiElement(String source, int startOffset, int endOffset) {
    this.source = source;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  // Children are added finished and in order.
  public void add(PsiElement child) {
    if (children.isEmpty()) {
      source = child.source;
      startOffset = child.startOffset;
    }
    endOffset = child.endOffset;
    child.parent = this;
    children.add(child);
  }

  public TextRange getTextRange() {
    return new TextRange(startOffset, endOffset);
  }

  public String getText() {
    return source.substring(startOffset, endOffset);
  }

  public PsiElement getParent() {
    return parent;
  }

  public PsiElement[] getChildren() {
    return children.toArray(new PsiElement[0]);
  }

  public Project getProject() {
    return getContainingFile().getProject();
  }

  public PsiFile getContainingFile() {
    return parent.getContainingFile();
  }

  /**
   * Takes an offset into the whole text, unlike the platform, where the offset is relative to this
   * element's start.
   */
  public PsiElement findElementAt(int offset) {
    for (PsiElement child : children) {
      if (child.startOffset <= offset && offset < child.endOffset) {
        return child.children.isEmpty() ? child : child.findElementAt(offset);
      }
    }
    return null;
  }
}
