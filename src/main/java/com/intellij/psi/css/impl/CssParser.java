/*
 * Builds the CSS tree in two passes. parse splits a region into whitespace, brace, ";" and word
 * tokens. parseItems and parseItem then walk that list with one shared cursor, index, and each "{"
 * opens a CssBlock that parseItems fills recursively up to its "}". Leaves keep offsets into the
 * whole text, so a region inside a larger file lines up with its document.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssOneLineStatement;
import com.intellij.psi.css.CssRuleset;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * An item runs to the first "{", ";" or "}"; an at-rule's item, and any item inside a block, also
 * ends at a line break.
 */
public final class CssParser {
  /**
   * Every character falls into exactly one token: a whitespace run, a single "{", "}" or ";", or a
   * run of other characters; "a{color:red}" gives "a", "{", "color:red", "}".
   */
  private static final Pattern TOKEN = Pattern.compile("\\s+|[{};]|[^\\s{};]+");

  /**
   * Leaves in text order; index is the next one not yet placed in the tree, and parseItems and
   * parseItem both advance it, so a parser serves a single parse call.
   */
  private final List<PsiElement> tokens = new ArrayList<>();
  private int index;

  public static void parse(@NotNull PsiElement parent, @NotNull String text, int start, int end) {
    CssParser parser = new CssParser();
    // A region keeps matcher offsets relative to the whole text, so a body parsed in place gets
    // document offsets.
    for (Matcher matcher = TOKEN.matcher(text).region(start, end); matcher.find(); ) {
      // Blank tokens become PsiWhiteSpace so tree walks that skip whitespace can tell them apart.
      parser.tokens.add(matcher.group().isBlank() ? new PsiWhiteSpace(text, matcher.start(), matcher.end()) : new PsiElement(text, matcher.start(), matcher.end()));
    }
    parser.parseItems(parent, false);
  }

  // Up to the end, or to the "}" that closes the block.
  private void parseItems(PsiElement parent, boolean inBlock) {
    // At top level a stray "}" does not stop the loop; it is added below as a loose leaf.
    while (index < tokens.size() && !(inBlock && text(index).equals("}"))) {
      // Whitespace and ";" between items stay children of the parent, which is why a declaration's
      // ";" is the next leaf after it.
      if (text(index).matches("\\s+|;|}")) {
        parent.add(tokens.get(index++));
      }
      else {
        parseItem(parent, inBlock);
      }
    }
  }

  private void parseItem(PsiElement parent, boolean inBlock) {
    boolean atRule = text(index).startsWith("@");
    int end = index;
    // At-rules and block items also stop at a whitespace token holding a line break: in "a {\n
    // color: red\n  margin: 0;\n}" the first declaration is "color: red", not both lines.
    while (end < tokens.size() && !text(end).matches("[{;}]") && !((atRule || inBlock) && text(end).contains("\n"))) {
      end++;
    }
    // Past the last token text gives "", so an item cut off by the end of the text is never a
    // block.
    boolean block = text(end).equals("{");
    // With a block, whitespace before "{" stays in the item, so "a {" gives the ruleset tokens "a"
    // and " ".
    int itemEnd = end;
    // trailing whitespace stays outside the item
    while (!block && itemEnd > index && text(itemEnd - 1).isBlank()) {
      itemEnd--;
    }
    // An at-rule keeps the ";" that stopped it, so "@import url(a.css);" holds it; one stopped by
    // a line break does not.
    itemEnd = atRule && text(end).equals(";") ? end + 1 : itemEnd;
    // A "{" makes a ruleset anywhere, even after "@"; otherwise top-level text is a ruleset, an
    // at-rule a one-line statement, and block text a declaration.
    PsiElement item = block || !atRule && !inBlock ? new CssRuleset() : atRule ? new CssOneLineStatement() : new CssDeclaration();
    // With a block itemEnd equals end, so this stops with index on the "{".
    while (index < itemEnd) {
      item.add(tokens.get(index++));
    }
    if (block) {
      CssBlock cssBlock = new CssBlock();
      cssBlock.add(tokens.get(index++));
      parseItems(cssBlock, true);
      // An unclosed block ends at the last token with no "}".
      if (index < tokens.size()) {
        cssBlock.add(tokens.get(index++));
      }
      item.add(cssBlock);
    }
    parent.add(item);
  }

  /**
   * Out-of-range indexes give "", which matches no delimiter, so a lookup one past the last token
   * needs no bounds check.
   */
  private String text(int i) {
    return i < tokens.size() ? tokens.get(i).getText() : "";
  }
}
