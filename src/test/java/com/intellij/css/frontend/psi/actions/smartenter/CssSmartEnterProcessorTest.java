/*
 * Runs CssSmartEnterProcessor on small texts in which "<caret>" marks the caret, and compares the
 * returned flag and the resulting text, with the caret marked again. Cases cover adding a missing
 * ";", adding missing braces, an empty stylesheet, and CSS in an HTML style element next to the
 * same text in a file named .xml.
 */
package com.intellij.css.frontend.psi.actions.smartenter;

import static org.junit.Assert.assertEquals;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.css.StylesheetFile;
import com.intellij.psi.xml.XmlFile;

import org.junit.Test;

public class CssSmartEnterProcessorTest {
  // The result of process, then the text with the caret where it ends up.
  private static String smartEnter(String name, String text) {
    Project project = new Project();
    // Text before the marker is unchanged by cutting it, so the marker's index is the caret offset
    // in the cut text.
    Document document = new Document(text.replace("<caret>", ""));
    Editor editor = new Editor(document);
    editor.getCaretModel().moveToOffset(text.indexOf("<caret>"));
    // The file is built over the editor's own document; names ending in .css are parsed as
    // stylesheets, all others as XML files.
    boolean result = new CssSmartEnterProcessor().process(project, editor, name.endsWith(".css") ?
      new StylesheetFile(project, name, document) : new XmlFile(project, name, document));
    return result + " " + new StringBuilder(document.getText()).insert(editor.getCaretModel().getOffset(), "<caret>");
  }

  @Test
  public void semicolonFixer() {
    // A declaration missing ";" gets one, and the caret goes to a new line indented like the
    // declaration, ahead of the next one.
    assertEquals("true a {\n  color: red;\n  <caret>\n  margin: 0;\n}\n", smartEnter("a.css", "a {\n  color: red<caret>\n  margin: 0;\n}\n"));
    // A top-level at-rule gets its ";" and the caret stays right after it, with no new line.
    assertEquals("true @import url(a.css);<caret>\na {\n}\n", smartEnter("a.css", "@import url(a.css)<caret>\na {\n}\n"));
    // already ended: no second ";"
    assertEquals("true a {\n  color: red;\n  <caret>\n}\n", smartEnter("a.css", "a {\n  color: red;<caret>\n}\n"));
    // A caret inside a finished declaration gives the same result as one after its ";".
    assertEquals("true a {\n  color: red;\n  <caret>\n}\n", smartEnter("a.css", "a {\n  color: r<caret>ed;\n}\n"));
    // A ";" already following the caret on the line is not doubled and the caret stays, yet the
    // result is still true.
    assertEquals("true @import url(a.css)<caret>;", smartEnter("a.css", "@import url(a.css)<caret>;"));
  }

  @Test
  public void braceFixer() {
    // A selector with no block gets "{", a line indented four spaces, and "}" at the start of the
    // next line.
    assertEquals("true a{\n    <caret>\n}", smartEnter("a.css", "a<caret>"));
    // An unclosed nested block gets the ";" and one "}" per open block, each at the start of a
    // line.
    assertEquals("true a {\n  b {\n    color: red;\n    <caret>\n}\n}", smartEnter("a.css", "a {\n  b {\n    color: red<caret>"));
    // Only the unfinished ruleset gets braces; the following ruleset is left alone.
    assertEquals("true a{\n    <caret>\n}\nb {\n}", smartEnter("a.css", "a<caret>\nb {\n}"));
    // A selector list continued on the next line uses the existing block, where only a new
    // indented line is opened.
    assertEquals("true a,\nb {\n    <caret>\n}", smartEnter("a.css", "a,<caret>\nb {\n}"));
  }

  @Test
  public void emptyStylesheet() {
    // An empty stylesheet gives false with text and caret unchanged.
    assertEquals("false <caret>", smartEnter("a.css", "<caret>"));
  }

  @Test
  public void styleElementOnlyInHtml() {
    String page = "<html><style>\na {\n  color: red<caret>\n}\n</style></html>\n";
    // Inside an .html style element the declaration gets its ";" as in a stylesheet, while the
    // same text named page.xml gives false and stays unchanged.
    assertEquals("true <html><style>\na {\n  color: red;\n  <caret>\n}\n</style></html>\n", smartEnter("page.html", page));
    assertEquals("false " + page, smartEnter("page.xml", page));
  }
}
