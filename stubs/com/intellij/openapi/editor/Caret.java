// Stand-in for the IDE platform.
package com.intellij.openapi.editor;
public class Caret {
}
