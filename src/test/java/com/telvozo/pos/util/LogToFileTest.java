/*
 * Tests LogToFile through its static logFile path and logger fields and its log(level,
 * description, exception) call. The first test writes one call per level name into a
 * not-yet-existing folder and reads the XML back, expecting one closing log tag per call and each
 * record's mapped level and message. The second points logFile at a directory and expects one
 * SEVERE report carrying an IOException.
 */
package com.telvozo.pos.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogToFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logsOneRecordPerCallAtItsLevel() throws Exception {
        File file = new File(tmp.getRoot(), "new/log.xml");
        LogToFile.logFile = file.getPath();
        // Lowers the threshold so FINER and FINEST records are not filtered out.
        LogToFile.logger.setLevel(Level.ALL);
        String[][] calls = {{"config", "c"}, {"fine", "f"}, {"finer", "fr"}, {"finest", "fs"}, {"warning", ""},
            {"info", "i"}, {"severe", "s"}, {"sever", "sv"}, {"other", "o"}};
        // Expected level for each call in order; the unknown names "sever" and "other" are
        // expected as SEVERE and CONFIG.
        String[] levels = {"CONFIG", "FINE", "FINER", "FINEST", "WARNING", "INFO", "SEVERE", "SEVERE", "CONFIG"};
        for (String[] call : calls) {
            LogToFile.log(call[0], call[1], call[0].equals("sever") ? null : new Exception(call[1]));
        }
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Limit -1 keeps the trailing piece, so text with two closing tags splits into three
        // pieces, and three minus one is two.
        assertEquals(calls.length, xml.split("</log>", -1).length - 1);
        // Lazy matching with DOTALL takes one record at a time across line breaks, in file order.
        Matcher record = Pattern.compile("<record>.*?</record>", Pattern.DOTALL).matcher(xml);
        for (int i = 0; i < calls.length; i++) {
            assertTrue(record.find());
            assertTrue(record.group(), record.group().contains("<level>" + levels[i] + "</level>"));
            assertTrue(record.group(), record.group().contains("<message>" + calls[i][1] + "</message>"));
        }
        assertFalse(record.find());
    }

    @Test
    public void reportsUnopenableFileAndGoesOn() throws IOException {
        LogToFile.logFile = tmp.newFolder("dir").getPath();
        final List<LogRecord> reported = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { reported.add(r); }
            public void flush() { }
            public void close() { }
        };
        Logger separate = Logger.getLogger(LogToFile.class.getName());
        separate.addHandler(handler);
        LogToFile.log("info", "lost", null);
        // Removed so the handler does not go on collecting records after this test.
        separate.removeHandler(handler);
        assertEquals(1, reported.size());
        assertEquals(Level.SEVERE, reported.get(0).getLevel());
        assertTrue(reported.get(0).getThrown() instanceof IOException);
    }
}
