package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

/**
 * A one-line at-rule such as "@import url(a.css);", its ";" inside it.
 */
public class CssOneLineStatement extends PsiElement {
}
