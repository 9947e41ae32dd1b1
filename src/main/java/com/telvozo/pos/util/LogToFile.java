/*
 * Writes one record per call to an XML log file under the user's home directory. Each call opens
 * an appending FileHandler on the shared static logger, maps a lowercase level name to a
 * java.util.logging Level, logs, then detaches and closes the handler so the file is not held open
 * between calls.
 */
package com.telvozo.pos.util;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogToFile {

    protected static final Logger logger = Logger.getLogger("PROCAISSE_LOG : 4.1.31");
    /**
     * Public and mutable, so callers can redirect output; a change applies from the next log call.
     */
    public static String logFile = System.getProperty("user.home") + File.separator + "procaisse-properties" + File.separator + "procaisse_log.xml";

    /**
     * logLevel is matched case-sensitively and must not be null, since a switch on a null String
     * throws NullPointerException; ex may be null.
     */
    public static void log(String logLevel, String description, Exception ex) {
        FileHandler fh = null;
        try {
            // This block configures the logger with a file handler
            new File(logFile).getAbsoluteFile().getParentFile().mkdirs();
            // Append mode keeps earlier records; FileHandler's default formatter writes XML.
            fh = new FileHandler(logFile, true);
            logger.addHandler(fh);
            // the following statement is used to log any messages            
            switch (logLevel) {
                case "config":
                    logger.log(Level.CONFIG, description, ex);
                    break;
                case "fine":
                    logger.log(Level.FINE, description, ex);
                    break;
                case "finer":
                    logger.log(Level.FINER, description, ex);
                    break;
                case "finest":
                    logger.log(Level.FINEST, description, ex);
                    break;
                case "warning":
                    logger.log(Level.WARNING, description, ex);
                    break;
                case "info":
                    logger.log(Level.INFO, description, ex);
                    break;
                // Both spellings reach SEVERE.
                case "severe":
                case "sever":
                    // Without an exception only the description is logged, and the console echo
                    // below, which calls ex.getMessage(), is skipped.
                    if (ex == null) {
                        logger.log(Level.SEVERE, description);
                        break;
                    }
                    System.out.println("_+_+_+_+_+_+_+_" + ex.getMessage());
                    logger.log(Level.SEVERE, description, ex);
                    System.out.println("_+_+_+_+_+_+_+_" + ex.getMessage());
                    break;
                // Unrecognised names, such as "Info" with a capital, fall back to CONFIG.
                default:
                    logger.log(Level.CONFIG, description, ex);
                    break;
            }
        } catch (SecurityException se) {
            logger.log(Level.SEVERE, null, se);
        } catch (IOException ioe) {
            // Uses a separate logger named after the class, which has no file handler attached
            // here.
            Logger.getLogger(LogToFile.class.getName()).log(Level.SEVERE, null, ioe);
        } finally {
            if (fh != null) {
                // Removal keeps handlers from piling up on the static logger across calls.
                logger.removeHandler(fh);
                fh.close();
            }
        }

    }
}
