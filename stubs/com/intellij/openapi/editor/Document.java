// Stand-in for the IDE platform.
package com.intellij.openapi.editor;

public class Document {
  private final StringBuilder text;

  public Document(String text) {
    this.text = new StringBuilder(text);
  }

  /**
   * No write action is needed here, unlike the platform, which rejects edits made outside one.
   */
  public void insertString(int offset, CharSequence s) {
    text.insert(offset, s);
  }

  public void deleteString(int startOffset, int endOffset) {
    text.delete(startOffset, endOffset);
  }

  public String getText() {
    return text.toString();
  }

  public CharSequence getCharsSequence() {
    return text;
  }

  public int getLineNumber(int offset) {
    return (int)text.subSequence(0, offset).chars().filter(c -> c == '\n').count();
  }

  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) {
      offset = text.indexOf("\n", offset) + 1;
    }
    return offset;
  }

  public int getLineEndOffset(int line) {
    int end = text.indexOf("\n", getLineStartOffset(line));
    return end < 0 ? text.length() : end;
  }
}
