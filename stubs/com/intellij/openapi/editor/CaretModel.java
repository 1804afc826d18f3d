// Stand-in for the IDE platform.
package com.intellij.openapi.editor;

public class CaretModel {
  /**
   * Only one caret, unlike the platform, which supports several.
   */
  private final Caret caret = new Caret();
  private int offset;

  public int getOffset() {
    return offset;
  }

  public void moveToOffset(int offset) {
    this.offset = offset;
  }

  public Caret getCurrentCaret() {
    return caret;
  }
}
