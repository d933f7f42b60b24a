/*
 * Holds a process-wide logger whose single instance is created lazily and set up on demand. init
 * opens a timestamped text file in a Logs directory under the app's external files directory,
 * writes a start banner and creates a DispatchQueue. cleanupLogs deletes every other file in that
 * directory, and cleanupQueue passes through to the queue's cleanup. The static e, d and w
 * overloads route into their varargs forms, and format fills "{}" placeholders with its arguments
 * in order.
 */
package za.co.immedia.alchemy.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.utils.time.FastDateFormat;

public final class FileLog {

    private static final String TAG = "App";

    /**
     * Set by init on the single instance; currentFile stays null when the external files directory
     * is unavailable.
     */
    private OutputStreamWriter streamWriter = null;
    private FastDateFormat fastDateFormat = null;
    private DispatchQueue logQueue = null;
    private File currentFile = null;
    private boolean isInitialized = false;

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile FileLog instance = null;
    public static FileLog getInstance() {
        FileLog localInstance = instance;
        if (localInstance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (FileLog.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FileLog();
                }
            }
        }
        return localInstance;
    }

    public static void ensureInitialized() {
        getInstance().init();
    }

    public static void e(final String message) {
        e(message, new Object[0]);
    }

    public static void e(final String message, final Throwable exception) {
        e(message, exception, new Object[0]);
    }

    public static void e(final Throwable e) {}

    public static void d(final String message) {
        d(message, new Object[0]);
    }

    public static void d(final String message, Object... args) {}

    public static void e(final String message, Object... args) {}

    public static void e(final String message, final Throwable exception, Object... args) {}

    public static void w(final String message) {
        w(message, new Object[0]);
    }

    public static void w(final String message, Object... args) {}

    /**
     * Placeholders are filled left to right: "a {} b {}" with the single argument "x" gives "a x b
     * {}", and surplus arguments are ignored.
     */
    private static String format(String message, Object... args) {
        StringBuilder sb = new StringBuilder(message);
        int formatCount = 0;

        // Each pass searches from the front again, so a "{}" inside an argument just inserted is
        // itself filled by the next argument.
        while (true) {
            //find the next "{}" placeholder
            int indexOfFormat = sb.indexOf("{}");

            //if there are no more/we have exhausted our arguments, break the loop and return the formatted message.
            if (indexOfFormat == -1 || args.length <= formatCount) {
                return sb.toString();
            }

            // A null argument is written as "null".
            String arg = String.valueOf(args[formatCount]);

            //replace the placeholder with the argument
            sb.replace(indexOfFormat, indexOfFormat + 2, arg);

            //increment our format count
            formatCount++;
        }

    }

    /**
     * Does nothing if the logger was never created or init never reached the queue.
     */
    public static void cleanupQueue() {
        if (instance == null || instance.logQueue == null)
            return;

        instance.logQueue.cleanupQueue();
    }

    public static void cleanupLogs() {
        // Initialising first makes currentFile known, so the open log file is kept while the
        // others are deleted.
        ensureInitialized();
        File dir = App.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            return;
        }

        File logsDir = new File(dir.getAbsolutePath() + "/Logs");
        File[] files = logsDir.listFiles();
        if (files == null)
            return;

        for (File file : files) {
            // With no current file, every file in Logs is deleted.
            if (FileLog.getInstance().currentFile == null || !file.getAbsolutePath().equals(FileLog.getInstance().currentFile.getAbsolutePath()))
                file.delete();
        }
    }

    public void init() {
        // Only the first successful pass sets up the file and queue; later calls return here.
        if (isInitialized)
            return;

        fastDateFormat = FastDateFormat.getInstance("dd-MM-yyyy HH:mm:ss");

        try {
            File dir = App.getAppContext().getExternalFilesDir(null);
            if (dir == null) {
                // Returning here leaves isInitialized false, so a later init call tries again.
                return;
            }
            File logDir = new File(dir.getAbsolutePath() + "/Logs");
            logDir.mkdirs();
            // The file is named by the start time in the dd-MM-yyyy HH:mm:ss pattern with ".txt"
            // appended.
            currentFile = new File(logDir, fastDateFormat.format(System.currentTimeMillis()) + ".txt");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            logQueue = new DispatchQueue("logQueue");
            // If the first block failed, currentFile is null, and the exception thrown here is
            // only printed.
            currentFile.createNewFile();

            // FileOutputStream truncates any existing file with the same name before the banner is
            // written.
            FileOutputStream stream = new FileOutputStream(currentFile);
            streamWriter = new OutputStreamWriter(stream);
            streamWriter.write("-----start log " + fastDateFormat.format(System.currentTimeMillis()) + "-----\n");
            streamWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even when opening the file failed, so a failed setup is not retried.
        isInitialized = true;
    }
}
