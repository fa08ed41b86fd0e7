/*
 * Sets one JVM-wide system property, so every test that changes it resets it in tearDown.
 */
package com.calrirel.vnlottery;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Points the Firebase replacement at a data file that a test writes, or back at the build's. */
final class TestData {
    private static final String PROPERTY = "firebase.database.file";

    static void use(String json) throws IOException {
        File file = File.createTempFile("firebase", ".json");
        // The temp file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(PROPERTY, file.getPath());
    }

    static void useMissingFile() {
        // The path is relative to the working directory, as reset's path is.
        System.setProperty(PROPERTY, new File("target/no-such-data.json").getAbsolutePath());
    }

    static void reset() {
        System.setProperty(PROPERTY, new File("stubs/firebase-data.json").getAbsolutePath());
    }
}
