// Stand-in for the IDE host: runs the plug-in's features from the command line.
import com.intellij.css.frontend.lang.projectView.CssNestingRulesProvider;
import com.intellij.css.frontend.psi.actions.smartenter.CssSmartEnterProcessor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.css.StylesheetFile;
import com.intellij.psi.xml.XmlFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the IDE: "nest" prints names grouped by the nesting rules, and any other first
 * argument runs smart enter on the file named second.
 */
public final class StandInHost {
  public static void main(String[] args) throws Exception {
    if (args[0].equals("nest")) {
      nest(List.of(args).subList(1, args.length));
    }
    else {
      smartEnter(Path.of(args[1]));
    }
  }

  // Each name that nests is printed under its parent; the longer child suffix wins.
  private static void nest(List<String> names) {
    List<String[]> rules = new ArrayList<>();
    new CssNestingRulesProvider().addFileNestingRules((parentSuffix, childSuffix) -> rules.add(new String[]{parentSuffix, childSuffix}));
    Map<String, String> parents = new HashMap<>();
    for (String name : names) {
      String childSuffix = "";
      for (String[] rule : rules) {
        String parent = name.substring(0, Math.max(0, name.length() - rule[1].length())) + rule[0];
        if (name.endsWith(rule[1]) && names.contains(parent) && rule[1].length() > childSuffix.length()) {
          childSuffix = rule[1];
          parents.put(name, parent);
        }
      }
    }
    for (String name : names) {
      if (!parents.containsKey(name)) {
        System.out.println(name);
        names.stream().filter(child -> name.equals(parents.get(child))).forEach(child -> System.out.println("  " + child));
      }
    }
  }

  private static void smartEnter(Path path) throws Exception {
    String text = Files.readString(path);
    String name = path.getFileName().toString();
    Project project = new Project();
    Document document = new Document(text.replace("<caret>", ""));
    Editor editor = new Editor(document);
    // The caret goes where the "<caret>" marker stood; the marker is removed from the document and
    // printed again at the caret's final offset.
    editor.getCaretModel().moveToOffset(text.indexOf("<caret>"));
    boolean result = new CssSmartEnterProcessor().process(project, editor, name.endsWith(".css") ?
      new StylesheetFile(project, name, document) : new XmlFile(project, name, document));
    System.out.print("process: " + result + "\n" + new StringBuilder(document.getText()).insert(editor.getCaretModel().getOffset(), "<caret>"));
  }
}
