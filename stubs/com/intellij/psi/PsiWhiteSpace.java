// Stand-in for the IDE platform.
package com.intellij.psi;

public class PsiWhiteSpace extends PsiElement {
  public PsiWhiteSpace(String source, int startOffset, int endOffset) {
    super(source, startOffset, endOffset);
  }
}
