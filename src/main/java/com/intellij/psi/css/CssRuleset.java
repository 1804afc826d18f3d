package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Selector tokens, then a block unless the text ended before its "{".
 */
public class CssRuleset extends PsiElement {
  public @Nullable CssBlock getBlock() {
    return PsiTreeUtil.getChildOfType(this, CssBlock.class);
  }
}
