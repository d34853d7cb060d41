/*
 * Runs the stub server end to end: each test sends chat lines through standard input, grants
 * permissions by passing their names as arguments to Bukkit.main, and reads the player's replies
 * from standard output. The rule gives each test a fresh, empty plugins folder.
 */
package Code;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResponderTest {
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();

  private String run(String chat, String... permissions) throws Exception {
    System.setProperty("plugins", plugins.getRoot().getPath());
    System.setIn(new ByteArrayInputStream(chat.getBytes()));
    ByteArrayOutputStream answers = new ByteArrayOutputStream();
    System.setOut(new PrintStream(answers, true, "UTF-8"));
    Bukkit.main(permissions);
    return answers.toString("UTF-8");
  }

  @Test
  public void firstStartSavesBundledFileAndAnswers() throws Exception {
    assertEquals("§aHello!\n", run("Say HELLO there\nnothing\n"));
  }

  @Test
  public void editedFileIsKeptAndLoadsByItsRules() throws Exception {
    Files.write(plugins.newFolder("Responder").toPath().resolve("Responder.yml"),
        "#hi:x\nhi:&cfirst\nHI:second\na:b:c\nnocolon\nbye:&9later\n".getBytes());
    // The expected replies mean the "#hi:x" line, the repeated HI key and the lines with two
    // colons or none answer nothing. Sorting keeps reply order out of the check.
    String[] answers = run("This\n#hi a bye\n").split("\n");
    Arrays.sort(answers);
    assertEquals("[§9later, §cfirst, §cfirst]", Arrays.toString(answers));
  }

  @Test
  public void ignoredPlayerGetsNoAnswer() throws Exception {
    assertEquals("", run("hello\n", "responder.ignore"));
  }
}
