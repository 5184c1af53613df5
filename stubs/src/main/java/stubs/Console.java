// Stand-in host: the console of the stand-in server and proxy.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

final class Console {
    private Console() {
    }

    /**
     * Text without its colour codes.
     */
    static String plain(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    /**
     * Log lines read "[LEVEL] [logger] message".
     */
    static void setUpLogging() {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.setFormatter(new SimpleFormatter() {
                @Override
                public String format(LogRecord record) {
                    return plain(super.format(record));
                }
            });
        }
    }

    /**
     * Hands on each line of standard input, with a leading '/' dropped, until the input ends.
     */
    static void read(Consumer<String> dispatch) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("/")) {
                line = line.substring(1);
            }
            if (!line.isEmpty()) {
                dispatch.accept(line);
            }
        }
    }
}
