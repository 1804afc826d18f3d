/*
 * Repairs the CSS ruleset nearest the caret by writing directly into the Document. If the ruleset
 * has no declaration block, a braced block is appended after it and a new line is opened inside.
 * If a block exists, any unclosed brace of it or of an enclosing block is closed, and the caret is
 * moved into the block. When the caret sits on a selector line above the block, the new braces go
 * after the first suitable selector line instead. Every path ends by committing the document and
 * unblocking it, so the PSI can be read again.
 */
package com.intellij.css.frontend.psi.actions.smartenter.fixers;

import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.intellij.openapi.editor.ex.util.EditorUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds missing braces, missing declaration block
 */
public class CssMissingBraceFixer implements CssFixer {

  @Override
  public boolean isApplicable(@NotNull PsiElement psiElement) {
    // The nearest ruleset is the element itself or an ancestor, or failing that a direct child;
    // see getClosestRuleset.
    return getClosestRuleset(psiElement) != null;
  }

  @Override
  public boolean apply(@NotNull Editor editor, @NotNull PsiElement psiElement) {
    Project project = psiElement.getProject();
    boolean elementChanged = false;
    CssRuleset closestRuleset = getClosestRuleset(psiElement);
    if (closestRuleset != null) {
      // Set before any edit: every path below ends in a plain Enter, so a found ruleset always
      // counts as a change.
      elementChanged = true;
      CssBlock block = closestRuleset.getBlock();
      Document document = editor.getDocument();

      if (block == null) {
        // Example: a ruleset ending at offset 40 gets "{\n}" at 40; the caret goes to 41, just
        // after the opening brace, so the Enter lands between the braces.
        int offset = closestRuleset.getTextRange().getEndOffset();
        document.insertString(offset, "{\n}");
        editor.getCaretModel().moveToOffset(offset + 1);

        plainEnter(editor);
      }
      else {
        // Lines, not offsets, are compared, so an element on the block's own first line takes the
        // general path below.
        int currentLine = document.getLineNumber(psiElement.getTextRange().getStartOffset());
        int blockStartLineNumber = document.getLineNumber(block.getTextRange().getStartOffset());
        if (currentLine < blockStartLineNumber) {
          // the first non-empty selector line not ending with a comma gets the new block
          for (int lineNumber = currentLine; lineNumber < blockStartLineNumber; lineNumber++) {
            int lineStartOffset = document.getLineStartOffset(lineNumber);
            int lineEndOffset = document.getLineEndOffset(lineNumber);
            CharSequence lineText = document.getCharsSequence().subSequence(lineStartOffset, lineEndOffset);
            // A line like "a," continues a selector list and is skipped, as is a truly empty line;
            // a line of only spaces trims to "" and is taken.
            if (!lineText.isEmpty() && !StringUtil.endsWithChar(lineText.toString().trim(), ',')) {
              // Braces are closed first: every insertion is at a block end, which lies after the
              // block start on a later line, so lineEndOffset still points to the same place.
              addAllMissingBraces(block, document);
              document.insertString(lineEndOffset, "{\n}");
              editor.getCaretModel().moveToOffset(lineEndOffset + 1);

              plainEnter(editor);

              // This early return skips the shared commit and unblock at the end, so it does both
              // itself.
              PsiDocumentManager.getInstance(project).commitDocument(document);
              PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(document);
              return true;
            }
          }
        }
        addAllMissingBraces(block, document);
        placeCaretInDeclarationBlock(editor, document, block);
      }

      PsiDocumentManager.getInstance(project).commitDocument(document);
      PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(document);
    }
    return elementChanged;
  }

  /**
   * Collects the block and every enclosing block, innermost first, then closes each block whose
   * right brace is missing by appending "\n}" at its end.
   */
  private static void addAllMissingBraces(@NotNull CssBlock block, @NotNull Document document) {
    List<CssBlock> blocks = new ArrayList<>();
    for (CssBlock parentBlock = block; parentBlock != null; parentBlock = PsiTreeUtil.getParentOfType(parentBlock, CssBlock.class)) {
      blocks.add(parentBlock);
    }

    // Outermost first, because the text ranges are not updated by these inserts: an outer end is
    // never before an inner end, so inserting there leaves the inner offsets valid. If both end at
    // 50, the outer "\n}" goes in first and the inner one is then inserted at 50 ahead of it,
    // giving the correct closing order.
    for (int i = blocks.size() - 1; i >= 0; i--) {
      CssBlock aBlock = blocks.get(i);
      if (aBlock.getRBrace() == null) {
        document.insertString(aBlock.getTextRange().getEndOffset(), "\n}");
      }
    }
  }

  private static void placeCaretInDeclarationBlock(@NotNull Editor editor, @NotNull Document document, @NotNull CssBlock block) {
    TextRange blockTextRange = block.getTextRange();
    // The range is captured before this deletion, and the caret check below uses that earlier
    // range.
    if (StringUtil.isEmptyOrSpaces(block.getText())) {
      document.deleteString(blockTextRange.getStartOffset() + 1, blockTextRange.getEndOffset());
    }

    // TextRange.contains excludes the end, so for a block at 10..20 a caret at 11 through 20
    // stays, while one at 10 or 21 moves to 10.
    if (!blockTextRange.contains(editor.getCaretModel().getOffset() - 1)) {
      editor.getCaretModel().moveToOffset(blockTextRange.getStartOffset());
    }

    plainEnter(editor);
  }

  /**
   * The new line comes from the editor's start-new-line action handler run at the current caret,
   * so its indentation comes from that handler, not from inserted text.
   */
  private static void plainEnter(Editor editor) {
    EditorActionManager actionManager = EditorActionManager.getInstance();
    EditorActionHandler enterHandler = actionManager.getActionHandler(IdeActions.ACTION_EDITOR_START_NEW_LINE);
    enterHandler.execute(editor, editor.getCaretModel().getCurrentCaret(), EditorUtil.getEditorDataContext(editor));
  }

  @Override
  public @Nullable PsiElement getElementToReformat(@Nullable PsiElement currentElement) {
    // The argument is the caret statement looked up after the edit and may be null; only the block
    // is returned for reformatting, not the selectors.
    CssRuleset closestRuleset = getClosestRuleset(currentElement);
    return closestRuleset != null ? closestRuleset.getBlock() : null;
  }

  private static @Nullable CssRuleset getClosestRuleset(@Nullable PsiElement psiElement) {
    // strict is false, so a ruleset passed in is returned itself.
    CssRuleset element = PsiTreeUtil.getParentOfType(psiElement, CssRuleset.class, false);
    if (element == null) {
      // Only direct children are searched, and the first ruleset child found is used.
      element = PsiTreeUtil.getChildOfType(psiElement, CssRuleset.class);
    }
    return element;
  }
}
