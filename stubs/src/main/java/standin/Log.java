// Stand-in host: the one place where the stand-in for Minecraft and Forge prints what happens.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Log {
    private static final List<String> LINES = new ArrayList<>();
    public static boolean echo = true;

    public static void out(String line) {
        LINES.add(line);
        if (echo) System.out.println(line);
    }

    public static int size() {
        return LINES.size();
    }

    /** The lines printed from index `from` (a size() taken earlier) on, kept for take(). */
    public static List<String> since(int from) {
        return new ArrayList<>(LINES.subList(Math.min(from, LINES.size()), LINES.size()));
    }

    /** Returns the lines printed since the last call and forgets them. */
    public static List<String> take() {
        List<String> lines = new ArrayList<>(LINES);
        LINES.clear();
        return lines;
    }
}
