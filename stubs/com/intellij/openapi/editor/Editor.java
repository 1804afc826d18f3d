// Stand-in for the IDE platform.
package com.intellij.openapi.editor;

/**
 * Holds just a document and a caret model, unlike the platform's far larger interface.
 */
public class Editor {
  private final Document document;
  private final CaretModel caretModel = new CaretModel();

  public Editor(Document document) {
    this.document = document;
  }

  public Document getDocument() {
    return document;
  }

  public CaretModel getCaretModel() {
    return caretModel;
  }
}
