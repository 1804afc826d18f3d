// Stand-in for the IDE platform.
package com.intellij.psi.xml;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlFile extends PsiFile {
  private static final Pattern STYLE_BODY = Pattern.compile("(?is)<style[^>]*>(.*?)(?=</style>|$)");

  public XmlFile(Project project, String name, Document document) {
    super(project, name, document);
  }

  /**
   * Only style bodies get structure; all other text becomes plain leaves, with none of the
   * platform's XML tags or attributes.
   */
  @Override
  protected void parse(String text) {
    int offset = 0;
    for (Matcher matcher = STYLE_BODY.matcher(text); matcher.find(); offset = matcher.end(1)) {
      add(new PsiElement(text, offset, matcher.start(1)));
      CssParser.parse(this, text, matcher.start(1), matcher.end(1));
    }
    if (offset < text.length()) {
      add(new PsiElement(text, offset, text.length()));
    }
  }
}
