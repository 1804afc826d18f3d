package com.intellij.psi.css;

/**
 * "name: value" in a block; its ";" is the next leaf after it.
 */
public class CssDeclaration extends CssOneLineStatement {
}
