// Stand-in for the IDE platform.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;

public final class PsiTreeUtil {
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass, true);
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    for (PsiElement e = element == null || !strict ? element : element.getParent(); e != null; e = e.getParent()) {
      if (aClass.isInstance(e)) {
        return aClass.cast(e);
      }
    }
    return null;
  }

  public static <T extends PsiElement> T getChildOfType(PsiElement element, Class<T> aClass) {
    for (PsiElement child : element == null ? new PsiElement[0] : element.getChildren()) {
      if (aClass.isInstance(child)) {
        return aClass.cast(child);
      }
    }
    return null;
  }

  /**
   * Skips only PsiWhiteSpace leaves; the platform skips any leaf whose text is empty or spaces.
   */
  public static PsiElement prevVisibleLeaf(PsiElement element) {
    for (int offset = element.getTextRange().getStartOffset() - 1; offset >= 0; offset--) {
      PsiElement leaf = element.getContainingFile().findElementAt(offset);
      if (!(leaf instanceof PsiWhiteSpace)) {
        return leaf;
      }
    }
    return null;
  }
}
