/*
 * Registers project view nesting rules so that a .css file can show its minified stylesheet,
 * source map and minified source map nested beneath it.
 */
package com.intellij.css.frontend.lang.projectView;

import com.intellij.ide.projectView.ProjectViewNestingRulesProvider;

import org.jetbrains.annotations.NotNull;

public final class CssNestingRulesProvider implements ProjectViewNestingRulesProvider {
  @Override
  public void addFileNestingRules(final @NotNull Consumer consumer) {
    consumer.addNestingRule(".css", ".min.css");
    consumer.addNestingRule(".css", ".css.map");
    consumer.addNestingRule(".css", ".min.css.map");
  }
}
