/*
 * Checks that the provider registers exactly three nesting rules in this order, each under .css:
 * the minified copy, the source map and the minified source map.
 */
package com.intellij.css.frontend.lang.projectView;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CssNestingRulesProviderTest {
  @Test
  public void minifiedCopiesAndSourceMapsNestUnderTheStylesheet() {
    List<String> rules = new ArrayList<>();
    new CssNestingRulesProvider().addFileNestingRules((parentSuffix, childSuffix) -> rules.add(parentSuffix + " > " + childSuffix));
    assertEquals(List.of(".css > .min.css", ".css > .css.map", ".css > .min.css.map"), rules);
  }
}
