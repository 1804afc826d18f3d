// Stand-in for the IDE platform.
package com.intellij.ide.projectView;

public interface ProjectViewNestingRulesProvider {
  void addFileNestingRules(Consumer consumer);

  interface Consumer {
    // A file ending in childSuffix nests under the file with the same base name ending in parentSuffix.
    void addNestingRule(String parentSuffix, String childSuffix);
  }
}
