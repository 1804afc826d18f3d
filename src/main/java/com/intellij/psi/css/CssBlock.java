package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/**
 * "{", the items inside, and "}" unless the text ended first.
 */
public class CssBlock extends PsiElement {
  public @Nullable PsiElement getRBrace() {
    PsiElement[] children = getChildren();
    PsiElement last = children[children.length - 1];
    return last.getText().equals("}") ? last : null;
  }
}
