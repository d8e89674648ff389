// Stand-in host: the connection between the two sides, as queues of received messages each side runs at its next tick.
package standin;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Net {
    public static final Deque<Runnable> TO_SERVER = new ArrayDeque<>();
    public static final Deque<Runnable> TO_CLIENT = new ArrayDeque<>();
    /** Message types registered on all channels. */
    public static int messages;

    /** Runs the messages already received; what their handlers send waits for the next tick. */
    public static void receive(Deque<Runnable> queue) {
        for (int n = queue.size(); n > 0; n--) queue.poll().run();
    }
}
