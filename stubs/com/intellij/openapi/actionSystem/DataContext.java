// Stand-in for the IDE platform.
package com.intellij.openapi.actionSystem;
public class DataContext {
}
