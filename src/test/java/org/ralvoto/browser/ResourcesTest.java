/*
 * Reads the R.java from the build's first aapt pass and checks each resource id in it against the
 * app's compiled R classes. For each id, it asks Robolectric's resources for the name that id
 * resolves to and checks that it matches. The nested classes and their int constants are found by
 * regex, and each value is read by reflection.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every resource that res/ defines (the build's first aapt pass names them) has R's id. */
    @Test
    public void everyPackagedResourceHasTheIdThatRGivesIt() throws Exception {
        // This needs the file from the earlier build step. If it is absent, readAllBytes throws
        // and the test errors rather than fails.
        String generated = new String(Files.readAllBytes(
                Paths.get("target/aapt-r/org/ralvoto/browser/R.java")), "UTF-8");
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Group 1 is the nested class name, such as drawable. Group 2 is its body, up to the first
        // closing brace.
        Matcher type = Pattern.compile("public static final class (\\w+) \\{([^}]*)\\}").matcher(generated);
        int checked = 0;
        while (type.find()) {
            // The styleable class holds attribute arrays and indexes, not single resource ids, so
            // its fields are skipped.
            if (type.group(1).equals("styleable")) {
                continue;
            }
            Class<?> rClass = Class.forName("org.ralvoto.browser.R$" + type.group(1));
            Matcher field = Pattern.compile("int (\\w+)=").matcher(type.group(2));
            while (field.find()) {
                Field constant = rClass.getField(field.group(1));
                String name = "org.ralvoto.browser:" + type.group(1) + "/" + field.group(1);
                // For example, a drawable field named icon must resolve to
                // org.ralvoto.browser:drawable/icon.
                assertEquals(name, resources.getResourceName(constant.getInt(null)));
                checked++;
            }
        }
        // Fails if the patterns matched nothing, so the test cannot pass with zero checks.
        assertFalse(checked == 0);
    }
}
