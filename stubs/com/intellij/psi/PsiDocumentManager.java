// Stand-in for the IDE platform.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  final Map<Document, PsiFile> files = new HashMap<>();

  // One manager serves every project here.
  public static PsiDocumentManager getInstance(Project project) {
    return INSTANCE;
  }

  public void commitDocument(Document document) {
    files.get(document).reparse();
  }

  public Document getDocument(PsiFile file) {
    return file.document;
  }

  /**
   * Does nothing here; the platform's performs postponed PSI operations first.
   */
  public void doPostponedOperationsAndUnblockDocument(Document document) {
  }
}
